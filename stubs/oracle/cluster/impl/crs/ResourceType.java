/*
 * Stand-in for the cluster software's ResourceType, which cannot be had
 * here: the attribute names the helper asks for.
 */
package oracle.cluster.impl.crs;

public interface ResourceType {
    enum Database {
        NAME
    }

    enum MgmtDatabase {
        NAME, ORACLE_HOME
    }

    enum Server {
        NAME, STATE
    }
}
