/*
 * Stand-in for the cluster software's GNSClusterTypes, which cannot be had here.
 */
package oracle.gridnamingservice;

public enum GNSClusterTypes {
    SERVER, CLIENT
}
