/*
 * Stand-in for the cluster software's ASMInstance, which cannot be had here.
 */
package oracle.cluster.asm;

import oracle.cluster.server.Node;
import oracle.ops.mgmt.nodeapps.NodeException;

public class ASMInstance {
    private final String m_name;
    private final String m_node;

    ASMInstance(String name, String node) {
        m_name = name;
        m_node = node;
    }

    public String getUserAssignedName() {
        return m_name;
    }

    public Node node() throws NodeException {
        return new Node(m_node);
    }
}
