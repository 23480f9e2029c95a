/*
 * Stand-in for the cluster software's IPAddressUtil, which cannot be had
 * here: only the IP address types.
 */
package oracle.ops.mgmt.nodeapps;

public class IPAddressUtil {
    public enum IPAddrType {
        IPv4, IPv6
    }
}
