/*
 * Stand-in for the cluster software's CRSException, which cannot be had here.
 */
package oracle.cluster.crs;

public class CRSException extends Exception {
    public CRSException(String message) {
        super(message);
    }
}
