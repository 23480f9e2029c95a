/*
 * Stand-in for the cluster software's GNSUtils, which cannot be had here:
 * names are looked up in hosts.<name> of the cluster description, never
 * over the network.
 */
package oracle.cluster.gns;

import oracle.cluster.util.ClusterDescription;

public class GNSUtils {
    /**
     * @return true when the VIP is one IP address, or a name of exactly one address
     */
    public static boolean isValidGNSVIP(String vip, boolean isPreCheck) throws GNSException {
        if (vip == null || vip.trim().isEmpty()) {
            throw new GNSException("GNS VIP is empty");
        }
        return ClusterDescription.isLiteral(vip.trim())
            || ClusterDescription.list("hosts." + vip.trim()).size() == 1;
    }
}
