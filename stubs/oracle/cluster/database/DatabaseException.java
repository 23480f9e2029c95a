/*
 * Stand-in for the cluster software's DatabaseException, which cannot be had here.
 */
package oracle.cluster.database;

public class DatabaseException extends Exception {
    public DatabaseException(String message) {
        super(message);
    }
}
