/*
 * Stand-in for the cluster software's has Util, which cannot be had here:
 * the Oracle user of a home is the owner of its directory.
 */
package oracle.ops.mgmt.has;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Util {
    public String getOracleUser(String home, String node) throws UtilException {
        if (home == null) {
            throw new UtilException("no Oracle home is given");
        }
        try {
            return Files.getOwner(Paths.get(home)).getName();
        } catch (IOException e) {
            throw new UtilException("cannot read the owner of the Oracle home " + home + ": " + e);
        }
    }
}
