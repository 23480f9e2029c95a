/*
 * Stand-in for the cluster software's NotRunningException, which cannot be had here.
 */
package oracle.cluster.util;

public class NotRunningException extends Exception {
    public NotRunningException(String message) {
        super(message);
    }
}
