/*
 * Stand-in for the cluster software's CRSEntity, which cannot be had here.
 */
package oracle.cluster.impl.crs;

public interface CRSEntity {
    enum Type {
        Resource, ResourceInstance, Server
    }
}
