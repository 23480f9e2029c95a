/*
 * Stand-in for the cluster software's ClusterUtilException, which cannot be had here.
 */
package oracle.ops.mgmt.has;

public class ClusterUtilException extends Exception {
    public ClusterUtilException(String message) {
        super(message);
    }
}
