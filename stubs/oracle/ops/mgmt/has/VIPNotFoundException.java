/*
 * Stand-in for the cluster software's VIPNotFoundException, which cannot be had here.
 */
package oracle.ops.mgmt.has;

public class VIPNotFoundException extends Exception {
    public VIPNotFoundException(String message) {
        super(message);
    }
}
