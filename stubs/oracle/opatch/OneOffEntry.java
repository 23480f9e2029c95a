/*
 * Stand-in for OPatch's OneOffEntry, which cannot be had here.
 */
package oracle.opatch;

public class OneOffEntry {
    private final String m_id;
    private final String[] m_bugs;

    OneOffEntry(String id, String[] bugs) {
        m_id = id;
        m_bugs = bugs;
    }

    public String getID() {
        return m_id;
    }

    public String[] getBugIDsFixed() {
        return m_bugs;
    }
}
