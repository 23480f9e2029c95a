/*
 * Stand-in for the cluster software's NodeException, which cannot be had here.
 */
package oracle.ops.mgmt.nodeapps;

public class NodeException extends Exception {
    public NodeException(String message) {
        super(message);
    }
}
