/*
 * Checks the cluster-resource and node-role options against CRS, a description of resources with
 * ACLs and types, two servers and the CSS roles. GI_HOME is set only by the CRS-user test and is
 * cleared after every test.
 */
package oracle.ops.verification.helper.helper19;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ops.verification.helper.CVUHelper;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CrsTest extends HelperTestSupport {
    /**
     * other.res lacks the ora. prefix but has the service type, as s1 and s2 do. The db1 ACL adds
     * two user entries to its owner, group and other entries.
     */
    static final String CRS = String.join("\n",
        "resources=ora.net1.network,ora.db1.db,ora.db1.s1.svc,ora.db1.s2.svc,other.res",
        "resource.ora.net1.network.ACL=owner:root:rwx,pgrp:root:r-x,other::r--",
        "resource.ora.db1.db.ACL=owner:oracle:rwx,pgrp:dba:rwx,other::r--,user:grid:r-x,user:asm:r--",
        "resource.ora.db1.s1.svc.TYPE=ora.service.type", "resource.ora.db1.s2.svc.TYPE=ora.service.type",
        "resource.other.res.TYPE=ora.service.type", "resource.other.res.ACL=owner:nobody:rwx",
        "server.node1.STATE=ONLINE", "server.node2.STATE=OFFLINE",
        "css.mode=cluster", "css.activeRole=leaf", "css.role.node1=hub", "css.role.node2=hub", "");

    @AfterEach
    void clearHome() {
        System.clearProperty("GI_HOME");
    }

    @Test
    void resourceOwnersAndUsersOfOraResources() throws Exception {
        // The owners and user entries of the ora. resources come out in order, separated by a
        // comma and a space. Group and other entries do not appear, nor does nobody, the owner of
        // other.res.
        assertTrue(run(CRS, "-getcrsresown").startsWith(
            "<RESULT>SUCC</RESULT><MSG><CRSRESOWN>root, oracle, grid, asm</CRSRESOWN></MSG>"));
    }

    @Test
    void aclWithoutOwnerIsAnError() throws Exception {
        // The appended ACL replaces the network's ACL and leaves only a user entry.
        String out = run(CRS + "resource.ora.net1.network.ACL=user:grid:r-x\n", "-getcrsresown");
        assertTrue(out.startsWith("<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>PRVG-1112 : "), out);
        assertTrue(out.contains("ACL of resource ora.net1.network names no owner"), out);
    }

    @Test
    void nodesStatus() throws Exception {
        // Each server appears as <name, STATE> followed by a space.
        assertTrue(run(CRS, "-getCRSNodesStatus").startsWith(
            "<RESULT>SUCC</RESULT><STATUS>0</STATUS><MSG><node1, ONLINE> <node2, OFFLINE> </MSG>"));
    }

    @Test
    void serviceCount() throws Exception {
        // The count is three, so other.res is counted along with the two db1 services.
        assertTrue(run(CRS, "-getDBServiceCount").contains("<DB_SERVICE_COUNT>3</DB_SERVICE_COUNT>"));
    }

    @Test
    void cssMode() throws Exception {
        assertTrue(run(CRS, "-getCSSMode").startsWith("<RESULT>SUCC</RESULT><STATUS>0</STATUS><MSG>cluster</MSG>"));
        assertTrue(run("", "-getCSSMode").startsWith("<RESULT>ERROR</RESULT><STATUS>3</STATUS>"));
    }

    @Test
    void nodeRoles() throws Exception {
        // In this fixture, the active role leaf gives 2 and node2's configured role hub gives 1.
        assertTrue(run(CRS, "-getNodeRole", "ACTIVE", "node1").contains("<MSG>2</MSG>"));
        assertTrue(run(CRS, "-getNodeRole", "CONFIGURED", "node2").contains("<MSG>1</MSG>"));
    }

    @Test
    void nodeNamesOfRole() throws Exception {
        // Role 1, hub, is configured for both nodes.
        assertTrue(run(CRS, "-getNodeNames", "1").contains("<MSG>node1,node2</MSG>"));
    }

    @Test
    void nodeNamesOfARoleThatIsNoNumberEndInTheExecutionError() throws Exception {
        // A role that is not a number ends in the EXEC error line instead of a RESULT line, and
        // the status is RESULT_EXCEP.
        assertTrue(run(CRS, "-getNodeNames", "hub").startsWith(
            "<EXEC>ERROR</EXEC><MSG>error while invoking method getNodeNames</MSG>"));
        assertEquals(CVUHelper.RESULT_EXCEP, status);
    }

    @Test
    void crsUserOwnsTheHome() throws Exception {
        // The temp directory belongs to the user running the JVM, so that user's name is expected.
        // A missing directory and an unset GI_HOME both give ERROR.
        System.setProperty("GI_HOME", dir.toString());
        assertTrue(run(CRS, "-getCRSUser").startsWith(
            "<RESULT>SUCC</RESULT><STATUS>0</STATUS><MSG>" + System.getProperty("user.name") + "</MSG>"));
        System.setProperty("GI_HOME", dir.resolve("missing").toString());
        assertTrue(run(CRS, "-getCRSUser").startsWith("<RESULT>ERROR</RESULT><STATUS>3</STATUS>"));
        System.clearProperty("GI_HOME");
        assertTrue(run(CRS, "-getCRSUser").startsWith("<RESULT>ERROR</RESULT><STATUS>3</STATUS>"));
    }
}
