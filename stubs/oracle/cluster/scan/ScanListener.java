/*
 * Stand-in for the cluster software's ScanListener, which cannot be had
 * here: reads scanlistener.<name>.* from the cluster description.
 */
package oracle.cluster.scan;

import java.util.List;

import oracle.cluster.crs.CRSResource;
import oracle.cluster.util.ClusterDescription;

public class ScanListener {
    /** the end points the listener listens on */
    public static class Endpoints {
        private final int[] m_ports;

        Endpoints(int[] ports) {
            m_ports = ports;
        }

        public int[] getTCPPortArr() {
            return m_ports;
        }
    }

    private final String m_name;
    private final String m_scanName;

    ScanListener(String name, String scanName) {
        m_name = name;
        m_scanName = scanName;
    }

    private List<String> list(String attribute) {
        return ClusterDescription.list("scanlistener." + m_name + "." + attribute);
    }

    public Scan scan() {
        return new Scan(m_scanName);
    }

    public String getUserAssignedName() {
        return m_name;
    }

    public boolean isRunning() {
        return !list("running").isEmpty();
    }

    public CRSResource crsResource() {
        return new CRSResource(list("running"));
    }

    public Endpoints getEndpoints() {
        return new Endpoints(list("ports").stream().mapToInt(Integer::parseInt).toArray());
    }

    public String getInvitedNodes() {
        return String.join(",", list("invitedNodes"));
    }
}
