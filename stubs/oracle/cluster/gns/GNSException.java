/*
 * Stand-in for the cluster software's GNSException, which cannot be had here.
 */
package oracle.cluster.gns;

public class GNSException extends Exception {
    public GNSException(String message) {
        super(message);
    }
}
