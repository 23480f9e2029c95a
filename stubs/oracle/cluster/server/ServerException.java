/*
 * Stand-in for the cluster software's ServerException, which cannot be had here.
 */
package oracle.cluster.server;

public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}
