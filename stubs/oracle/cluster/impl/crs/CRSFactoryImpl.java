/*
 * Stand-in for the cluster software's CRSFactoryImpl, which cannot be had
 * here: the resources are those the cluster description lists under
 * "resources", with their attributes as resource.<name>.<ATTRIBUTE>, each
 * with one instance; the servers are the nodes, their state server.<node>.STATE.
 */
package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.crs.CRSException;
import oracle.cluster.util.ClusterDescription;

public class CRSFactoryImpl {
    public static CRSFactoryImpl getInstance() {
        return new CRSFactoryImpl();
    }

    public Filter getFilter(Filter.Comparator comparator, String attribute, String value) {
        return new Filter(attribute, value);
    }

    private static String attribute(CRSEntity.Type type, String name, String attribute) {
        if (attribute.equals(ResourceType.Server.NAME.name())) {
            return name;
        }
        return ClusterDescription.get(((type == CRSEntity.Type.Server) ? "server." : "resource.")
                                      + name + "." + attribute);
    }

    /**
     * @return for each entity that passes the filter (all when null) the
     * asked attributes that it has, by the entity's id
     */
    public Map<String, Map<String, String>> searchEntities(CRSEntity.Type type, boolean unused,
                                                           Filter filter, String[] attributes)
        throws CRSException {
        Map<String, Map<String, String>> entities = new LinkedHashMap<String, Map<String, String>>();
        for (String name : ClusterDescription.list((type == CRSEntity.Type.Server) ? "nodes" : "resources")) {
            if (filter != null && !filter.matches(attribute(type, name, filter.getAttribute()))) {
                continue;
            }
            Map<String, String> values = new LinkedHashMap<String, String>();
            for (String attribute : attributes) {
                String value = attribute(type, name, attribute);
                if (value != null) {
                    values.put(attribute, value);
                }
            }
            entities.put((type == CRSEntity.Type.ResourceInstance) ? name + " 1 1" : name, values);
        }
        return entities;
    }

    public ResourcePermissionsImpl getPermissions(String resource, String acl) throws CRSException {
        return new ResourcePermissionsImpl(resource, acl);
    }

    public ResourceAttribute create(String name, String value) {
        return new ResourceAttribute(name, value);
    }

    /**
     * @return the names of the resources whose attribute has the given value
     */
    public List<ResourceAttribute> searchResources(ResourceAttribute match) throws CRSException {
        List<ResourceAttribute> names = new ArrayList<ResourceAttribute>();
        for (String name : ClusterDescription.list("resources")) {
            if (match.getValue().equals(attribute(CRSEntity.Type.Resource, name, match.getName()))) {
                names.add(new ResourceAttribute(ResourceType.Server.NAME.name(), name));
            }
        }
        return names;
    }
}
