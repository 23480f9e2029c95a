/*
 * Stand-in for the cluster software's CRSResource, which cannot be had
 * here: a resource that runs on the nodes it is given.
 */
package oracle.cluster.crs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.server.Node;
import oracle.cluster.util.ClusterDescription;
import oracle.ops.mgmt.nodeapps.NodeException;

public class CRSResource {
    public enum ResourceStatusOnNode {
        ONLINE, OFFLINE
    }

    private final List<String> m_runningNodes;

    public CRSResource(List<String> runningNodes) {
        m_runningNodes = runningNodes;
    }

    public List<Node> fetchRunningNodes() throws CRSException, NodeException {
        List<Node> nodes = new ArrayList<Node>();
        for (String name : m_runningNodes) {
            nodes.add(new Node(name));
        }
        return nodes;
    }

    /**
     * @return the status of the resource on every node of the cluster
     */
    public Map<Node, ResourceStatusOnNode> fetchStatusByNodes() throws CRSException {
        Map<Node, ResourceStatusOnNode> status = new LinkedHashMap<Node, ResourceStatusOnNode>();
        for (String name : ClusterDescription.list("nodes")) {
            status.put(new Node(name), m_runningNodes.contains(name) ? ResourceStatusOnNode.ONLINE
                                                                       : ResourceStatusOnNode.OFFLINE);
        }
        return status;
    }
}
