/*
 * Stand-in for the cluster software's CredentialsException, which cannot be had here.
 */
package oracle.cluster.credentials;

public class CredentialsException extends Exception {
    public CredentialsException(String message) {
        super(message);
    }
}
