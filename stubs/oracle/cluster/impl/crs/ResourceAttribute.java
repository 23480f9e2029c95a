/*
 * Stand-in for the cluster software's ResourceAttribute, which cannot be had here.
 */
package oracle.cluster.impl.crs;

public class ResourceAttribute {
    private final String m_name;
    private final String m_value;

    ResourceAttribute(String name, String value) {
        m_name = name;
        m_value = value;
    }

    String getName() {
        return m_name;
    }

    String getValue() {
        return m_value;
    }
}
