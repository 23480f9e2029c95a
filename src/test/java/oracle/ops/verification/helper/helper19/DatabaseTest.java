/*
 * Checks the database options against DATABASES: four databases with homes, versions, server
 * groups and instances, one server pool, and a management database resource. Queries on that
 * database read mgmt.sql, which the tests write. Only adm is marked as admin managed.
 */
package oracle.ops.verification.helper.helper19;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ops.verification.helper.CVUHelper;

import org.junit.jupiter.api.Test;

class DatabaseTest extends HelperTestSupport {
    /**
     * pol, grp and pool differ in their server groups: Generic plus web, Generic alone, and the
     * pool sp1.
     */
    static final String DATABASES = String.join("\n",
        "databases=adm,pol,grp,pool",
        "database.adm.name=ADM", "database.adm.home=/h1", "database.adm.version=19.3.0.0.0",
        "database.adm.management=admin", "database.adm.serverGroups=Generic",
        "database.adm.instances=adm1@node1,adm2@node2",
        "database.pol.name=POL", "database.pol.home=/h2", "database.pol.version=18.0.0.0.0",
        "database.pol.serverGroups=Generic,web", "database.pol.instances=pol_1@node2",
        "database.grp.name=GRP", "database.grp.home=/h3", "database.grp.version=19.0.0.0.0",
        "database.grp.serverGroups=Generic",
        "database.pool.name=POOL", "database.pool.home=/h4", "database.pool.version=19.0.0.0.0",
        "database.pool.serverGroups=sp1", "serverpools=sp1",
        "resources=ora.mgmtdb", "resource.ora.mgmtdb.STATE=ONLINE", "resource.ora.mgmtdb.TARGET=ONLINE",
        "resource.ora.mgmtdb.LAST_SERVER=node1", "resource.ora.mgmtdb.ORACLE_HOME=%GI_HOME%",
        "sql.-MGMTDB=mgmt.sql", "");
    /**
     * Ordering by name makes the row order fixed, whatever order the script inserts the rows in.
     */
    static final String QUERY = "select name from t order by name";

    @Test
    void policyManagedDatabases() throws Exception {
        // The policy list prints the database names, POL and POOL; grp, whose only group is
        // Generic, is left out.
        assertTrue(run(DATABASES, "-getPolicyDBInfo").startsWith("<RESULT>SUCC</RESULT><STATUS>0</STATUS><MSG>"
            + "<DB_INFO>POL,/h2</DB_INFO><DB_INFO>POOL,/h4</DB_INFO></MSG>"));
    }

    @Test
    void adminAndPolicyManagedDatabases() throws Exception {
        // Here the keys rather than the names are printed, and the admin database adds its
        // node:instance pairs joined by a space.
        assertTrue(run(DATABASES, "-getDBInfo").startsWith("<RESULT>SUCC</RESULT><STATUS>0</STATUS><MSG><ADMIN_DBINFO>"
            + "<DB_INFO>adm,/h1,<NODE_INSTANCE_INFO,node1:adm1 node2:adm2></DB_INFO></ADMIN_DBINFO>"
            + "<POLICY_DBINFO><DB_INFO>pol,/h2</DB_INFO><DB_INFO>pool,/h4</DB_INFO></POLICY_DBINFO></MSG>"));
    }

    @Test
    void databaseNodes() throws Exception {
        // The nodes come from adm's instances; an unknown key is an ERROR naming that key.
        assertTrue(run(DATABASES, "-getDbNodes", "adm").contains("<STATUS>0</STATUS><MSG>node1,node2</MSG>"));
        assertTrue(run(DATABASES, "-getDbNodes", "nodb").startsWith(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>database nodb does not exist</MSG>"));
    }

    @Test
    void databaseInfos() throws Exception {
        String l = System.lineSeparator();
        // There is one key|home|version line per database, in the order of the databases list,
        // each ended by the line separator.
        assertTrue(run(DATABASES, "-getDatabaseInfos").startsWith("<RESULT>SUCC</RESULT><STATUS>0</STATUS><MSG>"
            + "adm|/h1|19.3.0.0.0" + l + "pol|/h2|18.0.0.0.0" + l + "grp|/h3|19.0.0.0.0" + l + "pool|/h4|19.0.0.0.0" + l));
    }

    @Test
    void mgmtDBRunning() throws Exception {
        // The value is true because STATE is ONLINE; with no ora.mgmtdb resource the database
        // counts as not configured.
        assertTrue(run(DATABASES, "-isMgmtDBRunning").startsWith("<RESULT>SUCC</RESULT><MSG><VALUE>true</VALUE>"));
        assertTrue(run("resources=ora.db1.db\n", "-isMgmtDBRunning").startsWith(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>the management database is not configured</MSG>"));
    }

    @Test
    void mgmtDBQueryOnItsNode() throws Exception {
        write("mgmt.sql", "CREATE TABLE T (NAME VARCHAR(9));\nINSERT INTO T VALUES ('b'), ('a');\n");
        // node1 is the LAST_SERVER, so the query runs there; the rows b and a come back sorted as
        // a, b.
        assertTrue(run(DATABASES, "-runMgmtDBQuery", QUERY, "node1", "SYSDBA").startsWith(
            "<RESULT>SUCC</RESULT><MSG><COLUMN_COUNT>1</COLUMN_COUNT><COLUMN_NAME>NAME</COLUMN_NAME>"
            + "<COLUMN_LABEL>NAME</COLUMN_LABEL><ROW_DATA>a</ROW_DATA><ROW_DATA>b</ROW_DATA></MSG>"));
    }

    @Test
    void mgmtDBQueryWhenTheInstanceIsNotOnline() throws Exception {
        // An INTERMEDIATE state gives error 12954 with the node as its argument.
        assertTrue(run(DATABASES + "resource.ora.mgmtdb.STATE=INTERMEDIATE\n", "-runMgmtDBQuery", QUERY, "node1", "SYSDBA")
            .startsWith("<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG><FACILITY>PRVG</FACILITY><ID>12954</ID>"
                        + "<ARGS>node1</ARGS></MSG>"));
    }

    @Test
    void mgmtDBQueryOnAnotherNodeDoesNothing() throws Exception {
        // node2 is not where the management database last ran, so nothing is printed and the
        // status is still RESULT_SUCC.
        assertEquals("", run(DATABASES, "-runMgmtDBQuery", QUERY, "node2", "SYSDBA"));
        assertEquals(CVUHelper.RESULT_SUCC, status);
    }

    @Test
    void mgmtDBQueryErrorShowsPRVG12945() throws Exception {
        write("mgmt.sql", "CREATE TABLE U (ID INT);\n");
        String out = run(DATABASES, "-runMgmtDBQuery", QUERY, "node1", "SYSDBA");
        // The script creates no table T, so error 12945 carries a URL with a DESCRIPTION
        // descriptor and, after AMSG, the missing-table message.
        assertTrue(out.startsWith("<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG><FACILITY>PRVG</FACILITY><ID>12945</ID>"
            + "<ARGS>jdbc:oracle:oci:@(DESCRIPTION="), out);
        assertTrue(out.contains("<AMSG>Table \"T\" not found"), out);
    }
}
