/*
 * Checks how the helper handles its command line: -getSupportedMethods prints the usage as a
 * success, and a wrong command line prints it as an error with status RESULT_EXCEP.
 */
package oracle.ops.verification.helper.helper19;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.ops.verification.helper.CVUHelper;

import org.junit.jupiter.api.Test;

class CommandLineTest extends HelperTestSupport {
    @Test
    void supportedMethodsListsEveryOptionWithSuccess() throws Exception {
        String out = run("", "-getSupportedMethods", "x");
        assertTrue(out.startsWith("<RESULT>SUCC</RESULT><MSG>Usage:"), out);
        assertTrue(out.contains("-getNodeRole : returns either configured or active node role"), out);
        assertTrue(out.contains("-isMgmtDBRunning : check if MGMTDB instance is running"), out);
        // The usage is followed by VRES 0, matching the returned status.
        assertTrue(out.endsWith("<VRES>0</VRES>" + CVUHelper.LSEP), out);
        assertEquals(CVUHelper.RESULT_SUCC, status);
    }

    @Test
    void wrongCommandLineShowsTheUsageAsError() throws Exception {
        // Each case makes parseArguments return null: no words at all, an option that is not
        // registered, and -getNodeRole with fewer words than it needs. run therefore sets
        // RESULT_EXCEP without calling processCommandLine.
        for (String[] args : new String[][] { {}, { "-noSuchOption" }, { "-getNodeRole", "ACTIVE" } }) {
            String out = run("", args);
            assertTrue(out.startsWith("<RESULT>ERROR</RESULT><STATUS>" + CVUHelper.RESULT_EXCEP
                                      + "</STATUS><MSG>Usage:"), out);
            assertTrue(out.contains("-getNodeNames : Gets list of cluster node names of specified role"), out);
            assertEquals(CVUHelper.RESULT_EXCEP, status);
        }
    }
}
