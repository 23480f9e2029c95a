/*
 * Stand-in for the cluster software's NativeException, which cannot be had here.
 */
package oracle.ops.mgmt.nativesystem;

public class NativeException extends Exception {
    public NativeException(String message) {
        super(message);
    }
}
