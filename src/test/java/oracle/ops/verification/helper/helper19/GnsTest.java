/*
 * Checks the GNS options against GNS, a server-type configuration with a domain, a subdomain, a
 * VIP and per-node enabled and running lists, plus hosts entries that map names to addresses. The
 * credential tests instead read a client data file that each test writes to the temp directory.
 */
package oracle.ops.verification.helper.helper19;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GnsTest extends HelperTestSupport {
    /**
     * node1 has GNS enabled but not running, while node2 runs both GNS and its VIP.
     * two.example.com maps to two addresses.
     */
    static final String GNS = String.join("\n",
        "gns.type=SERVER", "gns.domain=example.com", "gns.subdomain=grid.example.com",
        "gns.vip.name=gnsvip.example.com", "gns.vip.addresses=10.1.0.50,fd00::50",
        "gns.enabled=node1,node2", "gns.running=node2", "gns.vip.enabled=node2", "gns.vip.running=node2",
        "hosts.one.example.com=10.1.0.60", "hosts.two.example.com=10.1.0.61,10.1.0.62", "");

    @Test
    void domainAndVIP() throws Exception {
        // The two VIP addresses are joined by a comma, and the IPv6 address is printed in full,
        // uncompressed form.
        assertTrue(run(GNS, "-getGNSDomainAndVip").startsWith("<RESULT>SUCC</RESULT><STATUS>0</STATUS><MSG>"
            + "<GNS_DOMAIN_NAME>example.com</GNS_DOMAIN_NAME>"
            + "<GNS_SERVICE_DOMAIN_NAME>grid.example.com</GNS_SERVICE_DOMAIN_NAME>"
            + "<GNS_VIP_NAME>gnsvip.example.com</GNS_VIP_NAME><GNS_TYPE>SERVER</GNS_TYPE>"
            + "<GNS_VIP_ADDRESS>10.1.0.50,fd00:0:0:0:0:0:0:50</GNS_VIP_ADDRESS></MSG>"));
    }

    @Test
    void clientClusterHasNoVIP() throws Exception {
        // A client configuration prints empty tags for the values it lacks instead of failing.
        String out = run("gns.type=CLIENT\ngns.domain=example.com\n", "-getGNSDomainAndVip");
        assertTrue(out.contains("<GNS_SERVICE_DOMAIN_NAME></GNS_SERVICE_DOMAIN_NAME><GNS_VIP_NAME></GNS_VIP_NAME>"
            + "<GNS_TYPE>CLIENT</GNS_TYPE><GNS_VIP_ADDRESS></GNS_VIP_ADDRESS>"), out);
    }

    @Test
    void noGNSIsAnError() throws Exception {
        // With no gns keys at all the option fails.
        assertTrue(run("", "-getGNSDomainAndVip").startsWith(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>GNS is not configured</MSG>"));
    }

    @Test
    void resourceStatusByNode() throws Exception {
        String out = run(GNS, "-getGNSResourceStatus", "node1,node2");
        // There is one GNS_DETAILS block per node in the order given; node1 reports only that GNS
        // is enabled.
        assertTrue(out.startsWith("<RESULT>SUCC</RESULT><MSG><GNS_DETAILS><GNS_NODE>node1</GNS_NODE>"
            + "<GNS_ENABLE>true</GNS_ENABLE><GNS_RUN>false</GNS_RUN><VIP_ENABLE>false</VIP_ENABLE>"
            + "<VIP_RUN>false</VIP_RUN></GNS_DETAILS></MSG>"), out);
        assertTrue(out.contains("<GNS_NODE>node2</GNS_NODE><GNS_ENABLE>true</GNS_ENABLE><GNS_RUN>true</GNS_RUN>"
            + "<VIP_ENABLE>true</VIP_ENABLE><VIP_RUN>true</VIP_RUN>"), out);
        assertTrue(out.contains("<VRES>0</VRES>"), out);
    }

    @Test
    void unknownNodeIsAnError() throws Exception {
        // node7 is not in the nodes line, so it gets an ERROR naming it.
        assertTrue(run(GNS, "-getGNSResourceStatus", "node1,node7").contains(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>node node7 is not a node of the cluster</MSG>"));
    }

    @Test
    void credentialGivesSubdomainAndAddresses() throws Exception {
        // The addresses are separated by a comma and a space; each gets its own tag, trimmed, with
        // IPv6 in full form.
        String file = write("client.data", "subdomain=grid.example.com\ndiscoveryAddresses=10.1.0.50, fd00::50\n").toString();
        assertTrue(run("", "-validateGNSCredential", file).startsWith("<RESULT>SUCC</RESULT><STATUS>0</STATUS><MSG>"
            + "<GNS_DOMAIN_NAME>grid.example.com</GNS_DOMAIN_NAME><GNS_VIP_ADDRESS>10.1.0.50</GNS_VIP_ADDRESS>"
            + "<GNS_VIP_ADDRESS>fd00:0:0:0:0:0:0:50</GNS_VIP_ADDRESS></MSG>"));
    }

    @Test
    void credentialErrors() throws Exception {
        // A missing subdomain gives one error naming the file, and a file that does not exist
        // gives another.
        String file = write("client.data", "discoveryAddresses=10.1.0.50\n").toString();
        assertTrue(run("", "-validateGNSCredential", file).startsWith("<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>"
            + "GNS client data file " + file + " lacks the subdomain or the discovery addresses</MSG>"));
        assertTrue(run("", "-validateGNSCredential", file + ".missing").startsWith(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>GNS client data file " + file + ".missing does not exist"));
    }

    @Test
    void validGNSVIP() throws Exception {
        assertTrue(run(GNS, "-isValidGNSVIP", "10.1.0.50", "true").contains("<IS_VALID_GNS>true</IS_VALID_GNS>"));
        assertTrue(run(GNS, "-isValidGNSVIP", "one.example.com", "false").contains("<IS_VALID_GNS>true</IS_VALID_GNS>"));
        assertTrue(run(GNS, "-isValidGNSVIP", "two.example.com", "false").contains("<IS_VALID_GNS>false</IS_VALID_GNS>"));
        // An empty VIP is an ERROR.
        assertTrue(run(GNS, "-isValidGNSVIP", "", "true").startsWith(
            "<RESULT>ERROR</RESULT><STATUS>3</STATUS><MSG>GNS VIP is empty</MSG>"));
    }
}
