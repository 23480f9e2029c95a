/*
 * Stand-in for the cluster software's OLR access, which cannot be had
 * here: the keys are registry.OLR.<key> of the cluster description, the
 * patch level its key SYSTEM.version.patchlevel.
 */
package oracle.ops.mgmt.rawdevice;

public class OLR extends OCR {
    public OLR() {
        super("OLR");
    }

    public long getPatchLevel() throws OCRException {
        return Long.parseLong(getKeyValue("SYSTEM.version.patchlevel"));
    }
}
