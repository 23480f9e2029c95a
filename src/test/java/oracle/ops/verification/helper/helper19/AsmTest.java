/*
 * Runs the ASM options of the helper on the ASM cluster description and checks the tagged lines it
 * prints. Many tests append lines such as a second asm.mode or asm.running after ASM, and the
 * expected output shows the later value replacing the earlier one, so one fixture serves many
 * cases. The query tests first write asm.sql, the script that a sql. key names, so the helper has
 * a table to read.
 */
package oracle.ops.verification.helper.helper19;

import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ops.verification.helper.CVUHelper;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AsmTest extends HelperTestSupport {
    /**
     * Three instances are configured, but only node1 and node2 run one. asm.pwfile ends in a space
     * that the password-file test expects to be trimmed, and the sys credential has an empty
     * password.
     */
    static final String ASM = String.join("\n",
        "asm.mode=LEGACY", "asm.instances=+ASM1@node1,+ASM2@node2,+ASM3@node3", "asm.running=node1,node2",
        "asm.pwfile=+DATA/orapwasm ", "asm.diskgroups=DATA,FRA,OCR",
        "ioserver.count=3", "ioserver.running=node1,node2",
        "asm.connect=node1:1521/+ASM", "asm.credentials=sys:,asmsnmp:secret", "sql.+ASM=asm.sql", "");
    /**
     * There are two disk groups, so count(*) gives 2, and ordering by TOTAL_MB puts FRA (512)
     * before DATA (1024).
     */
    static final String SQL = "CREATE TABLE V$ASM_DISKGROUP (NAME VARCHAR(30), TOTAL_MB INT);\n"
        + "INSERT INTO V$ASM_DISKGROUP VALUES ('DATA', 1024), ('FRA', 512);\n";

    /**
     * GI_HOME is a JVM-wide system property set by the beq test, so it is cleared after each test
     * to keep it out of the others.
     */
    @AfterEach
    void clearHome() {
        System.clearProperty("GI_HOME");
    }

    @Test
    void asmRunningOnAllNodes() throws Exception {
        // endsWith fixes the order: one SUCC line per node, node1 before node2, then VRES 0 as the
        // last line.
        assertTrue(run(ASM, "-checkASMRunning", "node1,node2").endsWith("<ASM_SUCC_NODE>node1</ASM_SUCC_NODE></MSG>"
            + System.lineSeparator() + "<RESULT>SUCC</RESULT><MSG><ASM_SUCC_NODE>node2</ASM_SUCC_NODE></MSG>"
            + System.lineSeparator() + "<VRES>0</VRES>" + System.lineSeparator()));
    }

    @Test
    void clusterASMRunningOnSomeNodes() throws Exception {
        // With only node2 running, node1 (configured but down) gives WARN and node9 (with no
        // instance) gives ERROR, yet the overall VRES is RESULT_WARN, 1.
        String out = run(ASM + "asm.mode=REMOTE\nasm.running=node2\n", "-checkASMRunning", "node1,node2,node9");
        assertTrue(out.contains("<RESULT>WARN</RESULT><MSG><ASM_FAIL_NODE>node1</ASM_FAIL_NODE></MSG>"), out);
        assertTrue(out.contains("<RESULT>SUCC</RESULT><MSG><ASM_SUCC_NODE>node2</ASM_SUCC_NODE></MSG>"), out);
        assertTrue(out.contains("<RESULT>ERROR</RESULT><MSG><ASM_FAIL_NODE>node9</ASM_FAIL_NODE></MSG>"), out);
        assertTrue(out.contains("<VRES>" + CVUHelper.RESULT_WARN + "</VRES>"), out);
    }

    @Test
    void asmRunningNowhere() throws Exception {
        // An empty running list gives VRES 2, a value that none of CVUHelper's constants names.
        assertTrue(run(ASM + "asm.running=\n", "-checkASMRunning", "node1,node2").contains("<VRES>2</VRES>"));
    }

    @Test
    void ioServerNodes() throws Exception {
        // The count comes from ioserver.count and the nodes from ioserver.running; with no
        // ioserver keys the result is an ERROR with status 3.
        assertTrue(run(ASM, "-getIOServerNodes").contains("<IOS_COUNT>3</IOS_COUNT><IOS_NODES>node1,node2</IOS_NODES>"));
        assertTrue(run("", "-getIOServerNodes").startsWith(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>IOServer is not configured</MSG>"));
    }

    @Test
    void diskGroupCount() throws Exception {
        assertTrue(run(ASM, "-getDiskGroupCount").contains("<ASMDG_COUNT>3</ASMDG_COUNT>"));
    }

    @Test
    void resourceAttributes() throws Exception {
        assertTrue(run(ASM, "-getASMResourceAttribute", "ASM_INSTANCE_COUNT").contains("<MSG>3</MSG>"));
        // PRESENCE follows asm.mode: LEGACY and REMOTE come out in lower case, and CLIENT comes
        // out as far.
        assertTrue(run(ASM, "-getASMResourceAttribute", "PRESENCE").contains("<MSG>legacy</MSG>"));
        assertTrue(run(ASM + "asm.mode=REMOTE\n", "-getASMResourceAttribute", "PRESENCE").contains("<MSG>remote</MSG>"));
        assertTrue(run(ASM + "asm.mode=CLIENT\n", "-getASMResourceAttribute", "PRESENCE").contains("<MSG>far</MSG>"));
        // An attribute the helper does not serve gives WARN rather than ERROR, though the status
        // is 3.
        assertTrue(run(ASM, "-getASMResourceAttribute", "STATE").startsWith(
            "<RESULT>WARN</RESULT><STATUS>3</STATUS><MSG>failed to get attribute STATE</MSG>"));
    }

    @Test
    void passwordFile() throws Exception {
        assertTrue(run(ASM, "-getASMPWFile").contains("<STATUS>0</STATUS><MSG>+DATA/orapwasm</MSG>"));
        assertTrue(run(ASM + "asm.pwfile=\n", "-getASMPWFile").startsWith(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>PRVG-10091 : "));
    }

    @Test
    void connectionInfo() throws Exception {
        // When asm.connect is set, that string is used as given; SYSASM and x fill the remaining
        // words the option needs.
        assertTrue(run(ASM, "-getASMConnectionInfo", "SYSASM", "x").startsWith(
            "<RESULT>SUCC</RESULT><MSG><CONN_STRING>node1:1521/+ASM</CONN_STRING></MSG>"));
    }

    @Test
    void connectionInfoFallsBackToBeqOnThisHost() throws Exception {
        System.setProperty("GI_HOME", "/grid");
        // Emptying asm.connect makes the helper use the instance on this host, +ASM7 here, and
        // build a beq descriptor from GI_HOME. FSEP makes the expected path match this platform's
        // separator.
        String out = run(ASM + "asm.connect=\nasm.instances=+ASM1@node1,+ASM7@" + CVUHelper.getLocalHost() + "\n",
                         "-getASMConnectionInfo", "SYSASM", "x");
        assertTrue(out.contains("<CONN_STRING>(DESCRIPTION=(ADDRESS_LIST=(ADDRESS=(PROTOCOL=beq)(PROGRAM=/grid"
            + CVUHelper.FSEP + "bin" + CVUHelper.FSEP + "oracle)(ARGV0=oracle+ASM7)"
            + "(ENVS='ORACLE_HOME=/grid,ORACLE_SID=+ASM7')"), out);
    }

    @Test
    void emptyCredentialsAreAnError() throws Exception {
        // Both credentials are blank, the second being only a space, and the error carries the
        // requested role as its argument.
        assertTrue(run(ASM + "asm.credentials=sys:, asmsnmp: \n", "-getASMConnectionInfo", "SYSASM", "x").startsWith(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG><FACILITY>PRVG</FACILITY><ID>12944</ID><ARGS>SYSASM</ARGS>"));
    }

    @Test
    void queryRunsOnTheInstanceDatabase() throws Exception {
        write("asm.sql", SQL);
        // The alias MB shows as both name and label, columns are joined by |, and each row gets
        // its own ROW_DATA tag in query order.
        assertTrue(run(ASM, "-runASMQuery", "select name, total_mb mb from v$asm_diskgroup order by 2", "x", "SYSASM")
            .startsWith("<RESULT>SUCC</RESULT><MSG><COLUMN_COUNT>2</COLUMN_COUNT><COLUMN_NAME>NAME|MB</COLUMN_NAME>"
                        + "<COLUMN_LABEL>NAME|MB</COLUMN_LABEL><ROW_DATA>FRA|512</ROW_DATA><ROW_DATA>DATA|1024</ROW_DATA>"));
    }

    @Test
    void queryOverBeqOnThisHost() throws Exception {
        write("asm.sql", SQL);
        // sql.+ASM7 gives the local instance the same script, so count(*) sees the two inserted
        // rows.
        String out = run(ASM + "asm.connect=\nsql.+ASM7=asm.sql\nasm.instances=+ASM7@" + CVUHelper.getLocalHost() + "\n",
                         "-runASMQuery", "select count(*) n from v$asm_diskgroup", "x", "SYSASM");
        assertTrue(out.startsWith("<RESULT>SUCC</RESULT><MSG><COLUMN_COUNT>1</COLUMN_COUNT>"), out);
        assertTrue(out.contains("<ROW_DATA>2</ROW_DATA>"), out);
    }

    @Test
    void queryErrors() throws Exception {
        write("asm.sql", SQL);
        String out = run(ASM, "-runASMQuery", "select nothing from v$asm_diskgroup", "x", "SYSASM");
        assertTrue(out.startsWith("<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>Column \"NOTHING\" not found"), out);
        // With no script for +ASM the connection fails, and the 12945 error carries the JDBC URL
        // built from asm.connect plus the cause after AMSG.
        out = run(ASM + "sql.+ASM=\n", "-runASMQuery", "select 1 from dual", "x", "SYSASM");
        assertTrue(out.startsWith("<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG><FACILITY>PRVG</FACILITY><ID>12945</ID>"
            + "<ARGS>jdbc:oracle:thin:@node1:1521/+ASM</ARGS><AMSG>cannot connect: "), out);
    }
}
