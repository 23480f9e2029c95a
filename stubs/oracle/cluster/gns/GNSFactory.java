/*
 * Stand-in for the cluster software's GNSFactory, which cannot be had
 * here: GNS is configured when the cluster description has gns.type; its
 * VIP when it has gns.vip.name.
 */
package oracle.cluster.gns;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.ClusterDescription;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.has.VIPNotFoundException;

public class GNSFactory {
    public static GNSFactory getInstance() throws SoftwareModuleException {
        return new GNSFactory();
    }

    public GNS getGNS() throws GNSException, NotExistsException {
        if (ClusterDescription.get("gns.type") == null) {
            throw new NotExistsException("GNS is not configured");
        }
        return new GNS();
    }

    public GNSVIP getVIP() throws VIPNotFoundException {
        if (ClusterDescription.get("gns.vip.name") == null) {
            throw new VIPNotFoundException("GNS VIP is not configured");
        }
        return new GNSVIP();
    }
}
