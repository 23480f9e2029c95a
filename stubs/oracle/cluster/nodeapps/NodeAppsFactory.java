/*
 * Stand-in for the cluster software's NodeAppsFactory, which cannot be had
 * here: the networks and VIPs are those of the cluster description.
 */
package oracle.cluster.nodeapps;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.ClusterDescription;
import oracle.cluster.util.NotExistsException;

public class NodeAppsFactory {
    public static NodeAppsFactory getInstance() throws SoftwareModuleException {
        return new NodeAppsFactory();
    }

    public Network getNetwork(int number) throws NotExistsException, NetworkException,
                                                 SoftwareModuleException {
        if (!ClusterDescription.list("networks").contains(String.valueOf(number))) {
            throw new NotExistsException("network " + number + " does not exist");
        }
        return new Network(number);
    }

    public List<Network> getNetworks() throws NotExistsException, SoftwareModuleException {
        List<Network> networks = new ArrayList<Network>();
        for (String number : ClusterDescription.list("networks")) {
            networks.add(new Network(Integer.parseInt(number)));
        }
        return networks;
    }

    /**
     * @param node node the VIPs belong to, null for all nodes
     * @param network network of the VIPs, null for all networks
     */
    public List<VIP> getVIPs(String node, Network network) throws SoftwareModuleException {
        return vips(node, (network == null) ? null : network.getNumber());
    }

    static List<VIP> vips(String node, Integer network) {
        List<VIP> vips = new ArrayList<VIP>();
        for (String name : ClusterDescription.list("vips")) {
            VIP vip = new VIP(name);
            if ((node == null || node.equals(vip.get("node")))
                && (network == null || network.toString().equals(vip.get("network")))) {
                vips.add(vip);
            }
        }
        return vips;
    }
}
