/*
 * Stand-in for the cluster software's NodeRole, which cannot be had here.
 */
package oracle.cluster.common;

public enum NodeRole {
    HUB(1), LEAF(2);

    private final int m_role;

    NodeRole(int role) {
        m_role = role;
    }

    public int getRole() {
        return m_role;
    }

    /**
     * @return the role of that number, null for none
     */
    public static NodeRole getEnumMember(int role) {
        for (NodeRole member : values()) {
            if (member.m_role == role) {
                return member;
            }
        }
        return null;
    }
}
