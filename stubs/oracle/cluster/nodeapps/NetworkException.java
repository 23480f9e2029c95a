/*
 * Stand-in for the cluster software's NetworkException, which cannot be had here.
 */
package oracle.cluster.nodeapps;

import oracle.cluster.common.SoftwareModuleException;

public class NetworkException extends SoftwareModuleException {
    public NetworkException(String message) {
        super(message);
    }
}
