/*
 * Stand-in for the cluster software's GNS resource, which cannot be had
 * here: reads gns.enabled, gns.running and gns.vip.* from the cluster description.
 */
package oracle.cluster.gns;

import java.net.InetAddress;
import java.util.Map;

import oracle.cluster.server.Node;
import oracle.cluster.util.ClusterDescription;
import oracle.ops.mgmt.has.VIPNotFoundException;
import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;
import oracle.ops.mgmt.nodeapps.NodeException;

public class GNS {
    GNS() {
    }

    public boolean isEnabled(Node node) throws GNSException, NodeException {
        return ClusterDescription.list("gns.enabled").contains(node.getName());
    }

    public boolean isRunning(Node node) throws GNSException, NodeException {
        return ClusterDescription.list("gns.running").contains(node.getName());
    }

    /**
     * @return the addresses of the GNS VIP, carrying its name
     */
    public Map<IPAddrType, InetAddress> addresses() throws GNSException, VIPNotFoundException {
        String name = ClusterDescription.get("gns.vip.name");
        if (name == null) {
            throw new VIPNotFoundException("GNS VIP is not configured");
        }
        Map<IPAddrType, InetAddress> addresses =
            ClusterDescription.addresses(name, ClusterDescription.list("gns.vip.addresses"));
        if (addresses.isEmpty()) {
            throw new GNSException("GNS VIP has no address");
        }
        return addresses;
    }
}
