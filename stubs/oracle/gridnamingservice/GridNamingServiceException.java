/*
 * Stand-in for the cluster software's GridNamingServiceException, which cannot be had here.
 */
package oracle.gridnamingservice;

public class GridNamingServiceException extends Exception {
    public GridNamingServiceException(String message) {
        super(message);
    }
}
