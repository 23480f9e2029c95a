/*
 * Stand-in for the cluster software's ClusterInfo, which cannot be had
 * here: OCR storage is valid on an ASM disk group (+GROUP) that
 * asm.diskgroups of the cluster description holds.
 */
package oracle.ops.mgmt.cluster;

import java.util.List;

import oracle.cluster.util.ClusterDescription;

public class ClusterInfo {
    /**
     * @return 0 when the location is valid OCR storage, 1 when it is not,
     * 2 when that can't be told
     */
    public static int checkOCRStorageType(String location) throws ClusterInfoException {
        if (location.trim().isEmpty()) {
            return 2;
        }
        if (!location.startsWith("+")) {
            return 1;
        }
        List<String> diskGroups = ClusterDescription.list("asm.diskgroups");
        if (diskGroups.isEmpty()) {
            throw new ClusterInfoException("no ASM disk group is known to check " + location);
        }
        return diskGroups.contains(location.substring(1).split("/")[0]) ? 0 : 1;
    }
}
