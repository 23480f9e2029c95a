/*
 * Stand-in for the cluster software's ResourcePermissions, which cannot be had here.
 */
package oracle.cluster.crs;

import java.util.List;

public interface ResourcePermissions {
    String getOwner();

    List<String> getUsers();
}
