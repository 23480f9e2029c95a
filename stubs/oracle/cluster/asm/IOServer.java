/*
 * Stand-in for the cluster software's IOServer, which cannot be had here:
 * reads ioserver.count and ioserver.running from the cluster description.
 */
package oracle.cluster.asm;

import oracle.cluster.crs.CRSResource;
import oracle.cluster.util.ClusterDescription;

public class IOServer {
    IOServer() {
    }

    public int getCount() {
        return Integer.parseInt(ClusterDescription.get("ioserver.count"));
    }

    public CRSResource crsResource() {
        return new CRSResource(ClusterDescription.list("ioserver.running"));
    }
}
