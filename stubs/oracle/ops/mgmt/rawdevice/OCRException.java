/*
 * Stand-in for the cluster software's OCRException, which cannot be had here.
 */
package oracle.ops.mgmt.rawdevice;

public class OCRException extends Exception {
    public OCRException(String message) {
        super(message);
    }
}
