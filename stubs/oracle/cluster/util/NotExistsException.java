/*
 * Stand-in for the cluster software's NotExistsException, which cannot be had here.
 */
package oracle.cluster.util;

public class NotExistsException extends Exception {
    public NotExistsException(String message) {
        super(message);
    }
}
