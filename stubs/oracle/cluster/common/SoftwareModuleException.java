/*
 * Stand-in for the cluster software's SoftwareModuleException, which cannot be had here.
 */
package oracle.cluster.common;

public class SoftwareModuleException extends Exception {
    public SoftwareModuleException(String message) {
        super(message);
    }
}
