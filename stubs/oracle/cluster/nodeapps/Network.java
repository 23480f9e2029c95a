/*
 * Stand-in for the cluster software's Network, which cannot be had here:
 * reads network.<number>.* from the cluster description.
 */
package oracle.cluster.nodeapps;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.network.DHCPServerType;
import oracle.cluster.network.NetworkAdapter;
import oracle.cluster.network.Subnet;
import oracle.cluster.util.ClusterDescription;
import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;

public class Network {
    private final int m_number;

    Network(int number) {
        m_number = number;
    }

    private String key(String name) {
        return "network." + m_number + "." + name;
    }

    public int getNumber() {
        return m_number;
    }

    /**
     * @return the subnet of each IP type the network has
     */
    public Map<IPAddrType, Subnet> subnets() {
        Map<IPAddrType, Subnet> subnets = new EnumMap<IPAddrType, Subnet>(IPAddrType.class);
        for (IPAddrType type : IPAddrType.values()) {
            String subnet = ClusterDescription.get(key("subnet." + type));
            if (subnet != null) {
                subnets.put(type, new Subnet(subnet, ClusterDescription.get(key("mask." + type))));
            }
        }
        return subnets;
    }

    /**
     * @return the IPv4 subnet, or the IPv6 one on a network without IPv4
     */
    public Subnet subnet() {
        return subnets().values().iterator().next();
    }

    /**
     * @return IPv4, IPv6 or both
     */
    public String addressType() {
        Map<IPAddrType, Subnet> subnets = subnets();
        return (subnets.size() > 1) ? "both" : subnets.keySet().iterator().next().toString();
    }

    /**
     * @return the DHCP type of each IP type the network has, NONE when not described
     */
    public Map<IPAddrType, DHCPServerType> dhcpServerTypes() {
        Map<IPAddrType, DHCPServerType> types = new EnumMap<IPAddrType, DHCPServerType>(IPAddrType.class);
        for (IPAddrType type : subnets().keySet()) {
            String dhcp = ClusterDescription.get(key("dhcp." + type));
            types.put(type, (dhcp == null) ? DHCPServerType.NONE : DHCPServerType.valueOf(dhcp.toUpperCase()));
        }
        return types;
    }

    public DHCPServerType dhcpServerType() {
        return dhcpServerTypes().get(IPAddrType.IPv4);
    }

    public DHCPServerType dhcpServerTypeIPv6() {
        return dhcpServerTypes().get(IPAddrType.IPv6);
    }

    public List<NetworkAdapter> networkAdapters() {
        List<NetworkAdapter> adapters = new ArrayList<NetworkAdapter>();
        for (String name : ClusterDescription.list(key("interfaces"))) {
            adapters.add(new NetworkAdapter(name));
        }
        return adapters;
    }

    public List<VIP> getVIPs() {
        return NodeAppsFactory.vips(null, m_number);
    }
}
