/*
 * Stand-in for the cluster software's ServerGroup, which cannot be had
 * here: a group is a server pool when the description lists it under
 * "serverpools".
 */
package oracle.cluster.server;

import oracle.cluster.util.ClusterDescription;

public class ServerGroup {
    private final String m_name;

    public ServerGroup(String name) {
        m_name = name;
    }

    public boolean isServerPool() throws ServerGroupException {
        return ClusterDescription.list("serverpools").contains(m_name);
    }
}
