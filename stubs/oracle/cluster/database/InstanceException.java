/*
 * Stand-in for the cluster software's InstanceException, which cannot be had here.
 */
package oracle.cluster.database;

public class InstanceException extends Exception {
    public InstanceException(String message) {
        super(message);
    }
}
