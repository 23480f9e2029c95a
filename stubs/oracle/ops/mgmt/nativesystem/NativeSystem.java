/*
 * Stand-in for the cluster software's NativeSystem, which cannot be had
 * here: the OCR locations are read from the ocr.loc file that ocr.loc of
 * the cluster description names.
 */
package oracle.ops.mgmt.nativesystem;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;

import oracle.cluster.util.ClusterDescription;
import oracle.ops.mgmt.cluster.Version;

public class NativeSystem {
    NativeSystem() {
    }

    public boolean isUnixSystem() {
        return File.separatorChar == '/';
    }

    public String getExeName(String path) {
        return isUnixSystem() ? path : path + ".exe";
    }

    /**
     * @return the configured OCR locations (ocrconfig_loc, ocrmirrorconfig_loc, ...)
     * with the entry naming each
     */
    public HashMap<String, String> getOCRLocations(Version version) throws NativeException {
        File file = ClusterDescription.path("ocr.loc");
        if (file == null) {
            throw new NativeException("the cluster description names no OCR location file");
        }
        Properties entries;
        try {
            entries = ClusterDescription.read(file);
        } catch (IOException e) {
            throw new NativeException("cannot read the OCR location file " + file + ": " + e);
        }
        HashMap<String, String> locations = new LinkedHashMap<String, String>();
        for (String entry : new String[] { "ocrconfig_loc", "ocrmirrorconfig_loc" }) {
            String location = entries.getProperty(entry, "").trim();
            if (!location.isEmpty()) {
                locations.put(location, entry);
            }
        }
        return locations;
    }
}
