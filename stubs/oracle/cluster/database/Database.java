/*
 * Stand-in for the cluster software's Database, which cannot be had here:
 * reads database.<unique name>.* from the cluster description.
 */
package oracle.cluster.database;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.server.Node;
import oracle.cluster.server.ServerGroup;
import oracle.cluster.server.ServerGroupException;
import oracle.cluster.util.ClusterDescription;
import oracle.ops.mgmt.nodeapps.NodeException;

public class Database {
    private final String m_uniqueName;

    Database(String uniqueName) {
        m_uniqueName = uniqueName;
    }

    String get(String attribute) {
        return ClusterDescription.get("database." + m_uniqueName + "." + attribute);
    }

    public String getUserAssignedName() {
        return m_uniqueName;
    }

    public String getDBName() {
        return get("name");
    }

    public String getOracleHome() {
        return get("home");
    }

    public boolean isAdminManaged() {
        return "admin".equalsIgnoreCase(get("management"));
    }

    public List<ServerGroup> serverGroups() throws ServerGroupException {
        List<ServerGroup> groups = new ArrayList<ServerGroup>();
        for (String name : ClusterDescription.list("database." + m_uniqueName + ".serverGroups")) {
            groups.add(new ServerGroup(name));
        }
        return groups;
    }

    /**
     * @return the instances, described as name@node
     */
    public List<DatabaseInstance> instances() throws DatabaseException {
        List<DatabaseInstance> instances = new ArrayList<DatabaseInstance>();
        for (String instance : ClusterDescription.list("database." + m_uniqueName + ".instances")) {
            String[] nameAndNode = instance.split("@");
            instances.add(new DatabaseInstance(nameAndNode[0], nameAndNode[1]));
        }
        return instances;
    }

    public List<Node> nodes() throws DatabaseException, InstanceException, NodeException {
        List<Node> nodes = new ArrayList<Node>();
        for (DatabaseInstance instance : instances()) {
            nodes.add(instance.node());
        }
        return nodes;
    }
}
