/*
 * Stand-in for the cluster software's Subnet, which cannot be had here.
 */
package oracle.cluster.network;

public class Subnet {
    private final String m_name;
    private final String m_mask;

    public Subnet(String name, String mask) {
        m_name = name;
        m_mask = mask;
    }

    public String getName() {
        return m_name;
    }

    public String subnetMaskAsStr() {
        return m_mask;
    }
}
