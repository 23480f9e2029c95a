/*
 * Stand-in for the cluster software's VIP, which cannot be had here:
 * reads vip.<name>.* from the cluster description.
 */
package oracle.cluster.nodeapps;

import java.net.InetAddress;
import java.util.Map;

import oracle.cluster.server.Node;
import oracle.cluster.util.ClusterDescription;
import oracle.cluster.util.NotRunningException;
import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;

public class VIP {
    private final String m_name;

    VIP(String name) {
        m_name = name;
    }

    String get(String attribute) {
        return ClusterDescription.get("vip." + m_name + "." + attribute);
    }

    public String getVipName() {
        return m_name;
    }

    public Node runningNode() throws NotRunningException {
        String node = get("running");
        if (node == null) {
            throw new NotRunningException("VIP " + m_name + " is not running");
        }
        return new Node(node);
    }

    public Map<IPAddrType, InetAddress> addresses() {
        return ClusterDescription.addresses(m_name, ClusterDescription.list("vip." + m_name + ".addresses"));
    }

    public Map<IPAddrType, InetAddress> dynamicAddresses() {
        return ClusterDescription.addresses(m_name, ClusterDescription.list("vip." + m_name + ".dynamicAddresses"));
    }
}
