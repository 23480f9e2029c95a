/*
 * Stand-in for the cluster software's ASMException, which cannot be had here.
 */
package oracle.cluster.asm;

public class ASMException extends Exception {
    public ASMException(String message) {
        super(message);
    }
}
