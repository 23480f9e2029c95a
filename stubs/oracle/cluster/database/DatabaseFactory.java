/*
 * Stand-in for the cluster software's DatabaseFactory, which cannot be had
 * here: the databases are those the cluster description lists under
 * "databases"; the management database is the resource ora.mgmtdb.
 */
package oracle.cluster.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.util.ClusterDescription;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;

public class DatabaseFactory {
    private static final String MGMTDB_RESOURCE = ResourceLiterals.MGMTDB_RES_NAME.toString();

    public static DatabaseFactory getInstance() throws SoftwareModuleException {
        return new DatabaseFactory();
    }

    public List<Database> getDatabases() throws NotExistsException, SoftwareModuleException {
        List<Database> databases = new ArrayList<Database>();
        for (String name : ClusterDescription.list("databases")) {
            databases.add(new Database(name));
        }
        return databases;
    }

    public Version getDatabaseVersion(String uniqueName) throws NotExistsException, DatabaseException {
        return new Version(getDatabase(uniqueName, null).get("version"));
    }

    public Database getDatabase(String uniqueName, Version version) throws NotExistsException, DatabaseException {
        if (!ClusterDescription.list("databases").contains(uniqueName)) {
            throw new NotExistsException("database " + uniqueName + " does not exist");
        }
        return new Database(uniqueName);
    }

    /**
     * @return home and version by database unique name
     */
    public Map<String, LinkedList> getDatabaseInfos() throws DatabaseException, InstanceException {
        Map<String, LinkedList> infos = new LinkedHashMap<String, LinkedList>();
        for (String name : ClusterDescription.list("databases")) {
            Database database = new Database(name);
            LinkedList<String> details = new LinkedList<String>();
            details.add(database.getOracleHome());
            details.add(database.get("version"));
            infos.put(name, details);
        }
        return infos;
    }

    public MgmtDatabase getMgmtDatabase() throws NotExistsException, DatabaseException {
        if (!ClusterDescription.list("resources").contains(MGMTDB_RESOURCE)) {
            throw new NotExistsException("the management database is not configured");
        }
        return new MgmtDatabase(MGMTDB_RESOURCE);
    }
}
