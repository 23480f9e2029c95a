/*
 * Tests the registry helper commands. Each test runs a command with a cluster description text and
 * arguments, then checks the start or part of the tagged output. REGISTRY supplies the ASM disk
 * groups, the name of the OCR location file and one value each in the OCR and the OLR. The write
 * calls put in place the ocr.loc or patch inventory files that some commands read.
 */
package oracle.ops.verification.helper.helper19;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RegistryTest extends HelperTestSupport {
    /**
     * The empty last element makes String.join end the text with a newline. The active version
     * sits under the OCR prefix and the patch level under the OLR prefix, so the same key exists
     * in one registry and not in the other.
     */
    static final String REGISTRY = String.join("\n",
        "asm.diskgroups=DATA,FRA", "ocr.loc=ocr.loc",
        "registry.OCR.SYSTEM.crs.activeversion=19.0.0.0.0",
        "registry.OLR.SYSTEM.version.patchlevel=2701864972", "");

    @Test
    void ocrStorageVerdicts() throws Exception {
        // +FRA names a listed disk group and passes; +NONE names no listed group, and /shared, a
        // plain path, is judged invalid too.
        assertTrue(run(REGISTRY, "-isValidOCRStorage", "+FRA/ocr").contains("<STATUS>0</STATUS><MSG>valid</MSG>"));
        assertTrue(run(REGISTRY, "-isValidOCRStorage", "+NONE").contains("<STATUS>1</STATUS><MSG>invalid</MSG>"));
        assertTrue(run(REGISTRY, "-isValidOCRStorage", "/shared").contains("<STATUS>1</STATUS><MSG>invalid</MSG>"));
        // A blank location yields an ERROR with status 3, not an invalid verdict.
        assertTrue(run(REGISTRY, "-isValidOCRStorage", " ").startsWith(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>unknown</MSG>"));
        // With an empty description no disk group is known, so even +DATA cannot be checked.
        assertTrue(run("", "-isValidOCRStorage", "+DATA").startsWith(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>no ASM disk group is known to check +DATA</MSG>"));
    }

    @Test
    void ocrLocationsFromOcrLoc() throws Exception {
        // The expected output holds the primary and the mirror location in file order; the
        // local_only line adds nothing to it.
        write("ocr.loc", "ocrconfig_loc=+DATA/c/OCRFILE/r.1\nocrmirrorconfig_loc=+FRA/c/OCRFILE/r.2\nlocal_only=false\n");
        assertTrue(run(REGISTRY, "-getOCRLocations").startsWith("<RESULT>SUCC</RESULT><STATUS>0</STATUS><MSG>"
            + "<OCR_LOCATION>+DATA/c/OCRFILE/r.1</OCR_LOCATION><OCR_LOCATION>+FRA/c/OCRFILE/r.2</OCR_LOCATION></MSG>"));
    }

    @Test
    void missingOcrLocIsAnError() throws Exception {
        // No ocr.loc is written in this test, so reading it fails.
        assertTrue(run(REGISTRY, "-getOCRLocations").startsWith(
            "<RESULT>ERROR</RESULT><MSG>cannot read the OCR location file "));
    }

    @Test
    void registryValues() throws Exception {
        assertTrue(run(REGISTRY, "-getRegistryValue", "OCR", "SYSTEM.crs.activeversion").startsWith(
            "<RESULT>SUCC</RESULT><MSG><VALUE>19.0.0.0.0</VALUE></MSG>"));
        // The key exists only under the OCR prefix, so asking the OLR for it gives status 3.
        assertTrue(run(REGISTRY, "-getRegistryValue", "OLR", "SYSTEM.crs.activeversion").startsWith(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>key SYSTEM.crs.activeversion does not exist in the OLR"));
    }

    @Test
    void patchLevelFromOLR() throws Exception {
        assertTrue(run(REGISTRY, "-getPatchLevelFromOLR").startsWith(
            "<RESULT>SUCC</RESULT><MSG><VALUE>2701864972</VALUE></MSG>"));
    }

    @Test
    void opatchStatusCountsFixedBugs() throws Exception {
        // Each entry is a patch id, then the bugs it fixes. Bug 7 is fixed by patch 100 and 200 is
        // itself a patch id, so both count as installed. 300 appears nowhere and is missing.
        write("home/inventory/patches", "# inventory\n100=100,7\n200=\n");
        String out = run("", "-getOPatchStatus", dir.resolve("home").toString(), "7,200,300");
        assertTrue(out.startsWith("<RESULT>SUCC</RESULT><MSG>7:installed" + System.lineSeparator()
            + "200:installed" + System.lineSeparator() + "300:missing"), out);
        assertTrue(out.contains("<VRES>0</VRES>"), out);
    }

    @Test
    void homeWithoutInventoryIsAnErrorWithWhatWasCaptured() throws Exception {
        // dir itself has no patch inventory, so the error carries the captured OPatch text and
        // VRES 1.
        String out = run("", "-getOPatchStatus", dir.toString(), "7");
        assertTrue(out.startsWith("<RESULT>ERROR</RESULT><MSG>cannot load the patch inventory of the Oracle home "), out);
        assertTrue(out.contains("OPatch found no patch inventory at "), out);
        assertTrue(out.contains("<VRES>1</VRES>"), out);
    }

    @Test
    void patchList() throws Exception {
        write("home/inventory/patches", "100=100,7\n200=\n");
        // Two line separators follow every patch entry, the last one included, before </MSG>.
        String lseps = System.lineSeparator() + System.lineSeparator();
        assertTrue(run("", "-getOraclePatchList", dir.resolve("home").toString()).startsWith(
            "<RESULT>SUCC</RESULT><MSG>Patch ID : 100 | Bugs Fixed : [100, 7]" + lseps
            + "Patch ID : 200 | Bugs Fixed : []" + lseps + "</MSG>"));
    }
}
