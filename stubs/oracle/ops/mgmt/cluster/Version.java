/*
 * Stand-in for the cluster software's Version, which cannot be had here:
 * Version() is the cluster's own version, crs.version of the description.
 */
package oracle.ops.mgmt.cluster;

import oracle.cluster.util.ClusterDescription;

public class Version {
    private final String m_version;

    public Version() {
        this(ClusterDescription.get("crs.version"));
    }

    public Version(String version) {
        m_version = version;
    }

    @Override
    public String toString() {
        return m_version;
    }
}
