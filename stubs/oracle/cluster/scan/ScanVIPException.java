/*
 * Stand-in for the cluster software's ScanVIPException, which cannot be had here.
 */
package oracle.cluster.scan;

public class ScanVIPException extends Exception {
    public ScanVIPException(String message) {
        super(message);
    }
}
