/*
 * Stand-in for the cluster software's ASMMode, which cannot be had here.
 */
package oracle.cluster.asm;

public enum ASMMode {
    LEGACY, REMOTE, CLIENT
}
