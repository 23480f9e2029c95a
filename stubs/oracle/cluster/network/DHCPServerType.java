/*
 * Stand-in for the cluster software's DHCPServerType, which cannot be had here.
 */
package oracle.cluster.network;

public enum DHCPServerType {
    NONE, DHCP, AUTOCONFIG
}
