/*
 * Stand-in for the cluster software's ASM ConnectionInfo, which cannot be had here.
 */
package oracle.cluster.asm;

import java.util.HashMap;

public class ConnectionInfo {
    private final String m_connectString;
    private final HashMap<String, String> m_credentials;

    ConnectionInfo(String connectString, HashMap<String, String> credentials) {
        m_connectString = connectString;
        m_credentials = credentials;
    }

    public String getConnectString() {
        return m_connectString;
    }

    /**
     * @return password by user
     */
    public HashMap<String, String> getCredentials() {
        return m_credentials;
    }
}
