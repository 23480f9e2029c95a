/*
 * Stand-in for the cluster software's GNS QueryTypes, which cannot be had here.
 */
package oracle.gridnamingservice;

public enum QueryTypes {
    SUBDOMAIN
}
