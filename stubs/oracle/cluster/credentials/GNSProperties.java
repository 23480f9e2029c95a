/*
 * Stand-in for the cluster software's GNSProperties, which cannot be had here.
 */
package oracle.cluster.credentials;

import java.net.InetAddress;
import java.util.Map;

import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;

public class GNSProperties {
    private final String m_subdomain;
    private final Map<IPAddrType, InetAddress> m_addresses;

    public GNSProperties(String subdomain, Map<IPAddrType, InetAddress> addresses) {
        m_subdomain = subdomain;
        m_addresses = addresses;
    }

    public String getGNSSubDomain() {
        return m_subdomain;
    }

    public Map<IPAddrType, InetAddress> getGNSDiscoveryAddressMap() {
        return m_addresses;
    }
}
