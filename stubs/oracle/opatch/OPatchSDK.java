/*
 * Stand-in for the OPatch SDK, which cannot be had here: the patches of a
 * home are the lines PATCH_ID=BUG,BUG,... of <home>/inventory/patches.
 */
package oracle.opatch;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class OPatchSDK {
    public static OneOffEntry[] getAllOneOffEntry(String home) throws IOException {
        File inventory = new File(new File(home, "inventory"), "patches");
        if (!inventory.isFile()) {
            System.out.println("OPatch found no patch inventory at " + inventory);
            throw new IOException("cannot load the patch inventory of the Oracle home " + home);
        }
        List<OneOffEntry> patches = new ArrayList<OneOffEntry>();
        for (String line : Files.readAllLines(inventory.toPath())) {
            String[] idAndBugs = line.split("=", 2);
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                String bugs = (idAndBugs.length > 1) ? idAndBugs[1].trim() : "";
                patches.add(new OneOffEntry(idAndBugs[0].trim(),
                                            bugs.isEmpty() ? new String[0] : bugs.split("\\s*,\\s*")));
            }
        }
        return patches.toArray(new OneOffEntry[0]);
    }
}
