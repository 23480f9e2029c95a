/*
 * Stand-in for the cluster software's ServerFactory, which cannot be had
 * here: the nodes are those the cluster description lists under "nodes".
 */
package oracle.cluster.server;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.ClusterDescription;

public class ServerFactory {
    public static ServerFactory getInstance() throws SoftwareModuleException {
        return new ServerFactory();
    }

    public Node getNode(String name) throws ServerException {
        if (!ClusterDescription.list("nodes").contains(name)) {
            throw new ServerException("node " + name + " is not a node of the cluster");
        }
        return new Node(name);
    }
}
