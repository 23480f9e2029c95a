/*
 * Stand-in for the cluster software's AlreadyStoppedException, which cannot be had here.
 */
package oracle.cluster.util;

public class AlreadyStoppedException extends Exception {
    public AlreadyStoppedException(String message) {
        super(message);
    }
}
