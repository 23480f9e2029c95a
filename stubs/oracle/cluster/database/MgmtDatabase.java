/*
 * Stand-in for the cluster software's MgmtDatabase, which cannot be had
 * here: it runs when the STATE of its resource ora.mgmtdb is ONLINE.
 */
package oracle.cluster.database;

import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.util.ClusterDescription;

public class MgmtDatabase {
    private final String m_resource;

    MgmtDatabase(String resource) {
        m_resource = resource;
    }

    public boolean isRunning() throws DatabaseException {
        return ResourceLiterals.ONLINE.toString().equals(ClusterDescription.get("resource." + m_resource + ".STATE"));
    }
}
