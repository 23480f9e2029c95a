/*
 * Stand-in for the cluster software's ASM, which cannot be had here:
 * reads asm.instances (name@node), asm.running and asm.pwfile from the
 * cluster description.
 */
package oracle.cluster.asm;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.database.InstanceException;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.ClusterDescription;
import oracle.ops.mgmt.nodeapps.NodeException;

public class ASM {
    ASM() {
    }

    public boolean isRunning(Node node) throws NodeException {
        return ClusterDescription.list("asm.running").contains(node.getName());
    }

    public List<ASMInstance> instances() throws ASMException, AlreadyStoppedException, InstanceException {
        List<ASMInstance> instances = new ArrayList<ASMInstance>();
        for (String instance : ClusterDescription.list("asm.instances")) {
            String[] nameAndNode = instance.split("@");
            instances.add(new ASMInstance(nameAndNode[0], nameAndNode[1]));
        }
        return instances;
    }

    public String getPWFile() throws ASMException {
        return ClusterDescription.get("asm.pwfile");
    }
}
