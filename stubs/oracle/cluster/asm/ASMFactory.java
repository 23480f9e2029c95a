/*
 * Stand-in for the cluster software's ASMFactory, which cannot be had
 * here: legacy ASM exists when asm.mode is LEGACY, the cluster ASM when it
 * is LEGACY or REMOTE; the disk groups are asm.diskgroups, the connection
 * information asm.connect and asm.credentials (user:password,...).
 */
package oracle.cluster.asm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.ClusterDescription;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;

public class ASMFactory {
    public static ASMFactory getInstance() throws SoftwareModuleException {
        return new ASMFactory();
    }

    private static ASMMode mode() throws NotExistsException {
        try {
            return new ClusterUtil().getASMMode();
        } catch (ClusterUtilException e) {
            throw new NotExistsException("ASM is not configured: " + e.getMessage());
        }
    }

    public ASM getASM() throws NotExistsException {
        if (mode() != ASMMode.LEGACY) {
            throw new NotExistsException("legacy ASM is not configured");
        }
        return new ASM();
    }

    public ClusterASM getClusterASM() throws NotExistsException {
        if (mode() == ASMMode.CLIENT) {
            throw new NotExistsException("ASM runs on another cluster");
        }
        return new ClusterASM();
    }

    public List<DiskGroup> getDiskGroups() throws ASMException, NotExistsException, SoftwareModuleException {
        List<DiskGroup> groups = new ArrayList<DiskGroup>();
        for (String name : ClusterDescription.list("asm.diskgroups")) {
            groups.add(new DiskGroup(name));
        }
        return groups;
    }

    public IOServer getIOServer() throws NotExistsException {
        if (ClusterDescription.get("ioserver.count") == null) {
            throw new NotExistsException("IOServer is not configured");
        }
        return new IOServer();
    }

    public ConnectionInfo getASMConnectionInfo(String asmName) throws ASMException {
        String connectString = ClusterDescription.get("asm.connect");
        if (connectString == null) {
            throw new ASMException("no connection information for " + asmName + " in the credential store");
        }
        LinkedHashMap<String, String> credentials = new LinkedHashMap<String, String>();
        for (String credential : ClusterDescription.list("asm.credentials")) {
            String[] userAndPassword = credential.split(":", 2);
            credentials.put(userAndPassword[0], (userAndPassword.length > 1) ? userAndPassword[1] : "");
        }
        return new ConnectionInfo(connectString, credentials);
    }

    public ConnectionInfo getASMConnectionInfo(String asmName, int version) throws ASMException {
        return getASMConnectionInfo(asmName);
    }
}
