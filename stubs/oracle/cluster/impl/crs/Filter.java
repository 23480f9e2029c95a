/*
 * Stand-in for the cluster software's CRS search Filter, which cannot be had here.
 */
package oracle.cluster.impl.crs;

public class Filter {
    public enum Comparator {
        STARTS_WITH
    }

    private final String m_attribute;
    private final String m_value;

    Filter(String attribute, String value) {
        m_attribute = attribute;
        m_value = value;
    }

    String getAttribute() {
        return m_attribute;
    }

    boolean matches(String value) {
        return value != null && value.startsWith(m_value);
    }
}
