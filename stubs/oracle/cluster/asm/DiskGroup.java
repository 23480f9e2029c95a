/*
 * Stand-in for the cluster software's DiskGroup, which cannot be had here.
 */
package oracle.cluster.asm;

public class DiskGroup {
    private final String m_name;

    DiskGroup(String name) {
        m_name = name;
    }
}
