/*
 * Stand-in for the cluster software's ScanException, which cannot be had here.
 */
package oracle.cluster.scan;

import oracle.cluster.common.SoftwareModuleException;

public class ScanException extends SoftwareModuleException {
    public ScanException(String message) {
        super(message);
    }
}
