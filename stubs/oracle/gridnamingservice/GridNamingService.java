/*
 * Stand-in for the cluster software's GridNamingService client, which
 * cannot be had here: reads gns.type, gns.domain and gns.subdomain from the
 * cluster description.
 */
package oracle.gridnamingservice;

import oracle.cluster.util.ClusterDescription;

public class GridNamingService {
    /** answer to a query */
    public static class QueryResult {
        private final String m_subdomain;

        QueryResult(String subdomain) {
            m_subdomain = subdomain;
        }

        public String getSubdomain() {
            return m_subdomain;
        }
    }

    public static void initialize(int version) throws GridNamingServiceException {
        if (ClusterDescription.get("gns.type") == null) {
            throw new GridNamingServiceException("GNS is not configured");
        }
    }

    public static GNSClusterTypes getClusterType() {
        return GNSClusterTypes.valueOf(ClusterDescription.get("gns.type").toUpperCase());
    }

    public static String getConfigDomain() {
        return ClusterDescription.get("gns.domain");
    }

    public static QueryResult query(QueryTypes type) throws GridNamingServiceException {
        return new QueryResult(ClusterDescription.get("gns.subdomain"));
    }
}
