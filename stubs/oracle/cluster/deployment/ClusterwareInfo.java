/*
 * Stand-in for the cluster software's ClusterwareInfo, which cannot be had
 * here: a GNS client data file is a properties file with subdomain and
 * discoveryAddresses.
 */
package oracle.cluster.deployment;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;

import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.GNSProperties;
import oracle.cluster.install.InstallException;
import oracle.cluster.util.ClusterDescription;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;

public class ClusterwareInfo {
    public GNSProperties getGNSPropertiesFromManifest(String path)
        throws InstallException, CredentialsException, NotExistsException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new NotExistsException("GNS client data file " + path + " does not exist");
        }
        Properties data;
        try {
            data = ClusterDescription.read(file);
        } catch (IOException e) {
            throw new InstallException("cannot read the GNS client data file " + path + ": " + e);
        }
        String subdomain = data.getProperty("subdomain", "").trim();
        String addresses = data.getProperty("discoveryAddresses", "").trim();
        if (subdomain.isEmpty() || addresses.isEmpty()) {
            throw new CredentialsException("GNS client data file " + path
                                           + " lacks the subdomain or the discovery addresses");
        }
        Map<IPAddrType, InetAddress> map =
            ClusterDescription.addresses(subdomain, Arrays.asList(addresses.split("\\s*,\\s*")));
        return new GNSProperties(subdomain, map);
    }
}
