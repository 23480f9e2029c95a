/*
 * Stand-in for the cluster software's ServerGroupException, which cannot be had here.
 */
package oracle.cluster.server;

public class ServerGroupException extends Exception {
    public ServerGroupException(String message) {
        super(message);
    }
}
