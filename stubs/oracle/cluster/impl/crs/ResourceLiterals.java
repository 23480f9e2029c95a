/*
 * Stand-in for the cluster software's ResourceLiterals, which cannot be had here.
 */
package oracle.cluster.impl.crs;

public enum ResourceLiterals {
    ACL_ATTR("ACL"),
    TYPE_ATTR("TYPE"),
    SERVICE_TYPE("ora.service.type"),
    MGMTDB_RES_NAME("ora.mgmtdb"),
    CRS_LAST_SERVER("LAST_SERVER"),
    STATE("STATE"),
    TARGET("TARGET"),
    ONLINE("ONLINE"),
    REMOTE("remote"),
    LEGACY("legacy");

    private final String m_value;

    ResourceLiterals(String value) {
        m_value = value;
    }

    @Override
    public String toString() {
        return m_value;
    }
}
