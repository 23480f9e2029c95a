/*
 * Checks the network, VIP and SCAN options against two descriptions. NETWORKS holds two networks
 * with their subnets, DHCP types and VIPs; SCAN holds a SCAN name with two SCAN VIPs and their
 * listeners. The SCAN info tests join both descriptions, since the SCAN VIPs refer to network 1.
 */
package oracle.ops.verification.helper.helper19;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NetworkTest extends HelperTestSupport {
    /**
     * Network 1 has no dhcp keys; network 2 has IPv4 DHCP and IPv6 AUTOCONFIG. v2 runs nowhere,
     * and v3 has a static address besides its dynamic ones.
     */
    static final String NETWORKS = String.join("\n",
        "networks=1,2",
        "network.1.subnet.IPv4=10.1.0.0", "network.1.mask.IPv4=255.255.0.0", "network.1.interfaces=eth0,eth3",
        "network.2.subnet.IPv4=10.2.0.0", "network.2.mask.IPv4=255.255.255.0", "network.2.dhcp.IPv4=DHCP",
        "network.2.subnet.IPv6=fd00::", "network.2.mask.IPv6=64", "network.2.dhcp.IPv6=AUTOCONFIG",
        "network.2.interfaces=eth1",
        "vips=v1,v2,v3",
        "vip.v1.network=1", "vip.v1.node=node1", "vip.v1.addresses=10.1.0.11", "vip.v1.running=node1",
        "vip.v2.network=1", "vip.v2.node=node2", "vip.v2.addresses=10.1.0.12",
        "vip.v3.network=2", "vip.v3.node=node1", "vip.v3.addresses=10.2.0.99",
        "vip.v3.dynamicAddresses=10.2.0.13,fd00::13", "vip.v3.running=node2", "");
    /**
     * Only s1 has a running node, and its listener L1 has two ports; s2 and L2 list no running
     * node.
     */
    static final String SCAN = String.join("\n",
        "scan.name=scan.example.com", "scan.vips=s1,s2",
        "scanvip.s1.network=1", "scanvip.s1.addresses=10.1.0.21", "scanvip.s1.running=node2",
        "scanvip.s1.listener=L1",
        "scanvip.s2.network=1", "scanvip.s2.addresses=10.1.0.22", "scanvip.s2.listener=L2",
        "scanlistener.L1.ports=1521,1600", "scanlistener.L1.invitedNodes=node1,node2",
        "scanlistener.L1.running=node2", "scanlistener.L2.ports=1522", "");

    @Test
    void networkInfo() throws Exception {
        // The interfaces are joined by a colon and the subnet is printed as NET_SUBDOMAIN; network
        // 1 is PUB and network 2 is PVT.
        assertTrue(run(NETWORKS, "-getNetworkInfo", "1").startsWith(
            "<RESULT>SUCC</RESULT><MSG>"
            + "<NET_INTERFACE>eth0:eth3</NET_INTERFACE><NET_SUBDOMAIN>10.1.0.0</NET_SUBDOMAIN>"
            + "<NET_CLASS>PUB</NET_CLASS></MSG>"));
        assertTrue(run(NETWORKS, "-getNetworkInfo", "2").contains("<NET_INTERFACE>eth1</NET_INTERFACE>"
            + "<NET_SUBDOMAIN>10.2.0.0</NET_SUBDOMAIN><NET_CLASS>PVT</NET_CLASS>"));
    }

    @Test
    void networkInfoErrors() throws Exception {
        // A number with no network and a word that is not a number give different errors.
        assertTrue(run(NETWORKS, "-getNetworkInfo", "3").startsWith(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>network 3 does not exist</MSG>"));
        assertTrue(run(NETWORKS, "-getNetworkInfo", "one").startsWith(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>invalid network number</MSG>"));
    }

    @Test
    void vipExists() throws Exception {
        // node2 has v2 configured, though not running; node3 has no VIP, which gives a WARN with
        // status 1.
        assertTrue(run(NETWORKS, "-vipExists", "node2").startsWith(
            "<RESULT>SUCC</RESULT><STATUS>0</STATUS><MSG>vip's found</MSG>"));
        assertTrue(run(NETWORKS, "-vipExists", "node3").startsWith(
            "<RESULT>WARN</RESULT><STATUS>1</STATUS><MSG>no vips</MSG>"));
    }

    @Test
    void vipNetworkInfoShowsRunningVIPsByDHCPType() throws Exception {
        // Only running VIPs are listed, so v2 is absent, and v3 shows its dynamic addresses rather
        // than 10.2.0.99. A network with both address families reports both, each entry ends in a
        // space, and a family with no dhcp key shows NONE.
        String out = run(NETWORKS, "-getVIPNetworkInfo");
        assertTrue(out.contains("<NETWORK_INFO><NET_NUMBER>1</NET_NUMBER><IP_TYPE>IPv4</IP_TYPE><VIP_INFO>"
            + "<IPv4><NET_TYPE>NONE</NET_TYPE><VIPS>v1/10.1.0.11 </VIPS></IPv4></VIP_INFO>"
            + "<SUBNET_INFO><IPv4,10.1.0.0 255.255.0.0></SUBNET_INFO></NETWORK_INFO>"), out);
        assertTrue(out.contains("<NETWORK_INFO><NET_NUMBER>2</NET_NUMBER><IP_TYPE>both</IP_TYPE><VIP_INFO>"
            + "<IPv4><NET_TYPE>DHCP</NET_TYPE><VIPS>v3/10.2.0.13 </VIPS></IPv4>"
            + "<IPv6><NET_TYPE>AUTOCONFIG</NET_TYPE><VIPS>v3/fd00:0:0:0:0:0:0:13 </VIPS></IPv6></VIP_INFO>"
            + "<SUBNET_INFO><IPv4,10.2.0.0 255.255.255.0><IPv6,fd00:: 64></SUBNET_INFO></NETWORK_INFO>"), out);
    }

    @Test
    void dynamicNetwork() throws Exception {
        // There is one entry per network in list order: network 1 is FALSE and network 2 is TRUE.
        assertTrue(run(NETWORKS, "-checkDynamicNetwork").contains(
            "<MSG><DYNAMIC_NETWORK>FALSE</DYNAMIC_NETWORK><DYNAMIC_NETWORK>TRUE</DYNAMIC_NETWORK></MSG>"));
    }

    @Test
    void scanName() throws Exception {
        assertTrue(run(SCAN, "-getScanName").contains("<MSG><SCN_NME>scan.example.com</SCN_NME></MSG>"));
        assertTrue(run("", "-getScanName").startsWith(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>SCAN is not configured</MSG>"));
    }

    @Test
    void scanInfoGivesAllPorts() throws Exception {
        // s1 runs on node2, and L1 lists both ports; node1, invited but not among L1's running
        // nodes, shows OFFLINE. s2 has no running node, so its RUN_NODE is unknown, and SCN_COUNT
        // 2 closes the message before VRES 0.
        String out = run(NETWORKS + SCAN, "-getScanInfo");
        assertTrue(out.contains("<SCN_NME>scan.example.com</SCN_NME><SCN_CLIENT_CLUSTER>false</SCN_CLIENT_CLUSTER>"
            + "<NET_DETAILS><NET_NUM>1</NET_NUM><DHCP_TYPE_IPV4>NONE</DHCP_TYPE_IPV4><SUBNETS><SUBNET_DETAILS>"
            + "<SUBNET_TYPE>IPv4</SUBNET_TYPE><SUBNET>10.1.0.0</SUBNET></SUBNET_DETAILS></SUBNETS></NET_DETAILS>"
            + "<SCN_DETAILS><USR_ASGN_NAME>s1</USR_ASGN_NAME><SCN_ADDR_DETAILS><ADDR_TYPE>IPv4</ADDR_TYPE>"
            + "<SCN_ADDR>scan.example.com/10.1.0.21</SCN_ADDR></SCN_ADDR_DETAILS><RUN_NODE>node2</RUN_NODE>"
            + "<LSNR_NME>L1</LSNR_NME><LSNR_PORT>1521 1600</LSNR_PORT><LSNR_NODE_STATUS>node1,OFFLINE"
            + "</LSNR_NODE_STATUS><REG_INVITED_NODES>node1,node2</REG_INVITED_NODES><VIP_RUN>true</VIP_RUN>"
            + "<LSNR_RUN>true</LSNR_RUN></SCN_DETAILS>"), out);
        assertTrue(out.contains("<USR_ASGN_NAME>s2</USR_ASGN_NAME>"), out);
        assertTrue(out.contains("<RUN_NODE>unknown</RUN_NODE><LSNR_NME>L2</LSNR_NME>"), out);
        assertTrue(out.contains("<SCN_COUNT>2</SCN_COUNT></MSG>" + System.lineSeparator() + "<VRES>0</VRES>"), out);
    }

    @Test
    void scanDetailsGiveTheFirstPortOnly() throws Exception {
        // -getscan reports only the first port of L1.
        assertTrue(run(NETWORKS + SCAN, "-getscan").contains("<LSNR_PORT>1521</LSNR_PORT>"));
    }

    @Test
    void scanInfoErrors() throws Exception {
        // Without SCAN keys the whole option is an ERROR, PRVF-5054.
        assertTrue(run(NETWORKS, "-getScanInfo").startsWith("<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>PRVF-5054 : "));
        // Emptying s2's listener gives a PRVF-5059 ERROR line without a status, yet both VRES and
        // the returned status are 1.
        String out = run(NETWORKS + SCAN + "scanvip.s2.listener=\n", "-getScanInfo");
        assertTrue(out.contains("<RESULT>ERROR</RESULT><MSG>PRVF-5059 : "), out);
        assertTrue(out.contains("SCAN VIP s2 has no listener</MSG>" + System.lineSeparator() + "<VRES>1</VRES>"), out);
        assertEquals(1, status);
    }
}
