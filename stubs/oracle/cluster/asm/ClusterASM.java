/*
 * Stand-in for the cluster software's ClusterASM, which cannot be had
 * here: the ASM of the cluster, counting its described instances.
 */
package oracle.cluster.asm;

import oracle.cluster.util.ClusterDescription;

public class ClusterASM extends ASM {
    ClusterASM() {
    }

    public int getCount() {
        return ClusterDescription.list("asm.instances").size();
    }
}
