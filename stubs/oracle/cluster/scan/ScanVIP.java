/*
 * Stand-in for the cluster software's ScanVIP, which cannot be had here:
 * reads scanvip.<name>.* from the cluster description.
 */
package oracle.cluster.scan;

import java.net.InetAddress;
import java.util.Map;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.nodeapps.NodeAppsFactory;
import oracle.cluster.util.ClusterDescription;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;

public class ScanVIP {
    private final String m_name;
    private final String m_scanName;

    ScanVIP(String name, String scanName) {
        m_name = name;
        m_scanName = scanName;
    }

    private String key(String attribute) {
        return "scanvip." + m_name + "." + attribute;
    }

    public String getScanName() {
        return m_scanName;
    }

    public String getUserAssignedName() {
        return m_name;
    }

    public boolean isScanClient() {
        return Boolean.parseBoolean(ClusterDescription.get(key("client")));
    }

    public Network network() throws NotExistsException, SoftwareModuleException {
        String number = ClusterDescription.get(key("network"));
        return NodeAppsFactory.getInstance().getNetwork((number == null) ? 1 : Integer.parseInt(number));
    }

    /**
     * @return the addresses of the VIP, carrying the SCAN name
     */
    public Map<IPAddrType, InetAddress> addresses() throws ScanVIPException {
        return ClusterDescription.addresses(m_scanName, ClusterDescription.list(key("addresses")));
    }

    public ScanListener listener() throws ScanVIPException {
        String listener = ClusterDescription.get(key("listener"));
        if (listener == null) {
            throw new ScanVIPException("SCAN VIP " + m_name + " has no listener");
        }
        return new ScanListener(listener, m_scanName);
    }

    public boolean isRunning() {
        return ClusterDescription.get(key("running")) != null;
    }
}
