/*
 * Stand-in for the cluster software's NetworkAdapter, which cannot be had here.
 */
package oracle.cluster.network;

public class NetworkAdapter {
    private final String m_name;

    public NetworkAdapter(String name) {
        m_name = name;
    }

    public String getAdapterName() {
        return m_name;
    }
}
