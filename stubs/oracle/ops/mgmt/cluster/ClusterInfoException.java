/*
 * Stand-in for the cluster software's ClusterInfoException, which cannot be had here.
 */
package oracle.ops.mgmt.cluster;

public class ClusterInfoException extends Exception {
    public ClusterInfoException(String message) {
        super(message);
    }
}
