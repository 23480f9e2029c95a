/*
 * Stand-in for the cluster software's ClusterUtil, which cannot be had
 * here: reads css.mode, css.activeRole (the role of this node),
 * css.role.<node> and asm.mode from the cluster description.
 */
package oracle.ops.mgmt.has;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.asm.ASMMode;
import oracle.cluster.common.NodeRole;
import oracle.cluster.util.ClusterDescription;

public class ClusterUtil {
    private static String get(String key) throws ClusterUtilException {
        String value = ClusterDescription.get(key);
        if (value == null) {
            throw new ClusterUtilException("the cluster description has no " + key);
        }
        return value;
    }

    private static NodeRole role(String key) throws ClusterUtilException {
        String role = get(key);
        try {
            return NodeRole.valueOf(role.toUpperCase());
        } catch (IllegalArgumentException e) {
            throw new ClusterUtilException("unknown node role " + role + " in " + key);
        }
    }

    public String getCSSMode() throws ClusterUtilException {
        return get("css.mode");
    }

    public ASMMode getASMMode() throws ClusterUtilException {
        return ASMMode.valueOf(get("asm.mode").toUpperCase());
    }

    public NodeRole getNodeActiveRole() throws ClusterUtilException {
        return role("css.activeRole");
    }

    public NodeRole getNodeConfiguredRole(String node) throws ClusterUtilException {
        return role("css.role." + node);
    }

    public String[] getNodeNames(NodeRole role) throws ClusterUtilException {
        List<String> names = new ArrayList<String>();
        for (String node : ClusterDescription.list("nodes")) {
            if (getNodeConfiguredRole(node) == role) {
                names.add(node);
            }
        }
        return names.toArray(new String[0]);
    }
}
