/*
 * Stand-in for the cluster software's GNS VIP resource, which cannot be had
 * here: reads gns.vip.enabled and gns.vip.running from the cluster description.
 */
package oracle.cluster.gns;

import oracle.cluster.server.Node;
import oracle.cluster.util.ClusterDescription;

public class GNSVIP {
    GNSVIP() {
    }

    public boolean isEnabled(Node node) {
        return ClusterDescription.list("gns.vip.enabled").contains(node.getName());
    }

    public boolean isRunning(Node node) {
        return ClusterDescription.list("gns.vip.running").contains(node.getName());
    }
}
