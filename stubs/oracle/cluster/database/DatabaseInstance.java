/*
 * Stand-in for the cluster software's DatabaseInstance, which cannot be had here.
 */
package oracle.cluster.database;

import oracle.cluster.server.Node;
import oracle.ops.mgmt.nodeapps.NodeException;

public class DatabaseInstance {
    private final String m_name;
    private final String m_node;

    DatabaseInstance(String name, String node) {
        m_name = name;
        m_node = node;
    }

    public Node node() throws NodeException {
        return new Node(m_node);
    }

    public String getUserAssignedNameWithType() {
        return m_name;
    }
}
