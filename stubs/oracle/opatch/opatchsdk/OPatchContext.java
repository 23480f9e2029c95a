/*
 * Stand-in for OPatch's OPatchContext, which cannot be had here: it holds
 * the home and the inventory pointer it was set up with.
 */
package oracle.opatch.opatchsdk;

public class OPatchContext {
    private final String m_home;
    private final String m_inventoryPointer;

    private OPatchContext(String home, String inventoryPointer) {
        m_home = home;
        m_inventoryPointer = inventoryPointer;
    }

    public static OPatchContext getInstance(String home, String inventoryPointer) {
        return new OPatchContext(home, inventoryPointer);
    }
}
