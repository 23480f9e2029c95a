/*
 * Command-line helper for cluster verification that answers one query per run and prints the
 * answer as tagged text for its caller to parse. main checks that the local host name resolves,
 * gets a method name from parseArguments, and processCommandLine invokes that public String[]
 * method by reflection on a fresh instance whose constructor registers every option. The command
 * methods read node applications, SCAN, GNS, ASM, CRS resources, databases, OPatch inventories and
 * the OCR and OLR registries, or run a SQL query over a local JDBC connection. Outcomes travel
 * mainly in the printed success, warning or error results and the VRES status, and main only tells
 * RESULT_EXCEP apart from every other return value.
 */
package oracle.ops.verification.helper.helper19;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.cluster.asm.ASM;
import oracle.cluster.asm.ASMException;
import oracle.cluster.asm.ASMFactory;
import oracle.cluster.asm.ASMInstance;
import oracle.cluster.asm.ASMMode;
import oracle.cluster.asm.ClusterASM;
import oracle.cluster.asm.ConnectionInfo;
import oracle.cluster.asm.DiskGroup;
import oracle.cluster.asm.IOServer;
import oracle.cluster.common.NodeRole;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.GNSProperties;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.crs.ResourcePermissions;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.database.DatabaseInstance;
import oracle.cluster.database.InstanceException;
import oracle.cluster.database.MgmtDatabase;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.gns.GNS;
import oracle.cluster.gns.GNSException;
import oracle.cluster.gns.GNSFactory;
import oracle.cluster.gns.GNSUtils;
import oracle.cluster.gns.GNSVIP;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.install.InstallException;
import oracle.cluster.network.DHCPServerType;
import oracle.cluster.network.NetworkAdapter;
import oracle.cluster.network.Subnet;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.nodeapps.NetworkException;
import oracle.cluster.nodeapps.NodeAppsFactory;
import oracle.cluster.nodeapps.VIP;
import oracle.cluster.scan.Scan;
import oracle.cluster.scan.ScanException;
import oracle.cluster.scan.ScanFactory;
import oracle.cluster.scan.ScanListener;
import oracle.cluster.scan.ScanVIP;
import oracle.cluster.scan.ScanVIPException;
import oracle.cluster.server.Node;
import oracle.cluster.server.ServerException;
import oracle.cluster.server.ServerFactory;
import oracle.cluster.server.ServerGroup;
import oracle.cluster.server.ServerGroupException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.NotRunningException;
import oracle.gridnamingservice.GNSClusterTypes;
import oracle.gridnamingservice.GridNamingService;
import oracle.gridnamingservice.GridNamingServiceException;
import oracle.gridnamingservice.QueryTypes;
import oracle.jdbc.driver.OracleConnection;
import oracle.opatch.OPatchSDK;
import oracle.opatch.OneOffEntry;
import oracle.opatch.opatchsdk.OPatchContext;
import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.has.VIPNotFoundException;
import oracle.ops.mgmt.nativesystem.NativeException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.rawdevice.OCR;
import oracle.ops.mgmt.rawdevice.OCRException;
import oracle.ops.mgmt.rawdevice.OLR;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.helper.CVUHelper;

/**
 * This class defines support methods for cvu
 */
public class CVUHelper19 extends CVUHelper {
    /**
     * defines the methods and usage
     */
    public CVUHelper19() {
        // Each registration pairs an option word with an argument count, the name of a public
        // method of this class taking String[] (the only shape processCommandLine can find by
        // reflection), and usage text for displayUsage. In every entry here the count is at least
        // one more than the highest args index its method reads, which fits a count that includes
        // the option word itself: -getOPatchStatus has 3 and reads args[1] and args[2], while
        // -getVIPNetworkInfo has 1 and reads none. Renaming a method means renaming it here too,
        // or the reflective lookup of that name fails.
        addCommandLineOption("-getSupportedMethods", 2, "getSupportedMethods",
                             "displays supported args");
        addCommandLineOption("-getNetworkInfo", 2,
                             "getNetworkInfo", 
                             "Get subnet, interface and classification for given network");
        addCommandLineOption("-vipExists", 2,
                             "isVIPExists", 
                             "checks that there is at least one VIP configured on the cluster");
        addCommandLineOption("-getVIPNetworkInfo", 1,
                             "getVIPNetworkInfo",
                             "Get the IP type, network type and VIPs associated for each network");
        addCommandLineOption("-getscan", 1,
                             "getScanDetails", 
                             "Gets scan name and IP's");
        addCommandLineOption("-getScanInfo", 1, "getScanInfo",
                             "Gets scan name, IP's and multiple scan ports");
        addCommandLineOption("-getcrsresown", 1,
                             "getCRSResOwners", 
                             "Gets owners of CRS resources");
        addCommandLineOption("-getCRSNodesStatus", 1, 
                             "getCRSNodesStatus", 
                             "Gets the CRS status of all the cluster nodes");
        addCommandLineOption("-isValidOCRStorage", 2, "isValidOCRStorage",
                             "check if given location is valid ocr storage");
        addCommandLineOption("-getCRSUser", 1, "getCRSUser",
                           "gets the clusterware home user name");
        addCommandLineOption("-getGNSDomainAndVip", 1, "getGNSDomainAndVIP",
        "gets the gns domain name and vip if any");
        addCommandLineOption("-getGNSResourceStatus", 2, 
                             "getGNSResourceStatus", 
                             "gets the gns and GNSVIP resource status on all nodes");
        addCommandLineOption("-getScanName", 1,
                             "getScanName", 
                             "gets the SCAN name");
        addCommandLineOption("-checkASMRunning", 2, "checkASMRunning",
                             "check if ASM is running on nodes");
        addCommandLineOption("-getIOServerNodes", 1, "getIOServerNodes",
                             "get nodes IOServers are running");
        addCommandLineOption("-getDiskGroupCount", 1, "getDiskGroupCount",
                             "get number of diskgroups from crs");
        addCommandLineOption("-getOPatchStatus", 3, "getOPatchStatus",
                             "return status (installed/missing) for a given oracle patch for the given oracle home");
        addCommandLineOption("-getOraclePatchList", 2, "getOraclePatchList", "return list of all the patches installed on the given oracle home");
        addCommandLineOption("-getCSSMode", 1, "getCSSMode",
                             "return CSS mode");
        addCommandLineOption("-getASMResourceAttribute", 2,
                             "getASMResourceAttribute", 
                             "return ASM resource attribute value");
        addCommandLineOption("-getNodeRole", 3, "getNodeRole",
                             "returns either configured or active node role");
        addCommandLineOption("-getNodeNames", 2, "getNodeNames",
                             "Gets list of cluster node names of specified role");
        addCommandLineOption("-validateGNSCredential", 2, 
                             "validateGNSCredential",
                             "It validates the data client file and returns domain name");
        addCommandLineOption("-checkDynamicNetwork", 1, "checkDynamicNetwork",
                             "It returns true if there is dynamic network otherwise false");
        addCommandLineOption("-getPolicyDBInfo", 1, "getPolicyDBInfo",
                             "get the policy managed database information such as database name and oracle home");
        addCommandLineOption("-getDBInfo", 1, "getDBInfo",
                             "get the admin managed and policy managed database information");
        addCommandLineOption("-getOCRLocations", 1, "getOCRLocations",
                             "reads the ocr locations by calling to procr_getconfig");
        addCommandLineOption("-getDBServiceCount", 1, "getDBServiceCount",
                             "get the total number of DB service resources configured");
        addCommandLineOption("-getDbNodes", 2, "getDbNodes",
                             "Gets list of cluster nodes for a specified unique database");
        addCommandLineOption("-isValidGNSVIP", 3, "isValidGNSVIP",
                             "Check if GNS VIP is valid for more than one IP");
        addCommandLineOption("-getDatabaseInfos", 1, "getDatabaseInfos",
                             "Gets database unique names, oracle homes, and versions of all configured databases " +
                             " on the cluster");
        addCommandLineOption("-runASMQuery", 4, "runASMQuery",
                             "Runs the specified SQL query and return the output");
        addCommandLineOption("-getASMConnectionInfo", 3,
                             "getASMConnectionInfo",
                             "Gets ASM connection information");
       addCommandLineOption("-getASMPWFile", 1, "getASMPWFile",
                             "Gets ASM password file location");    

        addCommandLineOption("-runMgmtDBQuery", 4, "runMgmtDBQuery",
                     "Runs the specified SQL query and return the output");
	 addCommandLineOption("-getRegistryValue", 3, "getRegistryValue",	
				      "Gets OCR/OLR key values");
        addCommandLineOption("-getPatchLevelFromOLR", 1, "getPatchLevelFromOLR", "Gets patch level from OLR");	
       addCommandLineOption("-isMgmtDBRunning", 1, "isMgmtDBRunning",
             "check if MGMTDB instance is running");
	}

    /**
     * prints supported methods and return success
     * @param args command line arguments to helper
     * @return 0
     */
    public int getSupportedMethods(String[] args) {
        // displayUsage(false) prints the registered option table, and the VRES status is then
        // reported as success unconditionally.
        displayUsage(false);
        displayVRESStatus(RESULT_SUCC);
        return RESULT_SUCC;
    }

    /**
     * Provides network information for an the specified network
     *
     * @param args command line arguments containing network number
     * @return 0
     */
    public int getNetworkInfo(String[] args) {
        // status starts as success and each catch below sets it to 0. args[1] must hold the
        // network number; it is parsed inside the try, so a non-numeric value lands in the
        // NumberFormatException catch with the fixed text invalid network number.
        int status = RESULT_SUCC;
        try {
            int networkNumber = Integer.parseInt(args[1]);
            NodeAppsFactory naf = NodeAppsFactory.getInstance();
            Trace.out("got nodeapps factor");
            Network nw = naf.getNetwork(networkNumber);
            Subnet subnet = nw.subnet();
            Trace.out("got subnet");
            // Classification depends only on the number: network 1 is reported as PUB and every
            // other number, for example 2, as PVT, whatever the network's own settings are.
            String subnetTypeStr = "PVT";
            if(networkNumber == 1) {
                subnetTypeStr = "PUB";
            }
            List<NetworkAdapter> ifsList = nw.networkAdapters();
            StringBuilder ifStr = new StringBuilder();
            // A null or empty adapter list still yields a success result, with an empty
            // NET_INTERFACE element.
            if ((ifsList == null) || (ifsList.size() == 0)) {
                Trace.out("iflist is empty");
                ifStr.append("");
            } else {
                Iterator<NetworkAdapter> iter = ifsList.iterator();
                int i = 0;
                while (iter.hasNext()) {
                    NetworkAdapter na = iter.next();
                    ifStr.append(na.getAdapterName());
                    // The separator follows every adapter except the last, so adapters a, b and c
                    // (size 3) give a: at i=0, b: at i=1 and plain c at i=2, producing a:b:c.
                    if (i < (ifsList.size() - 1)) {
                        ifStr.append(":");
                    }
                    i++;
                }
                Trace.out("creating non-empty iflist");
            }
            // The three elements are concatenated with no enclosing element; NET_SUBDOMAIN carries
            // the name of the network's subnet.
            displaySuccessResult("<NET_INTERFACE>" + ifStr.toString() + "</NET_INTERFACE>" +
                                 "<NET_SUBDOMAIN>" + subnet.getName() + "</NET_SUBDOMAIN>" +
                                 "<NET_CLASS>" + subnetTypeStr + "</NET_CLASS>");
            displayVRESStatus(RESULT_SUCC);

        } catch (NotExistsException e) {
            // Every failure path prints the exception message, or the fixed text for a bad number,
            // with RESULT_EXCEP and sets status to 0; no VRES status is printed on these paths.
            Trace.out("network resource does not exist");
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            status = 0;
        } catch (NumberFormatException e) {
            displayErrorResult("invalid network number", RESULT_EXCEP);
            status = 0;
        } catch (NetworkException e) {
            Trace.out("network resource error");
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            status = 0;
        } catch (SoftwareModuleException e) {
            Trace.out("out of space");
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            status = 0;

        }
        return status;
    }

    
      /**
     * Determines if there is a vip that is configured
     * on this cluster
     *
     * @param args command line args
     *             where first arg is nodename
     * @return 0
     */
    public int isVIPExists(String[] args) {
        // args[1] is the node name handed to getVIPs along with a null second argument. status is
        // never changed from its initial value, so the method returns RESULT_SUCC whether VIPs
        // were found, none were found (a warning) or the lookup threw (an error); only the printed
        // result tells them apart.
        String nodeName = args[1];
        int status = RESULT_SUCC;
        Trace.out(2, "Entry");
        List<VIP> viplist = null;
        try {
            NodeAppsFactory naf = NodeAppsFactory.getInstance();
            viplist = naf.getVIPs(nodeName, null);
        
            // An empty list is a warning rather than an error: the lookup worked but found no VIP.
            if (viplist.size() == 0) {
                displayWarningResult("no vips", RESULT_WARN);
            }
            else {
                displaySuccessResult("vip's found", RESULT_SUCC);
                status = RESULT_SUCC;
            }
        
        } catch (SoftwareModuleException e) {
            Trace.out("software module exception" + e.getMessage());
            displayErrorResult("error checking", RESULT_EXCEP);
        }
       
        Trace.out(2, "Exit");
        return status;
    }

    /**
     * Provides IP Type and network classification information of all 
     * the networks and VIPs associated with them 
     *
     * @param args command line args where first arg is nodename
     * @return Success with IP Type and network classification information
     * otherwise returns error
     */
    public int getVIPNetworkInfo(String[] args) {
        // Builds one NETWORK_INFO block per network: NET_NUMBER, IP_TYPE, a VIP_INFO block with
        // one child element per IP address type in the network's DHCP server type map, then
        // SUBNET_INFO. Inside each IP-type element, NET_TYPE is that type's DHCP server type and
        // VIPS lists the network's running VIPs as name/address pairs. All blocks are joined into
        // a single success result printed after the loop, so an exception leaves no partial
        // output.
        NodeAppsFactory nodeApps = null;
        List<Network> netList = null;
        StringBuilder vipInfo = new StringBuilder();
        int status = RESULT_SUCC;

        try {
            nodeApps = NodeAppsFactory.getInstance();
            netList = nodeApps.getNetworks();
            for (Network net : netList) {
                vipInfo.append("<NETWORK_INFO>");
                vipInfo.append("<NET_NUMBER>");
                vipInfo.append(net.getNumber());
                vipInfo.append("</NET_NUMBER>");
                vipInfo.append("<IP_TYPE>");
                vipInfo.append(net.addressType().toString());
                vipInfo.append("</IP_TYPE>");
                vipInfo.append("<VIP_INFO>");
                // Get DHCP Server type map for this network
                Map<IPAddrType, DHCPServerType> dhcpServerTypeMap =
                        net.dhcpServerTypes();
                // for each IP Type get the DHCP type
                for (IPAddrType ipAddrType : dhcpServerTypeMap.keySet()) {
                    // The VIP list is walked once per IP address type, so a network with two
                    // address types visits each VIP twice and picks the address of the matching
                    // type each time.
                    String ipType=ipAddrType.toString();
                    Trace.out("IP type: "+ipAddrType.toString());
                    DHCPServerType dhcpServerType =
                        dhcpServerTypeMap.get(ipAddrType);
                    // vipAddrInfo is rebuilt for each IP type so addresses of different types
                    // never mix in one VIPS element.
                    StringBuilder vipAddrInfo =
                            new StringBuilder("");
                    for (VIP vip : net.getVIPs()) {
                        Node node = null;
                        try
                        {
                            // Only VIPs running on some node are listed; runningNode throws
                            // NotRunningException for a stopped VIP and the continue skips that
                            // VIP without affecting the others.
                            node = vip.runningNode();
                            Trace.out("VIP is running on node "+node.toString());
                        }
                        catch (NotRunningException e)
                        {
                            Trace.out("VIP is not running on any node");
                            continue;
                        }
                        
                        Map<IPAddrType, InetAddress> inetAddressMap =
                            vip.addresses();
                        Map<IPAddrType, InetAddress> dhcpInetAddressMap =
                            vip.dynamicAddresses();
                        String vipName = vip.getVipName();
                        Trace.out("VIP name : "+vipName);
                        String vipAddress = null;
                        // The address source follows the network's DHCP setting for this IP type:
                        // any type other than NONE reads dynamicAddresses, NONE reads the static
                        // addresses map. When the VIP has no name its address stands in for it, so
                        // an unnamed static VIP with address A is listed as A/A.
                        if (dhcpServerType != DHCPServerType.NONE) {
                            InetAddress vipInetAddr =
                                dhcpInetAddressMap.get(ipAddrType);
                            if (vipInetAddr != null) {
                                vipAddress = vipInetAddr.getHostAddress();
                                if ((vipName==null)||(vipName.isEmpty())) {
                                    vipName=vipAddress;
                                }
                            }
                            Trace.out("Dynamic VIP Address: " + vipAddress);
                        } else {
                            InetAddress vipInetAddr =
                                inetAddressMap.get(ipAddrType);
                            if (vipInetAddr != null) {
                                vipAddress = vipInetAddr.getHostAddress();
                                if ((vipName==null)||(vipName.isEmpty())) {
                                    vipName=vipAddress;
                                }
                            }
                            Trace.out("Static VIP Address: " + vipAddress);
                        }
                        // A VIP is listed only when both a name and an address were found; every
                        // entry ends with a space, so two VIPs give name1/addr1 name2/addr2
                        // followed by a trailing space.
                        if ((vipName!=null) && (!vipName.isEmpty()) &&
                            (vipAddress!=null) && (!vipAddress.isEmpty())) {
                            vipAddrInfo.append(vipName+"/"+vipAddress+" ");
                        }
                    }
                    // The element name is the IP type's toString value, so a parser must know the
                    // possible type names to find these elements.
                    vipInfo.append("<"+ipType+">");
                    vipInfo.append("<NET_TYPE>");
                    vipInfo.append(dhcpServerType.toString());
                    vipInfo.append("</NET_TYPE>");
                    vipInfo.append("<VIPS>");
                    vipInfo.append(vipAddrInfo.toString());
                    vipInfo.append("</VIPS>");
                    vipInfo.append("</"+ipType+">");
                }
                vipInfo.append("</VIP_INFO>");
                vipInfo.append("<SUBNET_INFO>");
                Map<IPAddrType, Subnet> subnetMap = net.subnets();
                // Subnets are written as pseudo-tags of the form <type,name mask>, with the name
                // and mask taken from the same map entry, all inside SUBNET_INFO.
                for (IPAddrType ipType : subnetMap.keySet()) {
                    vipInfo.append("<"+ipType.toString()+","+subnetMap.get(ipType).getName()+" "+subnetMap.get(ipType).subnetMaskAsStr()+">");
                }
                vipInfo.append("</SUBNET_INFO>");
                vipInfo.append("</NETWORK_INFO>");
            }
            displaySuccessResult(vipInfo.toString(), RESULT_SUCC);
        } catch (SoftwareModuleException ex) {
            Trace.out("Exception SoftwareModuleException: " + ex.getMessage());
            displayErrorResult(ex.getMessage());
            status = 0;
        } catch (NotExistsException ex) {
            Trace.out("Exception NotExistsException: " + ex.getMessage());
            displayErrorResult(ex.getMessage());
            status = 0;
        }
        return status;
    }
    /**
     * Provides SCAN name
     *
     * @param args command line args where first arg is nodename
     * @return name of SCAN configured if any
     */
    public int getScanName(String[] args) {
        // Reports the single SCAN returned by ScanFactory.getScan. Both failure paths print the
        // exception text, and 0 is returned on every path without a VRES status.
        Trace.out(2, "Entry");
        try {
            ScanFactory sf = ScanFactory.getInstance();
            Scan scan = sf.getScan();
            displaySuccessResult("<SCN_NME>" + scan.getScanName() + "</SCN_NME>", RESULT_SUCC);
        } catch (ScanException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
        } catch (SoftwareModuleException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
        }
        return 0;
    }

    /**
     * Provides diskgroup count from ASM
     *
     * @param args command line args where first arg is nodename
     * @return number of configured diskgroups
     */
    public int getDiskGroupCount(String[] args) {
        // The diskgroup list is fetched first and each of the three failures returns at once, so
        // the count is printed only after a complete fetch; zero diskgroups print ASMDG_COUNT 0 as
        // a success.
        Trace.out(2, "Entry");
        List<DiskGroup> ldg = null;
        try {
            ASMFactory asmfact = ASMFactory.getInstance();
            ldg = asmfact.getDiskGroups();
        } catch (ASMException e) {
            Trace.out("ASMException occurred when attempting to query list of diskgroups"+e);
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (NotExistsException e) {
            Trace.out("NotExistsException returned when attempting to query list of diskgroups"+e);
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (SoftwareModuleException e) {
            Trace.out("SoftwareModuleException returned when attempting to query list of diskgroups"+e);
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        }
        Trace.out(2, "Exit");
        displaySuccessResult("<ASMDG_COUNT>" + ldg.size() + "</ASMDG_COUNT>", RESULT_SUCC);
        return 0;
    }
    /**
     * Provides IO Server count from CRS
     * Prints out the nodes these IOServers run on
     *
     * @param args command line args where first arg is nodename
     * @return number of configured IO Servers
     */
    public int getIOServerNodes(String[] args) {
        // The count and the node list come from different sources, the IOServer object and the
        // running nodes of its CRS resource, and are printed side by side without being
        // reconciled. Any of the four failures returns before anything is printed.
        int ioserverCount = 0;
        StringBuilder runNodesSB =
            new StringBuilder();

        Trace.out("Entry");
        try {
            ASMFactory asmfact = ASMFactory.getInstance();
            IOServer ios = asmfact.getIOServer();
            ioserverCount= ios.getCount();
            Trace.out("IOServer count "+ioserverCount);
            CRSResource crsRes = ios.crsResource();
            List<Node> runNodes = crsRes.fetchRunningNodes();
            if ( runNodes != null ) {
                for ( Node node : runNodes ) {
                    runNodesSB.append(node.getName());
                    runNodesSB.append(",");
                }
                // Each node name is followed by a comma and the last comma is removed here, so
                // nodes n1 and n2 give n1,n2; a null or empty node list leaves IOS_NODES empty.
                if (runNodesSB.length() > 0) {
                    runNodesSB.deleteCharAt(runNodesSB.length()-1);
                }
                Trace.out(
                    "IOServers running on nodes" + runNodesSB.toString() );
            }
        } catch (SoftwareModuleException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (NotExistsException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (CRSException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (NodeException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        }
        Trace.out(2, "Exit");
        displaySuccessResult("<IOS_COUNT>"+ioserverCount+"</IOS_COUNT>" +
                             "<IOS_NODES>"+runNodesSB.toString()+"</IOS_NODES>", 
                             RESULT_SUCC);
        return 0;
    }


    /**
     * Checks if ASM is running on nodes passed in input argument list
     * displays ASM running state for each node passed in argument list
     * @param args command line args where first arg is nodename
     * @return 0; the overall state is reported through the VRES status
      */
    public int checkASMRunning(String[] args) {
        // args[1] is a comma-separated node list, split without trimming, so the text n1, n2
        // yields a second name with a leading space.
        String[] nodeArray = args[1].split(",");
        boolean failNodes = false;
        boolean succNodes = false;
        ASMFactory asmfact = null;
        ASM asm = null;
        ClusterASM clustASM = null;
        try {
            asmfact = ASMFactory.getInstance();
            // The node-local ASM object is tried first; only when it does not exist is the
            // ClusterASM proxy fetched, and a NotExistsException from that second call reaches the
            // outer catch and ends the method before any node is checked.
            try {
                asm = asmfact.getASM();
            } catch (NotExistsException e) {
                // asm instance does not exist, try to create clustASM proxy
                clustASM = asmfact.getClusterASM();
            }
        } catch (SoftwareModuleException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (NotExistsException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        }

        // Failures are per node: an exception for one node marks it failed, prints an
        // ASM_FAIL_NODE error and moves on, so one bad name does not stop the remaining nodes.
        for (String nodename : nodeArray) {
            try {
                Node node =
                    ServerFactory.getInstance().getNode(nodename);
                // asm takes precedence; clustASM is consulted only when asm is null.
                if (asm != null) {
                    if (asm.isRunning(node)) {
                        Trace.out(5,
                                  "ASM is running on node " + nodename);
                        succNodes = true;
                        displaySuccessResult("<ASM_SUCC_NODE>"+nodename+"</ASM_SUCC_NODE>");
                    }
                    else {
                        Trace.out(5,
                                  "ASM is NOT running on node " + nodename);
                        failNodes = true;
                        displayWarningResult("<ASM_FAIL_NODE>"+nodename+"</ASM_FAIL_NODE>");
                    }
                } else if (clustASM != null) {
                    if (clustASM.isRunning(node)) {
                        Trace.out(5,
                                  "ASM is running on node " + nodename);
                        succNodes = true;
                        displaySuccessResult("<ASM_SUCC_NODE>"+nodename+"</ASM_SUCC_NODE>");
                    }
                    else {
                        Trace.out(5,
                                  "ASM is NOT running on node " + nodename);
                        failNodes = true;
                        displayWarningResult("<ASM_FAIL_NODE>"+nodename+"</ASM_FAIL_NODE>");
                    }
                }
            } catch (ServerException e) {
                displayErrorResult("<ASM_FAIL_NODE>"+nodename+"</ASM_FAIL_NODE>");
                failNodes = true;
                Trace.out(5,
                          "Error checking if ASM running on node " + nodename +
                          LSEP + e.getMessage());
            } catch (NodeException e) {
                displayErrorResult("<ASM_FAIL_NODE>"+nodename+"</ASM_FAIL_NODE>");
                failNodes = true;
                Trace.out(5,
                          "Error checking if ASM running on node " + nodename +
                          LSEP + e.getMessage());
            } catch (SoftwareModuleException e) {
                displayErrorResult("<ASM_FAIL_NODE>"+nodename+"</ASM_FAIL_NODE>");
                failNodes = true;
                Trace.out(5,
                          "Error checking if ASM running on node " + nodename +
                          LSEP + e.getMessage());
            }
        }
        // Overall status: some nodes running and some not gives WARN, all running gives SUCC, and
        // none running passes 2. For example n1 running and n2 stopped give WARN.
        if (succNodes) {
            if (failNodes) {
                displayVRESStatus(RESULT_WARN);
                return 0;
            }
            displayVRESStatus(RESULT_SUCC);
            return 0;
        } else {
            displayVRESStatus(2);
            return 0;
        }
    }

    /**
     * Provides states of GNS and GNSVIP resource status on a node
     * @param args command line args where first arg is nodename
     * @return gnsEnabled, gnsRunning, and vipEnabled, vipRunning
     */
    public int getGNSResourceStatus(String[] args) {
        // args[1] is a comma-separated node list. GNS and its VIP are fetched once, then each node
        // gets one GNS_DETAILS success line with the enabled and running flags of both resources.
        // Any exception, including one raised for a single node, leaves the loop and skips the
        // VRES status, so lines already printed for earlier nodes stay and later nodes are not
        // checked.
        GNSFactory gnsFactory = null;
        GNS gns = null;
        GNSVIP gnsVIP = null;
        String[] nodeArray = args[1].split(",");
        try {
            Trace.out("getting GNS factory");
            gnsFactory = GNSFactory.getInstance();
            gns = gnsFactory.getGNS();
            gnsVIP = gnsFactory.getVIP();
            ServerFactory sf = ServerFactory.getInstance();
            for (String nodeName : nodeArray) {
                Trace.out("checking node " + nodeName);
                Node node = sf.getNode(nodeName);
                boolean isGNSVIPEnabled = gnsVIP.isEnabled(node);
                boolean nodeGNSVIPRunningState = gnsVIP.isRunning(node);
                boolean isGNSEnabled = gns.isEnabled(node);
                boolean nodeGNSRunningState = gns.isRunning(node);
                displaySuccessResult("<GNS_DETAILS>" +
                                     "<GNS_NODE>" + nodeName + "</GNS_NODE>" +
                                     "<GNS_ENABLE>" + isGNSEnabled +
                                     "</GNS_ENABLE>" + "<GNS_RUN>" +
                                     nodeGNSRunningState + "</GNS_RUN>" +
                                     "<VIP_ENABLE>" + isGNSVIPEnabled +
                                     "</VIP_ENABLE>" + "<VIP_RUN>" +
                                     nodeGNSVIPRunningState + "</VIP_RUN>" +
                                     "</GNS_DETAILS>");
            }
            displayVRESStatus(RESULT_SUCC);
        } catch (VIPNotFoundException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (GNSException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (SoftwareModuleException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (NotExistsException e) {

            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (ServerException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (NodeException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        }
        return 0;
    }


    /**
     * Retrieves GNS domain name and vip information if any
     * @return gnsVIPName, gnsVIPAddress, and gnsDomainName
     */
    public int getGNSDomainAndVIP(String[] args) {
        // Collects the GNS configured domain, service subdomain, cluster type and VIP into one
        // success result. Null or blank domain names are printed as empty elements, and each
        // failure prints its message and returns 0.
        String gnsConfigDomainName = null;
        String gnsServiceDomainName = null;
        String gnsVIP = null;
        String gnsAddress = null;
        Map<IPAddrType, InetAddress> gnsAddressesMap = null;
        GNSFactory gnsFactory = null;
        GNS gns = null;
        try {
            Trace.out("getting GNS factory");
            gnsFactory = GNSFactory.getInstance();
            gns = gnsFactory.getGNS();
            // The static GridNamingService reads below all run after initialize(1) has been
            // called.
            GridNamingService.initialize(1);
            GNSClusterTypes gnsType = GridNamingService.getClusterType();
            Trace.out("after reading GNS type " + gnsType);
            gnsConfigDomainName = GridNamingService.getConfigDomain();
            gnsServiceDomainName =
                    GridNamingService.query(QueryTypes.SUBDOMAIN).getSubdomain();
            // For a client cluster the VIP name and address are printed empty; other cluster types
            // read the VIP from the address map of the GNS resource.
            if ( gnsType == GNSClusterTypes.CLIENT ) {
                gnsVIP = "";
                gnsAddress = "";
            } else {
                gnsAddressesMap = gns.addresses();
                // Map iteration order decides which address names the VIP: getHostName of the
                // first entry becomes GNS_VIP_NAME, and every address, first included, is joined
                // with commas, so addresses A and B give GNS_VIP_ADDRESS A,B.
                Iterator<InetAddress> iterInet = gnsAddressesMap.values().iterator();
                InetAddress ipAddress = iterInet.next();
                gnsVIP = ipAddress.getHostName();
                gnsAddress = ipAddress.getHostAddress();
                while (iterInet.hasNext()) {
                    ipAddress = iterInet.next();
                    gnsAddress = gnsAddress + "," +ipAddress.getHostAddress();
                }
            }
            // trim() is used only for the emptiness test; a non-blank name is printed with any
            // surrounding spaces it had.
            if(gnsConfigDomainName == null || 
                    gnsConfigDomainName.trim().length() == 0) {
                gnsConfigDomainName = "";
            }
            if(gnsServiceDomainName == null || 
                    gnsServiceDomainName.trim().length() == 0) {
                gnsServiceDomainName = "";
            }
            displaySuccessResult("<GNS_DOMAIN_NAME>" +
                                 gnsConfigDomainName + "</GNS_DOMAIN_NAME>" +
                                 "<GNS_SERVICE_DOMAIN_NAME>" +
                                 gnsServiceDomainName +"</GNS_SERVICE_DOMAIN_NAME>" +
                                 "<GNS_VIP_NAME>"+
                                 gnsVIP + "</GNS_VIP_NAME>" + "<GNS_TYPE>" +
                                 gnsType.toString() + "</GNS_TYPE>" +
                                 "<GNS_VIP_ADDRESS>" +
                                 gnsAddress + "</GNS_VIP_ADDRESS>", RESULT_SUCC);
            Trace.out("config domain=" + gnsConfigDomainName);
            Trace.out("Service domain=" + gnsServiceDomainName);
            Trace.out("vip=" + gnsVIP);
            Trace.out("address=" + gnsAddress);
        } catch (VIPNotFoundException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (GNSException e) {

            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (SoftwareModuleException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (NotExistsException e) {

            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (GridNamingServiceException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        }
        return 0;
    }

    /**
     * Retrieves clusterware home user name if any
     * @return the user name of the home the cluster is running from
     */
    public int getCRSUser(String[] args) {
        // The home path comes from the GI_HOME system property rather than from an argument;
        // Util.getOracleUser resolves the owning user name, which is printed bare without tags.
        String crsHome =
            System.getProperty("GI_HOME");
        try {
            Util hasUtil = new Util();
            displaySuccessResult(hasUtil.getOracleUser(crsHome, null),RESULT_SUCC);
        } catch (UtilException e) {
            Trace.out("Couldn't get oracle user");
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        }
        return 0;
    }

    /**
     * Method to validate the the OCR storage type given
     * @param args commandline argument
     * @return valid, invalid based on the validity check
     *         unknown, can't check the validity of the ocr storage 
     */
    public int isValidOCRStorage(String[] args)
    {
            // isSupported starts at 2, which the switch would treat as unknown.
            // checkOCRStorageType's result maps 0 to valid (success), 1 to invalid (an error
            // result at warning level) and any other value to unknown (an error). A
            // ClusterInfoException prints its message and returns before the switch.
            int isSupported = 2;
        try
        {
            isSupported = ClusterInfo.checkOCRStorageType( args[1] );
        }
        catch (ClusterInfoException ci)
        {
            String msg = ci.getMessage();
            Trace.out("get ocr locations failed with " +  msg);
            displayErrorResult(msg, RESULT_EXCEP);
            return 0;  
        }
        switch (isSupported)
        {
            case 0:
                Trace.out(" OCR location " + args[1] +" is on valid Storage.");
                displaySuccessResult("valid",RESULT_SUCC);
                break;               
            case 1:
                Trace.out(" OCR location " + args[1] +" is on invalid Storage.");
                displayErrorResult("invalid",RESULT_WARN);
                break;
            default:
                Trace.out(" Unable to check validity of OCR location " + args[1] +" storage type.");
                displayErrorResult("unknown",RESULT_EXCEP); 
        }
        return 0;    
    
    }
          
    
    /**
     * Provides scan name, Scan IP address and run node
     *
     * @param args command line args where first arg is nodename
     * @return success Scan name, Scan IP address and run node configured
     * otherwise error
     */
    public int getScanDetails(String[] args) {
        // Legacy format: the shared builder prints only the first listener port of each SCAN.
        return getScanInfo(args, true);
    }
    
    /**
     * Provides scan name, Scan IP address and listener port
     *
     * @param args command line args where first arg is nodename
     * @return success Scan name, Scan IP address and run node configured
     * otherwise error
     */
    public int getScanInfo(String[] args) {
        // Current format: every listener port is printed, separated by spaces.
        return getScanInfo(args, false);
    }
    
    /**
     * Runs in two phases. First all SCAN VIPs are grouped by SCAN name, and a failure there ends
     * the method with one error. Then each SCAN name is reported separately: a failure while
     * reading one SCAN downgrades status to WARN and prints an error for that SCAN, and the loop
     * goes on with the next. The final status is SUCC only if every SCAN was read without an
     * exception.
     */
    private int getScanInfo(String[] args, boolean isPre122) {
        
        MessageBundle msgBundle =
            MessageBundle.getMessageBundle("Prvf");
        
        // This bundle message prefixes a setup-phase error; it is replaced by a different bundle
        // message before the per-SCAN phase begins.
        String errMsg = msgBundle.getMessage("5054", true);
        String scanUserAssignedName = null;
        String lsnrName = null;
        String runNode = null;
        // ScanListener
        ScanListener scanLsnr = null;
        // flags
        boolean vipRun = false;
        boolean lsnrRun = false;
        
        int status = RESULT_SUCC;
        Map<IPAddrType, InetAddress> scanAddrTypeMap = null;
        // Groups VIPs by getScanName: the first VIP of a name creates its list and later ones
        // append, so three VIPs of one SCAN give one key whose list holds three entries.
        Map<String, List<ScanVIP>> scanVIPMap =
            new HashMap<String, List<ScanVIP>>();
        
        try {
            ScanFactory sf = ScanFactory.getInstance();
            for (ScanVIP scanVIP : sf.getAllScanVIPs()) {
                String scnName = scanVIP.getScanName();
                List<ScanVIP> vipList = scanVIPMap.get(scnName);
                
                if (vipList != null) {
                    vipList.add(scanVIP);
                } else {
                    vipList = new ArrayList<ScanVIP>();
                    vipList.add(scanVIP);
                    scanVIPMap.put(scnName, vipList);
                }
            }
            Trace.out("Number SCANs found : " + scanVIPMap.size());
        } catch (SoftwareModuleException sme) {
            errMsg = errMsg + LSEP + sme.getMessage();
            Trace.out("SOFTWAREMODULEEXCEPTION: \n" + sme.getMessage());
            displayErrorResult(errMsg, RESULT_EXCEP);
            return 0;
        } catch (NotExistsException nee) {
            // Cannot continue 
            errMsg = errMsg + LSEP + nee.getMessage();
            Trace.out("NotExistsException: " + errMsg);
            displayErrorResult(errMsg, RESULT_EXCEP);
            return 0;
        }
        
        errMsg = msgBundle.getMessage("5059", true);
        StringBuilder sb = new StringBuilder();
        
        // sb is shared across iterations and cleared at the start of each, so every SCAN's success
        // result holds only its own details. scanNameList is fresh per SCAN and records the
        // user-assigned names already written. SCANs are visited in HashMap order, which is
        // unspecified.
        for (String scanName : scanVIPMap.keySet()) {
            List<String> scanNameList = new ArrayList<String>();
            sb.delete(0, sb.length());
            String exMsg = null;
            try {
                List<ScanVIP> svipList = scanVIPMap.get(scanName);
                // A null or empty list is skipped with no output for that SCAN.
                if ( svipList == null || svipList.size() == 0 ) {
                    Trace.out( "no scan vips configured for scan " + scanName );
                    continue;
                }
                sb.append("<SCN_NME>");
                sb.append(scanName);
                sb.append("</SCN_NME>");
                sb.append("<SCN_CLIENT_CLUSTER>");
                // The client-cluster flag and the network details are taken from the first VIP
                // only and printed once per SCAN.
                sb.append(svipList.get(0).isScanClient());
                sb.append("</SCN_CLIENT_CLUSTER>");
                
                Network net = svipList.get(0).network();
                sb.append("<NET_DETAILS>");
                sb.append("<NET_NUM>");
                sb.append(net.getNumber());
                sb.append("</NET_NUM>");
                Trace.out("NET_NUM: " + net.getNumber() + ", dhcpServerType: "
                          + net.dhcpServerType());
                
                // the network may not have a network type
                if ( net.dhcpServerType() != null ) {
                    // Each DHCP type element is written only when the network has a value for it,
                    // so a network without an IPv6 setting has no DHCP_TYPE_IPV6 element.
                    sb.append("<DHCP_TYPE_IPV4>");
                    sb.append(net.dhcpServerType());
                    sb.append("</DHCP_TYPE_IPV4>");
                }
                
                Trace.out("NET_NUM: " + net.getNumber() + ", dhcpServerTypeIPv6: "
                          + net.dhcpServerTypeIPv6());
                
                if ( net.dhcpServerTypeIPv6() != null ) {
                    sb.append("<DHCP_TYPE_IPV6>");
                    sb.append(net.dhcpServerTypeIPv6());
                    sb.append("</DHCP_TYPE_IPV6>");
                }

                
                
                
                // One SUBNET_DETAILS element per address type of the network, carrying the type
                // and the subnet name.
                Map<IPAddrType, Subnet> subs = net.subnets();
                sb.append("<SUBNETS>");
                for ( IPAddrType addrType : subs.keySet() ) {
                    sb.append("<SUBNET_DETAILS>");
                    sb.append("<SUBNET_TYPE>");
                    sb.append(addrType);
                    sb.append("</SUBNET_TYPE>");
                    sb.append("<SUBNET>");
                    sb.append(subs.get(addrType).getName());
                    sb.append("</SUBNET>");
                    sb.append("</SUBNET_DETAILS>");
                }
                sb.append("</SUBNETS>");
                sb.append("</NET_DETAILS>");
                
                for ( ScanVIP svip : svipList ) {
                    // init flag values
                    vipRun = false;
                    // The flags and the run node are reset for every VIP, so a value read for an
                    // earlier VIP never leaks into this one's output.
                    lsnrRun = false;
                    runNode = "unknown";
                    
                    if (Trace.isLevelEnabled(5))
                        Trace.out("GOT NAME: " + scanName + "\n");
                    scanUserAssignedName = svip.getUserAssignedName();
                    if (Trace.isLevelEnabled(5))
                        Trace.out("GOT ASSIGNED NAME: " + scanUserAssignedName + "\n");
                    scanAddrTypeMap = svip.addresses();
                    scanLsnr = svip.listener();
                    if (Trace.isLevelEnabled(1))
                        Trace.out("GOT LSNR \n");
                    scanLsnr.scan();
                    if (Trace.isLevelEnabled(1))
                        Trace.out("GOT SCAN \n");
                    lsnrName = scanLsnr.getUserAssignedName();
                    if (Trace.isLevelEnabled(1))
                        Trace.out("GOT LSNRNAME \n");
                    vipRun = svip.isRunning();
                    if (Trace.isLevelEnabled(1))
                        Trace.out("GOT VIP RUN STATE \n");
                    lsnrRun = scanLsnr.isRunning();
                    if (Trace.isLevelEnabled(1))
                        Trace.out("GOT LSNR RUN STATE \n");
                    
                    CRSResource crsRes = scanLsnr.crsResource();
                    if (Trace.isLevelEnabled(1))
                        Trace.out("GOT CRS RESOURCE \n");
                    // A run node is looked up only when both the VIP and its listener are running,
                    // and then the first node returned by the listener's CRS resource is used.
                    // Otherwise, or when that list is empty, RUN_NODE stays unknown.
                    if (vipRun && lsnrRun) {
                        List<Node> runNodes = crsRes.fetchRunningNodes();
                        if (Trace.isLevelEnabled(1))
                            Trace.out("GOT RUN NODES \n");
                        if ( !runNodes.isEmpty()) {
                            runNode = runNodes.get(0).getName();
                        }
                    }
                    
                    // get port
                    Trace.out("Getting Scan ports");
                    // All TCP ports of the listener endpoints are read even in the legacy format,
                    // which trims them only when writing.
                    int[] ports = scanLsnr.getEndpoints().getTCPPortArr();
                    if (Trace.isLevelEnabled(1))
                        Trace.out("GOT PORT \n");
                    // Several VIPs can share one user-assigned name; only the first VIP with a
                    // given name writes a SCN_DETAILS block, and SCN_COUNT later counts these
                    // distinct names. VIPs named s1, s1 and s2 give two blocks and a count of 2.
                    if (!scanNameList.contains(scanUserAssignedName)) {
                        scanNameList.add(scanUserAssignedName);
                        sb.append("<SCN_DETAILS>");
                        sb.append("<USR_ASGN_NAME>");
                        sb.append(scanUserAssignedName);
                        sb.append("</USR_ASGN_NAME>");
                        // SCN_ADDR receives the InetAddress through its toString form, which is
                        // the host name and literal address joined by a slash, one element per
                        // address type of this VIP.
                        for ( IPAddrType addrType : scanAddrTypeMap.keySet() ) {
                            sb.append("<SCN_ADDR_DETAILS>");
                            sb.append("<ADDR_TYPE>");
                            sb.append(addrType);
                            sb.append("</ADDR_TYPE>");
                            sb.append("<SCN_ADDR>");
                            sb.append(scanAddrTypeMap.get(addrType));
                            sb.append("</SCN_ADDR>");
                            sb.append("</SCN_ADDR_DETAILS>");
                        }
                        sb.append("<RUN_NODE>");
                        sb.append(runNode);
                        sb.append("</RUN_NODE>");
                        sb.append("<LSNR_NME>");
                        sb.append(lsnrName);
                        sb.append("</LSNR_NME>");
                        sb.append("<LSNR_PORT>");
                        // before 12.2 only the first port is printed, otherwise all ports
                        boolean first = true;
                        // The first port is written; in the legacy format the loop then stops,
                        // otherwise later ports follow after a space. Ports 1521 and 1525
                        // therefore give 1521 in the legacy format and 1521 1525 in the current
                        // one, and an empty port array leaves LSNR_PORT empty.
                        for (int port : ports) {
                            if (first) {
                                sb.append(port);
                                first = false;
                                if (isPre122) {
                                    break;
                                }
                            } else {
                                sb.append(" " + port);
                            }
                        }
                        sb.append("</LSNR_PORT>");

                        // status of the listener resource on the first node reported

                        sb.append("<LSNR_NODE_STATUS>");
                        // Only the first node in the status map's iteration order is reported, as
                        // name,status; an empty map leaves the element empty.
                        Map<Node, CRSResource.ResourceStatusOnNode> nodeLsnrStatusMap =
                            crsRes.fetchStatusByNodes();

                        Iterator<Node> iterator =
                            nodeLsnrStatusMap.keySet().iterator();
                        if ( iterator.hasNext() ) {
                            Node node = iterator.next();
                            sb.append(node.getName()+","+nodeLsnrStatusMap.get(node).toString());
                        }

                        sb.append("</LSNR_NODE_STATUS>");
                        sb.append("<REG_INVITED_NODES>");
                          sb.append(scanLsnr.getInvitedNodes());
                          sb.append("</REG_INVITED_NODES>");

                        sb.append("<VIP_RUN>");
                        sb.append(vipRun);
                        sb.append("</VIP_RUN>");
                        sb.append("<LSNR_RUN>");
                        sb.append(lsnrRun);
                        sb.append("</LSNR_RUN>");
                        sb.append("</SCN_DETAILS>");
                    }
                }
            } catch (ScanVIPException sve) {
                exMsg = sve.getMessage();
                Trace.out("ScanVIPException: " + exMsg);
            } catch (NotExistsException nee) {
                exMsg = nee.getMessage();
                Trace.out("NotExistsException: " + exMsg);
            } catch (CRSException crse) {
                exMsg = crse.getMessage();
                Trace.out("CRSException: " + exMsg);
            } catch (SoftwareModuleException sme) {
                exMsg = sme.getMessage();
                Trace.out("SoftwareModuleException: " + exMsg);
            } catch (NodeException ne) {
                exMsg = ne.getMessage();
                Trace.out("NodeException: " + exMsg);
            }
            // exMsg is set only by a catch, so it separates a failed SCAN from a completed one. A
            // failed SCAN prints the error and discards whatever sb had gathered; a completed SCAN
            // with at least one written name appends SCN_COUNT and prints sb. Within this loop
            // status only ever moves from SUCC to WARN.
            if (exMsg != null) {
                status = RESULT_WARN;
                displayErrorResult(errMsg + LSEP + exMsg);
            } else if (scanNameList.size() > 0) {
                sb.append("<SCN_COUNT>");
                sb.append(scanNameList.size());
                sb.append("</SCN_COUNT>");
                displaySuccessResult(sb.toString());
            }
        }
        // One VRES status covers all SCANs and is printed even when no SCAN produced a result.
        displayVRESStatus(status);
        return status;
    }
    
    /**
     * Provides list of owners and users of the ora. resources
     *
     * @param args command line args where first arg is nodename
     * @return success resource owners configured
     * otherwise returns error
     */
    public int getCRSResOwners(String[] args) {
        // Searches CRS resources whose NAME starts with ora., fetching the NAME and ACL
        // attributes, and merges the owner and users of every ACL into one comma-separated list
        // inside a single CRSRESOWN element. Duplicates are kept, so two resources owned by o1
        // list o1 twice.
        MessageBundle msgBundle = MessageBundle.getMessageBundle("Prvg");
        String errMsg = msgBundle.getMessage("1112", true);
        int status = RESULT_SUCC;
        StringBuffer returnString = new StringBuffer();
        
        try {
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
            Filter oraFilter =
                crsFactory.getFilter(Filter.Comparator.STARTS_WITH, ResourceType.Database.NAME.name(),
                                     "ora.");           
            Map<String, Map<String, String>> resultData =
                crsFactory.searchEntities(CRSEntity.Type.Resource, false,
                                          oraFilter,
                                          new String[] { ResourceType.Database.NAME.name(),
                                                         ResourceLiterals.ACL_ATTR.toString() });

            for (String resName : resultData.keySet()) {
                // Of the fetched attributes only ACL feeds the output; getPermissions turns the
                // ACL text of that resource into an owner and a user list.
                for (String attrName : resultData.get(resName).keySet()) {
                    Map<String, String> attrMap = resultData.get(resName);
                    if (attrName.equals(ResourceLiterals.ACL_ATTR.toString())) {
                        ResourcePermissions permissions =
                            crsFactory.getPermissions(resName,
                                                      attrMap.get(attrName));
                        // The first ACL opens the element and every later owner or user is
                        // prefixed with a comma and space, so owner o1 with users u1 and u2 yields
                        // <CRSRESOWN>o1, u1, u2.
                        if (returnString.length() == 0) {
                            returnString.append("<CRSRESOWN>");
                        } else {
                            returnString.append(", ");
                        }
                        returnString.append(permissions.getOwner());
                        Trace.out("Added owner: '" +
                                  permissions.getOwner() +
                                  "' for resource: '" + resName + "'");
                        for (String user : permissions.getUsers()) {
                            returnString.append(", ");
                            returnString.append(user);
                            Trace.out("Added user: '" + user + "' for resource: '" +
                                      resName + "'");
                        }
                    }

                }
            }
                
        } catch (CRSException crse) {
            Trace.out("CRSException: " + crse.getMessage());
            errMsg = errMsg + LSEP + crse.getMessage();
            displayErrorResult(errMsg, RESULT_EXCEP);
            return 0;
        }
        // The closing tag is added only when the element was opened; with no matching ACL no
        // result line is printed, yet the VRES status is still success.
        if (returnString.length() > 0) {
            returnString.append("</CRSRESOWN>");
        }
        Trace.out("ReturnString: '" + returnString.toString() + "'");
        if (returnString.length() > 0) {
            displaySuccessResult(returnString.toString());
        }
        displayVRESStatus(status);
        return status;
    }

    
    
    /**
     * Provides CRS status of cluster nodes
     *
     * @param args command line args where first arg is nodename
     * @return success CRS nodes status configured
     * otherwise returns error
     */
    public int getCRSNodesStatus(String[] args) {
        // Searches all CRS Server entities, with no filter, for their NAME and STATE attributes.
        // Each server with both values becomes <name, state> followed by a space, for example <n1,
        // ONLINE> <n2, OFFLINE> with a trailing space; servers missing either value are left out,
        // and no servers gives an empty success result.
        int status = RESULT_SUCC;
        StringBuilder returnString = new StringBuilder("");

        try {
            CRSFactoryImpl cf = CRSFactoryImpl.getInstance();
            Map<String, Map<String, String>> searchResults =
                cf.searchEntities(CRSEntity.Type.Server, false, null,
                                  new String[] { ResourceType.Server.NAME.name(),
                                                 ResourceType.Server.STATE.name() });
            for (String instId : searchResults.keySet()) {
                Trace.out("\nInstance ID : " + instId);
                Map<String, String> val = searchResults.get(instId);
                String serverName = null;
                String state = null;
                for (String key : val.keySet()) {
                    Trace.out("Attr name : " + key);
                    if (key.equals(ResourceType.Server.NAME.name())) {
                        serverName = val.get(key);
                        Trace.out("Server name : " + serverName);
                    } else if (key.equals(ResourceType.Server.STATE.name()))
                    {
                        state = val.get(key);
                        Trace.out("CRS server state : " + state);
                    }
                }
                if ( serverName != null && state != null ) {
                    returnString.append("<" + serverName + ", " + state + "> ");
                }
            }
            Trace.out("ReturnString: '" + returnString.toString() + "'");
            displaySuccessResult(returnString.toString(), status);
        } catch (CRSException crse) {
            String errMsg = crse.getMessage();
            Trace.out("CRSException: " + errMsg);
            displayErrorResult(errMsg, RESULT_EXCEP);
            return 0;
        } 
        displayVRESStatus(status);
        return 0;
    }

    /**
     * method that returns list of patches installed on a given oracle home and checks if the patches in the user-specified list is installed on the oracle home specified
     *
     * @param args command line args where first arg is oracle home and second arg is the required patch id
     * @return 0; a failure of the execution is reported through the VRES status
     */
    
    public int getOPatchStatus(String[] args) {
        Trace.out(2,"Entry");
        // args[1] is the home to inspect and args[2] a comma-separated list of required patch ids.
        String oh = args[1];
        String patchId = args[2];
        int status = RESULT_SUCC;
        List<String> oneOffEntryIds = new ArrayList<String>();
        OneOffEntry[] oneOffs=null;
        ByteArrayOutputStream baos =
            new ByteArrayOutputStream();
        // Everything the OPatch library prints to System.out during this call is captured in baos
        // instead of reaching the real output. Both the success and the failure path restore the
        // saved stream before calling a display helper, so anything written through System.out
        // afterwards reaches the real stream again.
        PrintStream ps =
            new PrintStream(baos);
        PrintStream oldPs = System.out;
        System.setOut(ps);
        try {
            // The inventory pointer file is looked for directly inside the home; OPatchContext is
            // initialised with it only when it exists, and getAllOneOffEntry runs either way.
            String invPtrLocation = oh + FSEP + "oraInst.loc";
            File file = new File(invPtrLocation);
            if (file.exists()) {
                OPatchContext.getInstance(oh, invPtrLocation);
            }
            oneOffs = OPatchSDK.getAllOneOffEntry(oh);
            StringBuffer returnString = new StringBuffer();
            // The lookup list holds each installed patch id plus every bug id that patch fixes, so
            // a required id counts as installed when it matches either. With patch 111 fixing bug
            // 333, required ids 111,333,222 report installed, installed and missing.
            for (OneOffEntry patch : oneOffs) {
                oneOffEntryIds.add(patch.getID());
                oneOffEntryIds.addAll(Arrays.asList(patch.getBugIDsFixed()));
            }
            String[] requiredPatches = patchId.split(",");
            for (String requiredPatch : requiredPatches) {
                String patchStatus;
                if (oneOffEntryIds.contains(requiredPatch)) {
                    patchStatus = "installed";
                } else {
                    patchStatus = "missing";
                }
                // Each line is id:status followed by the line separator, in the order the ids were
                // given; an id repeated in the input is reported twice.
                returnString.append(requiredPatch + ":" + patchStatus + LSEP);
            }
            System.out.flush();
            System.setOut(oldPs);
            displaySuccessResult(returnString.toString());
        } catch (Exception e) {
// Upon failure of the execution generate an exception message including the captured output
            status = RESULT_WARN;
            // Any exception, checked or not, becomes a warning whose text is the exception message
            // followed by whatever the library had printed into the capture buffer.
            String errMsg = e.getMessage();
            if (baos.toString() != null) {
                errMsg = errMsg + LSEP + baos.toString();
            }
            System.out.flush();
            System.setOut(oldPs);
            displayErrorResult(errMsg);
            Trace.out("NODEEEXCEPTION: \n" + errMsg);
        }
        displayVRESStatus(status);
        // RESULT_SUCC is returned on both paths; a failure shows only as the WARN VRES status and
        // the error result.
        return RESULT_SUCC;    
    }

    /**
     * method that returns list of patches installed on a given db oracle home
     *
     * @param args command line args where first arg is dboracle home
     * @return success patch list configured
     * otherwise returns error
     */
    
    public int getOraclePatchList(String[] args) {
        // Same capture-and-restore pattern as getOPatchStatus, but lists every installed patch
        // instead of checking ids. Each patch becomes Patch ID : id | Bugs Fixed : [b1, b2]
        // followed by two line separators, with the bug list formatted by Arrays.toString; a home
        // with no patches gives an empty success result.
        Trace.out("Method entry");
        String oracleHome = args[1];
        int status = RESULT_SUCC;
        OneOffEntry[] oneOffs = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        PrintStream oldPs = System.out;
        System.setOut(ps);
        try {
            String invPtrLocation = oracleHome + FSEP + "oraInst.loc";
            File file = new File(invPtrLocation);
            if (file.exists()) {
                OPatchContext.getInstance(oracleHome, invPtrLocation);
            }
            oneOffs = OPatchSDK.getAllOneOffEntry(oracleHome);
            StringBuffer resultString = new StringBuffer();
            for (OneOffEntry patch : oneOffs) {
                resultString.append("Patch ID : " + patch.getID() + " | ");
                resultString.append("Bugs Fixed : " +
                                    Arrays.toString(patch.getBugIDsFixed()) +
                                    LSEP + LSEP);
            }
            System.out.flush();
            System.setOut(oldPs);
            displaySuccessResult(resultString.toString());
        } catch (Exception e) {
// Upon failure of the execution generate an exception message including the captured output
            status = RESULT_WARN;
            String errMsg = e.getMessage();
            if (baos.toString() != null) {
                errMsg = errMsg + LSEP + baos.toString();
            }
            System.out.flush();
            System.setOut(oldPs);
            displayErrorResult(errMsg);
            Trace.out("NODEEEXCEPTION: \n" + errMsg);
        }
        displayVRESStatus(status);
        return RESULT_SUCC;
    }

    
    /**
     * method to return the CSS mode
     *
     * @param args command line args where first arg 
     * @return success css mode
     * otherwise returns error
     */
    
    public int getCSSMode(String[] args) {
        // The CSS mode value is turned into text by concatenation with an empty string and printed
        // without tags.
        Trace.out(2, "Entry");
        ClusterUtil util;
        try {
            util = new ClusterUtil();
            displaySuccessResult(util.getCSSMode() + "", RESULT_SUCC);
        } catch (ClusterUtilException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        }
        return 0;

    }

    /**
     * method to return the ASM resource attribute value
     *
     * @param args command line args where first arg is nodename
     * @return success resource attri value
     * otherwise returns error
     */
    public int getASMResourceAttribute(String[] args) {
        // args[1] names the attribute, and two names are recognised. ASM_INSTANCE_COUNT reads the
        // instance count from the ClusterASM proxy, fetched afresh here. PRESENCE maps the
        // cluster's ASM mode: CLIENT prints far, REMOTE prints the REMOTE literal, and any other
        // mode prints the LEGACY literal. Any other attribute name prints a warning with
        // RESULT_EXCEP.
        Trace.out(2, "Entry");
        boolean isFoundAttribute = false;
        String attributeName = args[1];
        String value = "";
        ASM asm = null;
        ClusterASM clustASM = null;
        try {
            ASMFactory asmfact = ASMFactory.getInstance();
            // A missing node-local ASM is tolerated by falling back to ClusterASM; a
            // NotExistsException from that fallback reaches the outer catch.
            try {
                asm = asmfact.getASM();
            } catch (NotExistsException e) {
                Trace.out("legacy asm instance couldn't be created");
                clustASM = asmfact.getClusterASM();
            }
            if ("ASM_INSTANCE_COUNT".equals(attributeName)) {
                clustASM = asmfact.getClusterASM();

                Trace.out("getting instance count");
                value = String.valueOf(clustASM.getCount());
                isFoundAttribute = true;
            }
            else if ("PRESENCE".equals(attributeName))
            {               
                Trace.out("getting presence");
                ClusterUtil clUtil;
                try {
                    clUtil = new ClusterUtil();
                    ASMMode asmMode=clUtil.getASMMode();
                    if (ASMMode.CLIENT.equals(asmMode)) {
                        value = "far";
                    } else if (ASMMode.REMOTE.equals(asmMode)) {
                        value = ResourceLiterals.REMOTE.toString();
                    } else {
                        value = ResourceLiterals.LEGACY.toString();
                    }
                    isFoundAttribute = true;
                } catch (ClusterUtilException e) {
                    displayErrorResult(e.getMessage(), RESULT_EXCEP);
                    return 0;
                } 
            }
            if (isFoundAttribute) {
                displaySuccessResult(value, RESULT_SUCC);
                return 0;
            } else {
                displayWarningResult("failed to get attribute " +
                                     attributeName, RESULT_EXCEP);
                return 0;
            }
        } catch (SoftwareModuleException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (NotExistsException e) {
            // A missing ASM while asking for PRESENCE is reported as success with far, the same
            // value as client mode; for any other attribute it is an error.
            if ("PRESENCE".equals(attributeName)) {
                displaySuccessResult("far", RESULT_SUCC);
                return 0;
            }
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        }
    }
    
    
    /**
     * method to get configured, active node role for a given node
     *
     *
     * @param args command line args where first arg is node type(active/configured)
     *             and second arg is nodename
     * @return success node role
     * otherwise returns error
     */
    public int getNodeRole(String[] args) {
        Trace.out(2, "Entry");
        // args[1] selects the role kind, compared ignoring case, and args[2] is the node. ACTIVE
        // ignores the node and reads the local active role; CONFIGURED reads the role configured
        // for that node. Any other kind prints an empty string as success. Either role is printed
        // as the String.valueOf of getRole.
        String type = args[1];
        String node = args[2];
        String value = "";
        ClusterUtil clUtil;
        try {
            clUtil = new ClusterUtil();
            if ("ACTIVE".equalsIgnoreCase(type)) {
                value =
                        String.valueOf(clUtil.getNodeActiveRole().getRole());
            } else if ("CONFIGURED".equalsIgnoreCase(type)) {
                value =
                        String.valueOf(clUtil.getNodeConfiguredRole(node).getRole());
            }
            displaySuccessResult(value, RESULT_SUCC);
            return 0;
        } catch (ClusterUtilException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        }
        
    }

    /**
     * method to get CRS nodename based on input CRS node role
     *
     * @param args command line args where first arg is node role
     * @return success configured nodename
     * otherwise returns error
     */
    public int getNodeNames(String[] args) {
        Trace.out(2, "Entry");
        // args[1] is the numeric role code turned into a NodeRole through getEnumMember; the node
        // names of that role are joined by the inherited strArr2List and printed as one success
        // result.
        String nodeRoleStr = args[1];
        NodeRole nodeRole = NodeRole.getEnumMember(Integer.parseInt(nodeRoleStr));
        String value = "";
        ClusterUtil clUtil;
        try {
            clUtil = new ClusterUtil();
            value = strArr2List(clUtil.getNodeNames(nodeRole));
            displaySuccessResult(value, RESULT_SUCC);
            return 0;
        } catch (ClusterUtilException e) {
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        }

    }

    /**
     * get list of nodes with which the database instances are associated
     *
     * @param args command line args where first arg is database unique name
     * @return success configured nodename
     * otherwise returns error
     */
    public int getDbNodes(String[] args) {
        Trace.out(2, "Entry");
        // args[1] is the database unique name. The version is looked up first because getDatabase
        // takes it together with the name. Null or empty node names are dropped before joining, so
        // nodes n1, an empty name and n2 print as the join of n1 and n2.
        String dbUniqueName = args[1];
        List<String> dbNodes = new ArrayList<String>();
        try {
            Trace.out("Trying to get node list for specific unique database name.");
            DatabaseFactory dbf = DatabaseFactory.getInstance();
            Version dbVersion = dbf.getDatabaseVersion(dbUniqueName);
            Database db = dbf.getDatabase(dbUniqueName, dbVersion);
            for (Node node : db.nodes()) {
                String nodeName = node.getName();
                if (nodeName != null && nodeName.length() > 0)
                    dbNodes.add(nodeName);
            }
            displaySuccessResult(strArr2List(dbNodes.toArray(new String[0])), RESULT_SUCC);
            return 0;
        } catch (NotExistsException ex) {
            Trace.out("Exception from database factory: " + ex.getMessage());
            displayErrorResult(ex.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (DatabaseException ex) {
            Trace.out("Exception from database factory: " + ex.getMessage());
            displayErrorResult(ex.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (InstanceException ex) {
            Trace.out("Exception from database factory: " + ex.getMessage());
            displayErrorResult(ex.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (NodeException ex) {
            Trace.out("Exception from database factory: " + ex.getMessage());
            displayErrorResult(ex.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (SoftwareModuleException ex) {
            Trace.out("Exception from database factory: " + ex.getMessage());
            displayErrorResult(ex.getMessage(), RESULT_EXCEP);
            return 0;
        }
    }
    
    /**
     * To get database information of all the databases configured
     * Database unique names, oracle home and version
     * 
     * @param args command line args where first arg is unused.
     * @return 0; the above information is displayed as the result,
     * the corresponding error otherwise.
     */
    public int getDatabaseInfos(String[] args) {
        Trace.out(2, "Entry");
        StringBuilder dbInfosSB = new StringBuilder("");
        try {
            DatabaseFactory dbf = DatabaseFactory.getInstance();
            // Each map value is a raw LinkedList read by position: element 0 is the home and
            // element 1 the version. Lists with fewer than two elements are skipped, so a database
            // with only a home recorded is left out. Each kept database prints as
            // name|home|version on its own line.
            Map<String, LinkedList> databaseInfos = dbf.getDatabaseInfos();
            for (String dbUniqueName : databaseInfos.keySet()) {
                LinkedList databaseDetails = databaseInfos.get(dbUniqueName);
                if (databaseDetails != null && (databaseDetails.size() > 1)) {
                    String dbHome = String.valueOf(databaseDetails.get(0));
                    String dbVersion = String.valueOf(databaseDetails.get(1));
                    dbInfosSB.append(dbUniqueName+"|"+dbHome+"|"+dbVersion+
                                     LSEP);
                }
            }
            displaySuccessResult(dbInfosSB.toString(), RESULT_SUCC);
            return 0;
        } catch (DatabaseException ex) {
            Trace.out("Exception from database factory: " + ex.getMessage());
            displayErrorResult(ex.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (InstanceException ex) {
            Trace.out("Exception from database factory: " + ex.getMessage());
            displayErrorResult(ex.getMessage(), RESULT_EXCEP);
            return 0;
        } catch (SoftwareModuleException ex) {
            Trace.out("Exception from database factory: " + ex.getMessage());
            displayErrorResult(ex.getMessage(), RESULT_EXCEP);
            return 0;
        }
    }
    
       
    /**
     * method for processing command line arguments and calling  appropriate methods
     *
     * @param methodName argument passed to java proc which specifies method name
     * @param args command line arguments
     * @return status
     */
    public int processCommandLine(String methodName, String[] args) {
        int retVal;
        try {
            // The class is found by its fixed name and the method by name with one String[]
            // parameter, so only public methods of that exact shape can be called. A new instance
            // is created for the call, which reruns the constructor's option registration. The
            // invoked method's Integer result is returned; every reflective failure, including an
            // exception thrown inside the invoked method and wrapped as InvocationTargetException,
            // prints an execution error and returns RESULT_EXCEP.
            Class helperClass =
                Class.forName("oracle.ops.verification.helper.helper19.CVUHelper19");
            Class [] clsArr = new Class[1];
            // args.getClass() is String[].class, the parameter type every command method declares.
            clsArr[0] = args.getClass();
            Method cmdMethod =
                helperClass.getMethod(methodName, clsArr);
            Object [] arglist = new Object[1];
            arglist[0] = args;
            Integer retInteger =
                    (Integer)cmdMethod.invoke(helperClass.newInstance(),
                                                   arglist );
            retVal = retInteger.intValue();
        } catch ( NoSuchMethodException e ) {
            Trace.out( e );
            displayExecutionError( "Method " + methodName + " not found" );
            retVal = RESULT_EXCEP;
        } catch ( InstantiationException e ) {
            displayExecutionError(
                "error while instantiating method " + methodName );
            retVal = RESULT_EXCEP;
        } catch ( ClassNotFoundException e ) {
            displayExecutionError("Class CVUHelper11202 not found");
            retVal = RESULT_EXCEP;
        } catch ( IllegalAccessException e ) {
            displayExecutionError(
                "Illegal Access while running method " + methodName );
            retVal = RESULT_EXCEP;
        } catch ( InvocationTargetException e ) {
            displayExecutionError(
                "error while invoking method " + methodName );
            Trace.out( e );
            retVal = RESULT_EXCEP;
        }
        return retVal;
    
    }
    
    /**
     * method to check if GNS VIP is valid
     *
     * @param args command line args where first arg is gnsvip list
     * @return success or failure
     * otherwise returns error
     */
    public int isValidGNSVIP(String[] args) {
        // args[1] is the GNS VIP list as given and args[2] the pre-check flag;
        // Boolean.parseBoolean yields true only for the text true in any case, so yes or 1 means
        // false.
        String gnsVIP = args[1];
        boolean isPreCheck = Boolean.parseBoolean(args[2]);
        boolean isValid = false;
        try {
            isValid = GNSUtils.isValidGNSVIP(gnsVIP, isPreCheck);
            Trace.out("isValidGNS ? "+isValid);
            displaySuccessResult("<IS_VALID_GNS>"+isValid+"</IS_VALID_GNS>", RESULT_SUCC); 
            return 0;
        } catch (GNSException ex) {
            Trace.out("The GNSVIP is not valid " + ex.getMessage());
            displayErrorResult(ex.getMessage(), RESULT_EXCEP);
            Trace.out(ex);
            return 0;
        }
    }

    /**
     * Valida GNS credential and DEVICE configuration file
     *
     * @param gnsCredFile path to data client file
     * @return domain and service name and vip list if exists otherwise error
     */

     public int validateGNSCredential(String[] gnsCredFile) {

         // Reads GNS settings from the credential file whose path is gnsCredFile[1]: the subdomain
         // and the discovery address map. Each address becomes its own GNS_VIP_ADDRESS element in
         // map iteration order, so two addresses give two elements after GNS_DOMAIN_NAME. Unlike
         // getGNSDomainAndVIP, no GNS resource of the cluster is consulted.
         GNSProperties gnsprop =null;
         ClusterwareInfo clusterwareInfo = new ClusterwareInfo();
         String gnsDomainName = null;
         StringBuffer gnsAddress = new StringBuffer();
         Map<IPAddrType, InetAddress> gnsAddressesMap = null;

         try{
           gnsprop = clusterwareInfo.getGNSPropertiesFromManifest(gnsCredFile[1]);
           gnsDomainName = gnsprop.getGNSSubDomain();
           gnsAddressesMap = gnsprop.getGNSDiscoveryAddressMap();
           
           Iterator<InetAddress> iterInet = gnsAddressesMap.values().iterator();
           InetAddress ipAddress = iterInet.next();
           gnsAddress.append("<GNS_VIP_ADDRESS>");
           gnsAddress.append(ipAddress.getHostAddress());
           gnsAddress.append("</GNS_VIP_ADDRESS>");
           while (iterInet.hasNext()) {
               ipAddress = iterInet.next();
               gnsAddress.append("<GNS_VIP_ADDRESS>");
               gnsAddress.append(ipAddress.getHostAddress());
               gnsAddress.append("</GNS_VIP_ADDRESS>");
           }

         } catch (InstallException ex) {
           displayErrorResult(ex.getMessage(), RESULT_EXCEP);
           Trace.out(ex);
            return 0;
         } catch (CredentialsException ex) {
           displayErrorResult(ex.getMessage(), RESULT_EXCEP);
           Trace.out(ex);
            return 0;
         } catch (NotExistsException ex) {
           displayErrorResult(ex.getMessage(), RESULT_EXCEP);
           Trace.out(ex);
            return 0;
         }
           Trace.out("GNS data file is located in " + gnsCredFile[1]);
           Trace.out("Domain name readed from data file " + gnsDomainName);
           Trace.out("GNS address name readed from data file " + gnsAddress.toString()); 
           displaySuccessResult("<GNS_DOMAIN_NAME>" + gnsDomainName + "</GNS_DOMAIN_NAME>" + gnsAddress.toString(),RESULT_SUCC);
        return 0;
      }

    /**
     * Method to provide the dynamic network information
     *
     * @param args command line args where first arg is nodename
     * @return true if dynamic network is found otherwise false.
     * otherwise returns error
     */
    public int checkDynamicNetwork(String[] args) {
        // One DYNAMIC_NETWORK element is printed per configured network, in the order getNetworks
        // returns them: TRUE when IPv4 uses DHCP or IPv6 uses AUTOCONFIG, FALSE otherwise. A
        // static network followed by a DHCP one gives FALSE then TRUE, and no networks give an
        // empty success result.
        NodeAppsFactory nodeApps = null;
        List<Network> netList = null;
        String strOut = "";
        int status = RESULT_SUCC;
        
        try {
            nodeApps = NodeAppsFactory.getInstance();
            netList = nodeApps.getNetworks();
            for (Network net : netList) {
                if ((net.dhcpServerType() != null && net.dhcpServerType() == DHCPServerType.DHCP)||
                    (net.dhcpServerTypeIPv6() != null && net.dhcpServerTypeIPv6() == DHCPServerType.AUTOCONFIG)) {
                        strOut = strOut + "<DYNAMIC_NETWORK>TRUE</DYNAMIC_NETWORK>";
                } else {
                        strOut = strOut + "<DYNAMIC_NETWORK>FALSE</DYNAMIC_NETWORK>";
                }
            }
            displaySuccessResult(strOut, RESULT_SUCC);
        } catch (SoftwareModuleException ex) {
            Trace.out("Exception SoftwareModuleException: " + ex.getMessage());
            displayErrorResult(ex.getMessage());
            Trace.out(ex);
            status = 0;
        } catch (NotExistsException ex) {
            Trace.out("Exception NotExistsException: " + ex.getMessage());
            displayErrorResult(ex.getMessage());
            status = 0;
        }
        return status;
    }

    /**
    * Return the ocr locations 
    * @param args command line
    * @return the ocr locations
    */
    public int getOCRLocations(String[] args) {

        int status = RESULT_SUCC;
        // The native layer reads the OCR locations for a default-constructed Version. Only the
        // map's keys are printed, one OCR_LOCATION each, and the values are ignored; iteration
        // order of the HashMap is unspecified, so it need not match configuration order.
        NativeSystem nativeSystem = (new SystemFactory()).CreateSystem();
        HashMap<String, String> ocrDisk = null;
        String strOut = "";

       try { 
           Trace.out( "Getting OCR details" );
           ocrDisk = nativeSystem.getOCRLocations(new Version());
       } catch ( NativeException ex ) {
           Trace.out(  "Exception while reading OCR locations: " + ex.getMessage() );
           Trace.out(ex);
           displayErrorResult(ex.getMessage());
           status = 0;
           return status;
       }
        Iterator<Map.Entry<String, String>> it = ocrDisk.entrySet().iterator(); 
        String loc = null;
        while (it.hasNext()) { 
            Map.Entry<String, String> entry = it.next(); 
            loc = entry.getKey(); 
            strOut = strOut + "<OCR_LOCATION>" + loc + "</OCR_LOCATION>";
        } 
        displaySuccessResult(strOut,RESULT_SUCC);  
        return status;
    }

    /**
    * Return the Policy manage databse name and oracle home
    * @param args command line
    * @return the policy managed database name and oracle home
    */
     
    public int getPolicyDBInfo(String[] args) {
        // A database counts as policy managed when it belongs to more than one server group, or to
        // exactly one group that is a server pool. Each such database prints as name,home inside
        // DB_INFO, with the name from getDBName; a database in one plain group or in none is left
        // out.
        Trace.out(2, "Entry");
        StringBuffer returnString =
            new StringBuffer("");
        int status = RESULT_SUCC;
        try {
            DatabaseFactory df = DatabaseFactory.getInstance();
            for (Database db : df.getDatabases()) {
                List<ServerGroup> groups= db.serverGroups();
                // If there is only one group which happens to be server pool or more than one
                // server group then this database is policy managed
                if ( ( groups.size() > 1 ) || ( groups.size() == 1 && 
                                                groups.get(0).isServerPool() )
                   ) {
                    returnString.append("<DB_INFO>"+db.getDBName()+","+db.getOracleHome()+"</DB_INFO>");
                }
            }
            displaySuccessResult(returnString.toString(), RESULT_SUCC);
        } catch (ServerGroupException se) {
            Trace.out("Exception ServerGroupException: " + se.getMessage());
            displayErrorResult(se.getMessage(), RESULT_EXCEP);
            status = 0;
        } catch (NotExistsException ex) {
            Trace.out("Exception NotExistsException: " + ex.getMessage());
            displayErrorResult(ex.getMessage(), RESULT_EXCEP);
            status = 0;
        } catch (SoftwareModuleException sme) {
            Trace.out("Exception SoftwareModuleException: " + sme.getMessage());
            displayErrorResult(sme.getMessage(), RESULT_EXCEP);
            status = 0;
        }
        return status;
    }

    /**
    * Return the admin managed and policy managed databases name and oracle home
    * Returns db name with node instance name from each instance of the database
    * @param args command line
    * @return the policy/admin managed database name and oracle home
    */

    public int getDBInfo(String[] args) {
        // Splits databases into policy managed, by the same rule as getPolicyDBInfo, and admin
        // managed; a database matching neither is omitted. Names here come from
        // getUserAssignedName. Admin entries carry a NODE_INSTANCE_INFO pseudo-tag of
        // node:instance pairs separated by spaces, for example db1,home,<NODE_INSTANCE_INFO,n1:i1
        // n2:i2>. Both groups go into one result, admin first.
        StringBuffer policyDBInfo = new StringBuffer("");
        StringBuffer adminDBInfo =new StringBuffer("");
        String returnString = "";
        int status = RESULT_SUCC;
        try {
            DatabaseFactory df = DatabaseFactory.getInstance();
            for (Database db : df.getDatabases()) {
                List<ServerGroup> groups= db.serverGroups();
                // if more than one server group or there is only one group which happens
                // to be a member of server pool then it is policy managed
                if ( ( groups.size() > 1 ) || ( groups.size() == 1 && groups.get(0).isServerPool() )) {
                    policyDBInfo.append("<DB_INFO>"+db.getUserAssignedName()+","+db.getOracleHome()+"</DB_INFO>");
                } else if (db.isAdminManaged()) {
                    StringBuffer nodeInstanceInfo = new StringBuffer("");
                    boolean first = true;
                    for (DatabaseInstance dbInstance : db.instances()) {
                            // The space is written before every instance after the first, so pairs
                            // come out separated without a leading space; node and instance names
                            // are trimmed before joining with a colon.
                            if (first) {
                                first = false;
                            } else {
                                nodeInstanceInfo.append(" ");
                            }
                            String nodeName = dbInstance.node().getName();
                            String instanceName = dbInstance.getUserAssignedNameWithType();
                            if ( nodeName != null && instanceName != null ) {
                                nodeInstanceInfo.append(nodeName.trim() +":"+ instanceName.trim());
                            }
                    }
                    adminDBInfo.append("<DB_INFO>"+db.getUserAssignedName()+","+ db.getOracleHome()+
                                       ",<NODE_INSTANCE_INFO,"+nodeInstanceInfo.toString()+">"+"</DB_INFO>");
                }
            }
            returnString = "<ADMIN_DBINFO>" + adminDBInfo.toString()+"</ADMIN_DBINFO>"+"<POLICY_DBINFO>"+ policyDBInfo.toString()+"</POLICY_DBINFO>";
            displaySuccessResult(returnString, RESULT_SUCC);
        } catch (ServerGroupException se) {
            Trace.out("Exception ServerGroupException: " + se.getMessage());
            displayErrorResult(se.getMessage(), RESULT_EXCEP);
            status = 0;
        } catch (DatabaseException de) {
            Trace.out("Exception DatabaseException: " + de.getMessage());
            displayErrorResult(de.getMessage(), RESULT_EXCEP);
            status = 0;
        } catch (NodeException ne) {
            Trace.out("Exception NodeException: " + ne.getMessage());
            displayErrorResult(ne.getMessage(), RESULT_EXCEP);
            status = 0;
        } catch (NotExistsException ex) {
            Trace.out("Exception NotExistsException: " + ex.getMessage());
            displayErrorResult(ex.getMessage(), RESULT_EXCEP);
            status = 0;
        } catch (SoftwareModuleException sme) {
            Trace.out("Exception SoftwareModuleException: " + sme.getMessage());
            displayErrorResult(sme.getMessage(), RESULT_EXCEP);
            status = 0;
        }
        return status;
    }

    /**
     * Returns total number of service resources configured with the CRS
     * @param args command line
     * @return total number of service resources
     */
    public int getDBServiceCount(String[] args) {
        // Counts CRS resources whose TYPE attribute equals the service resource type; only the
        // size of the list is used, so no services prints DB_SERVICE_COUNT 0 as success.
        Trace.out(2, "Entry");
        String value = "";
        int status = RESULT_SUCC;

        try {
            CRSFactoryImpl crsFactoryImpl =
                CRSFactoryImpl.getInstance();
            List<ResourceAttribute> serviceResources =
                crsFactoryImpl.searchResources(crsFactoryImpl.create(ResourceLiterals.TYPE_ATTR.toString(), ResourceLiterals.SERVICE_TYPE.toString()));
            value = "<DB_SERVICE_COUNT>" + serviceResources.size() + "</DB_SERVICE_COUNT>";
            displaySuccessResult(value, RESULT_SUCC);
        } catch (CRSException e) {
            Trace.out("Exception CRSException: " + e.getMessage());
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            status = 0;
        }
        return status;
    }
    
    /**
     * Runs the given SQL query on the local ASM instance
     * 
     * @param args command line
     * @return 0; the query output or the error is displayed as the result
     */
    public int runASMQuery(String[] args) {
        // args[1] is the query and args[3] the logon role. When getASMConnection returns null it
        // has already printed the reason, and nothing more is shown while status stays success.
        int status = RESULT_SUCC;
        String sqlQuery = args[1];
        String role = args[3];

        Connection asmConnection = getASMConnection(role);

        if (asmConnection != null) {
            // The try-with-resources header names the existing connection, so it is closed when
            // the block ends, including after an SQLException.
            try (asmConnection) {
                Trace.out("Connection to Local ASM instance successful");
                Statement stmt = asmConnection.createStatement();
                Trace.out("Executing the query " + sqlQuery);
                ResultSet queryResult =  stmt.executeQuery(sqlQuery);
                ResultSetMetaData rsmd = queryResult.getMetaData();  
                int colCount = rsmd.getColumnCount();
                String colNames = "";
                String colLabels = "";
                Trace.out("Number of columns: " + colCount);
                // The result is COLUMN_COUNT, then column names and labels each joined with |,
                // then one ROW_DATA per row with its values joined by |. A two-column query
                // returning DATA and MOUNTED prints <ROW_DATA>DATA|MOUNTED</ROW_DATA>; a SQL NULL
                // prints as the text null because getObject's result is concatenated.
                String resultString = "<COLUMN_COUNT>" + colCount + "</COLUMN_COUNT>";
                for (int i=1; i<=colCount; i++) {
                    colNames += rsmd.getColumnName(i) + "|";
                    colLabels += rsmd.getColumnLabel(i) + "|";
                }            
                // substring drops the separator added after the last column name and label.
                resultString += "<COLUMN_NAME>" + colNames.substring(0, colNames.length()-1) + "</COLUMN_NAME>"
                                + "<COLUMN_LABEL>" + colLabels.substring(0, colLabels.length()-1) + "</COLUMN_LABEL>";

                while (queryResult.next()) {
                    resultString += "<ROW_DATA>";
                    for (int i=1; i<=colCount;i++) {
                        resultString += queryResult.getObject(i) + "|";
                    }
                    // The same trim removes the separator after the row's last value before the
                    // closing tag.
                    resultString = resultString.substring(0,resultString.length()-1);
                    resultString += "</ROW_DATA>";
                } 
                Trace.out(resultString);
                queryResult.close();
                stmt.close();
                asmConnection.close();
                displaySuccessResult(resultString);
            } catch (SQLException sqlex) {
                Trace.out("SQLException occured while executing query " + sqlQuery);
                Trace.out(sqlex.getMessage());
                displayErrorResult(sqlex.getMessage(), RESULT_EXCEP);
                return 0;
            } 
        }
        return status;
    }
    
    /**
     * Opens a JDBC connection to ASM in the given role, or prints an error and returns null. The
     * connect string and credentials come from getASMConnectionInfo; if that throws ASMException,
     * a beq connect string to the local ASM instance is built instead and no credentials are used.
     * With credentials the thin driver is used with the first user holding a non-blank password;
     * without them the oci driver is used with an empty user and password.
     */
    private OracleConnection getASMConnection(String role) {
        String connectString = null;
        String user = null;
        String password = null;
        String jdbcURL = null;
        OracleConnection connection = null;
        boolean isThinDriver = true;
        // the user password map provides details about asm if the creds
        // are available in credential store
        HashMap<String, String> userPasswordMap = null;
        ASMFactory asmFactory = null;
        try {
            asmFactory = ASMFactory.getInstance();
        } catch (SoftwareModuleException e) {
            Trace.out("ASMFactory Exception " + e.getMessage());
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return null;
        }     
        /* Get the connect string and credentials of the ASM instance.
         * If they can't be read, a beq connect string to the local
         * ASM instance is used instead.
         */
        
        if (asmFactory != null) {
            try {
                ConnectionInfo connectionInfo  = asmFactory.getASMConnectionInfo("+ASM", 2);
                Trace.out("ASM Connection Info: " + connectionInfo.getConnectString());
                connectString = connectionInfo.getConnectString();
                userPasswordMap = connectionInfo.getCredentials();                
            } catch (ASMException e) {
                Trace.out("Credential Store access failure, " + e.getMessage());
                try {
                    // The fallback needs the local host name from getLocalHost; if that fails, or
                    // no ASM instance matches this host, connectString stays null and the
                    // ASMException text is printed, in addition to any error
                    // getASMBeqConnectString printed itself.
                    connectString = getASMBeqConnectString(getLocalHost());
                } catch (UnknownHostException ue) {
                    Trace.out("Failed to get local host. " + ue.getMessage());
                }
                // Cannot get the connect string for beq connection
                if (connectString == null) {
                    displayErrorResult(e.getMessage(), RESULT_EXCEP);
                    return null;
                }
            }
        }
        // User Password Map != null indicates Credential Store Access.
        if (userPasswordMap != null && !userPasswordMap.isEmpty()) {
            Trace.out("Credential Store is not Empty.");
            // Try to obtain password for any asm users and use if password is found
            Boolean credFound = false;
            // Users are tried in HashMap iteration order and the first with a non-blank password
            // wins; user and password keep that pair after the loop. If every password is blank, a
            // PRVG error tag carrying the role is printed and null is returned.
            Iterator<String> userIter = userPasswordMap.keySet().iterator();
            while (userIter.hasNext()) {
                user = userIter.next();
                Trace.out("User " + user);
                password = userPasswordMap.get(user);
                if (password != null && password.trim().length() != 0) {
                    credFound = true;
                    break;
                }
                Trace.out("Couldn't obtain password for user: " + user);
            }
            if (!credFound) {
                Trace.out("Credentials not available for the connection");
                String errMsg = "<FACILITY>PRVG</FACILITY><ID>12944</ID><ARGS>"+role+"</ARGS>";
                displayErrorResult(errMsg, RESULT_EXCEP);
                return null;
            }
        } else {
            // A null or empty credential map switches to the oci driver with empty user and
            // password, leaving the connect string to decide where the session goes.
            user = "";
            password = "";
            isThinDriver = false;
        }
        // build the jdbc url; without credentials the oci driver is used with an empty user and password
        String driverType = "oci";
        if (isThinDriver) {
            driverType = "thin";
        }
        // The URL is jdbc:oracle:, the driver type, :@ and the raw connect string, for example
        // jdbc:oracle:oci:@(DESCRIPTION=...).
        jdbcURL = "jdbc:oracle:" + driverType + ":@" + connectString;
            
        try {
            // internal_logon carries the role from the command line as a connection property; user
            // and password are set even when empty.
            Properties conProperties = new Properties();
            conProperties.put("user", user);
            conProperties.put("password", password);
            conProperties.put("internal_logon", role);
            
            // workaround for a TZ region that can't be resolved
            Trace.out("Using workaround for the TZ Region not found");
            // oracle.jdbc.timezoneAsRegion set to false makes the driver send the session time
            // zone as an offset instead of a region name.
            conProperties.put("oracle.jdbc.timezoneAsRegion", "false");
            
            Trace.out("Trying to establish connection using thin jdbc url '"
                      + jdbcURL + "'");
            connection =
                    (OracleConnection)DriverManager.getConnection(jdbcURL, conProperties);
            
            return connection;
        } catch (SQLException sqlex) {
            Trace.out(sqlex.getMessage());
            // The connection failure is printed as a PRVG tag set with the JDBC URL as argument
            // and the driver message in AMSG, and the method then falls through to return null.
            String errMsg = "<FACILITY>PRVG</FACILITY><ID>12945</ID><ARGS>"+jdbcURL+"</ARGS>";
            errMsg += "<AMSG>"+sqlex.getMessage()+"</AMSG>";
            displayErrorResult(errMsg, RESULT_EXCEP);
        }
        
        return null;
    }
    
    /**
     * Return the connect string for asm instance specified.
     * 
     * @param args - Command line argument
     */
    public int getASMConnectionInfo(String[] args) {
        // args[1] is the role, used only in the error for missing credentials. The lookup mirrors
        // getASMConnection, including the beq fallback, but prints only CONN_STRING and never
        // connects. Credentials are only checked: a non-empty map with no usable password is an
        // error, while a null or empty map is accepted. Any other exception from the lookup is
        // also caught and printed.
        int status = RESULT_SUCC;
        String connectString = null;
        String user = null;
        String password = null;
        HashMap<String, String> userPasswordMap = null;
        ASMFactory asmFactory = null;
        String role = args[1];
        try {
            asmFactory = ASMFactory.getInstance();
        } catch (SoftwareModuleException e) {
            Trace.out("ASMFactory Exception " + e.getMessage());
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return 0;
        }
        if (asmFactory != null) {
            try {
                ConnectionInfo connectionInfo = asmFactory.getASMConnectionInfo("+ASM");
                Trace.out("ASM Connection Info: " + connectionInfo.getConnectString());
                connectString = connectionInfo.getConnectString();
                userPasswordMap = connectionInfo.getCredentials();
            } catch (ASMException e) {
                Trace.out("Credential Store access failure, " + e.getMessage());
                try {
                    connectString = getASMBeqConnectString(getLocalHost());
                } catch (UnknownHostException ue) {
                    Trace.out("Failed to get local host. " + ue.getMessage());
                }
                // Cannot get the connect string for beq connection either
                if (connectString == null) {
                    displayErrorResult(e.getMessage(), RESULT_EXCEP);
                    return 0;
                }
            } catch (Exception e) {
                Trace.out(e.getMessage());
                displayErrorResult(e.getMessage(), RESULT_EXCEP);
                return 0;
            }
        }
        // User Password Map != null indicates Credential Store Access.
        if (userPasswordMap != null && !userPasswordMap.isEmpty()) {
            Trace.out("Credential Store is not Empty.");
            // Try to obtain password for any asm users and use if password is found
            Boolean credFound = false;
            Iterator<String> userIter = userPasswordMap.keySet().iterator();
            while (userIter.hasNext()) {
                user = userIter.next();
                Trace.out("User " + user);
                password = userPasswordMap.get(user);
                if (password != null && password.trim().length() != 0) {
                    credFound = true;
                    break;
                }
                Trace.out("Couldn't obtain password for user: " + user);
            }
            if (!credFound) {
                Trace.out("Credentials not available for the connection");
                String errMsg = "<FACILITY>PRVG</FACILITY><ID>12944</ID><ARGS>"+role+"</ARGS>";
                displayErrorResult(errMsg, RESULT_EXCEP);
                return 0;
            }
        }
        String connectionInfo = "<CONN_STRING>"+connectString+"</CONN_STRING>";
        displaySuccessResult(connectionInfo);
        return status;
    }
    
    /**
     * Return the beq connect string for a local asm instance.
     * Search the list of asm instances, match with the node name and
     * get the asm instance name, then construct a beq based connection string.
     * 
     * @param node Host Name
     * @return Connect String.
     */
    private String getASMBeqConnectString(String node) {
        // Finds the SID of the ASM instance on the given node and builds a beq connect descriptor
        // that starts the ASM binary from GI_HOME. Node names are compared exactly, case included,
        // and the first matching instance wins. Without a match null is returned with no error
        // printed; each exception path prints its message and returns null.
        String asmSid = null;
        String asmHome = System.getProperty("GI_HOME");
        ASMFactory asmFactory = null;
        try {
            asmFactory = ASMFactory.getInstance();
        } catch (SoftwareModuleException e) {
            Trace.out("ASMFactory Exception " + e.getMessage());
            displayErrorResult(e.getMessage(), RESULT_EXCEP);
            return null;
        }
        if (asmFactory != null) {
            try {
                ASM asm = asmFactory.getASM();
                ASMInstance asmInst = null;        
                List<ASMInstance> asmInstList = asm.instances();           
                for (int i=0; i < asmInstList.size(); i++) {
                    asmInst = asmInstList.get(i);
                    Trace.out(asmInst.getUserAssignedName());
                    Trace.out(asmInst.node().getName());
                    if (asmInst.node().getName().equals(node)) {
                        asmSid = asmInst.getUserAssignedName();
                        break;
                    }
                }
            } catch (ASMException e) {
                Trace.out(e.getMessage());
                displayErrorResult(e.getMessage(), RESULT_EXCEP);
                return null;
            } catch (NotExistsException ne) {
                Trace.out("ASM resource doesn't exist "+ ne.getMessage());
                displayErrorResult(ne.getMessage(), RESULT_EXCEP);
                return null;  
            } catch (AlreadyStoppedException ase) {
                Trace.out("ASM Instance not running" + ase.getMessage());
                displayErrorResult(ase.getMessage(), RESULT_EXCEP);
                return null;
            } catch (NodeException ne) {
                Trace.out("Failed to get the node" + ne.getMessage());
                displayErrorResult(ne.getMessage(), RESULT_EXCEP);
                return null;
            } catch (InstanceException ie) {
                Trace.out(ie.getMessage());
                displayErrorResult(ie.getMessage(), RESULT_EXCEP);
                return null;
            }
        }
        // Could not get the asmSid. Exiting;
        if (asmSid == null) {
            return null;
        }
        String enableSetuser = "(ENABLE=SETUSER)";
        String security = "(SECURITY=(AUTHENTICATION_SERVICES=NTS))";
        // Platform check
        NativeSystem nativeSystem = (new SystemFactory()).CreateSystem();
        // Platform switch: on Unix the descriptor keeps (ENABLE=SETUSER) and drops the SECURITY
        // clause; elsewhere it keeps (SECURITY=(AUTHENTICATION_SERVICES=NTS)) and drops
        // ENABLE=SETUSER. Exactly one of the two is non-empty.
        if (!nativeSystem.isUnixSystem()) {
            enableSetuser = "";
        }
        else { 
            security = "";
        }
        // The binary path is the home, bin and oracle joined with FSEP, passed through the native
        // getExeName.
        String oracleBinary = nativeSystem.getExeName(asmHome + FSEP + "bin" + FSEP + "oracle");
        // Placeholders: {0} the security clause, {1} the binary path, {2} the SID (used twice, in
        // ARGV0 and ORACLE_SID), {3} the home, {4} the setuser clause. Doubled single quotes are
        // MessageFormat's escape for one literal quote, so ENVS comes out as
        // 'ORACLE_HOME=home,ORACLE_SID=sid', and ARGV0 is oracle followed directly by the SID.
        MessageFormat msFm = new MessageFormat("(DESCRIPTION={0}"
                                               + "(ADDRESS_LIST=(ADDRESS=(PROTOCOL=beq)"
                                               + "(PROGRAM={1})(ARGV0=oracle{2})"
                                               + "(ENVS=''ORACLE_HOME={3},ORACLE_SID={2}'')"
                                               + "(ARGS=''(DESCRIPTION=(LOCAL=YES)"
                                               + "(ADDRESS=(PROTOCOL=beq)))'')){4}))");
        String connString = msFm.format(new String[] {security, oracleBinary, asmSid, asmHome, enableSetuser});
        return connString;
    }
    
    /**
     * Returns the location of the asm password file
     * 
     * @param args - command line argument
     */
    public int getASMPWFile(String[] args) {
        // Reads the ASM password file location from the node-local ASM, or from the ClusterASM
        // proxy when the local one does not exist. Each exception path prints the bundle message
        // with the exception text on the next line and returns 0.
        MessageBundle msgBundle = MessageBundle.getMessageBundle("Prvg");
        String errMsg = msgBundle.getMessage("10091", true);
        ASMFactory asmfact = null;
        ASM asm = null;
        ClusterASM clusterASM = null;
        String pwdFile = null;
        
        try {
            asmfact = ASMFactory.getInstance();
            try {
                asm = asmfact.getASM();
            } catch (NotExistsException e) {
                Trace.out(e.getMessage());
                clusterASM = asmfact.getClusterASM();
            }
        } catch (SoftwareModuleException sme) {
            Trace.out(sme.getMessage());
            errMsg = errMsg + LSEP + sme.getMessage();
            displayErrorResult(errMsg, RESULT_EXCEP);
            return 0;
        } catch (NotExistsException ne) {
            Trace.out(ne.getMessage());
            errMsg = errMsg + LSEP + ne.getMessage();
            displayErrorResult(errMsg, RESULT_EXCEP);
            return 0;
        }
        try {
            if (asm != null) {
                pwdFile = asm.getPWFile();        
            } else if (clusterASM != null) {
                pwdFile = clusterASM.getPWFile();
            }
            // A null or blank value is an error carrying only the bundle message; otherwise the
            // trimmed path is printed and RESULT_SUCC returned, the only path here that does not
            // return 0.
            if ( pwdFile != null && pwdFile.trim().length() > 0) {
                Trace.out("Got ASM password file " + pwdFile);
                displaySuccessResult(pwdFile.trim(),RESULT_SUCC);
                return RESULT_SUCC;
            }
            
            Trace.out("ASM Password file location is empty or not set");
            displayErrorResult(errMsg, RESULT_EXCEP);
            return 0;
            
        } catch (ASMException ae) {
            Trace.out(ae.getMessage());
            errMsg = errMsg + LSEP + ae.getMessage();
            displayErrorResult(errMsg, RESULT_EXCEP);
            return 0;
        }
    }    

        /**
     * Runs the given SQL query on the management database instance
     * if it is running on the given node
     * 
     * @param args command line
     * @return 0; the query output or the error is displayed as the result
     */
    public int runMgmtDBQuery(String[] args) {
        // args[1] is the query, args[2] the node and args[3] the logon role. The query runs only
        // when a management database instance sits on that node with target ONLINE; its home is
        // read from the CRS resource, then an oci beq connection to the SID -MGMTDB is opened with
        // empty credentials. When the instance is elsewhere or not targeted online, nothing is
        // printed and success is returned.
        int status = RESULT_SUCC;
        String sqlQuery = args[1];
        String role = args[3];
        String node = args[2];
        boolean isMgmtInstanceLocal = false;
        String jdbcURL = "";
        // initialize the GI HOME
        String home = "";

        try {
            CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
            Filter filter =
                crsFactory.getFilter(Filter.Comparator.STARTS_WITH, ResourceType.MgmtDatabase.NAME.name(),
                                     ResourceLiterals.MGMTDB_RES_NAME.toString());
            Map<String, Map<String, String>> resultData =
                crsFactory.searchEntities(CRSEntity.Type.ResourceInstance, false,
                                          filter,
                                          new String[] { ResourceLiterals.CRS_LAST_SERVER.toString(),
                                                         ResourceLiterals.STATE.toString(),ResourceLiterals.TARGET.toString() });
            for (String riID : resultData.keySet()) {
                Trace.out("Last server is " + resultData.get(riID).get(ResourceLiterals.CRS_LAST_SERVER.toString()));
                Trace.out("State of the resource is " + resultData.get(riID).get(ResourceLiterals.STATE.toString()));
                Trace.out("Target state of the resource is " + resultData.get(riID).get(ResourceLiterals.TARGET.toString()));
                // Check if the MgmtDB instance is running on the node
                // The run state of the resource should be ONLINE and the nodes should match
                if (node.equalsIgnoreCase(resultData.get(riID).get(ResourceLiterals.CRS_LAST_SERVER.toString()))){
                    // The node is compared, ignoring case, with the instance's last server. Target
                    // ONLINE and state ONLINE marks it local; target ONLINE but another state
                    // prints a PRVG error naming the node and ends the method; any other target
                    // clears the flag. A later instance matching the same node can overwrite an
                    // earlier verdict.
                    isMgmtInstanceLocal = true;
                    if (ResourceLiterals.ONLINE.toString().equalsIgnoreCase(resultData.get(riID).get(ResourceLiterals.TARGET.toString()))) {
                        if (!ResourceLiterals.ONLINE.toString().equalsIgnoreCase(resultData.get(riID).get(ResourceLiterals.STATE.toString()))){  
                            String errMsg = "<FACILITY>PRVG</FACILITY><ID>12954</ID><ARGS>"+node+"</ARGS>";
                            displayErrorResult(errMsg, RESULT_EXCEP);
                            return 0;
                        }
                    } else {
                        isMgmtInstanceLocal = false;
                    }
                }
            }
            // A second search with the same filter fetches ORACLE_HOME; if several instances
            // answer, the last one in map order sets home.
            Map<String, Map<String, String>> homeData =
                            crsFactory.searchEntities(CRSEntity.Type.ResourceInstance, false,
                                                          filter,
                                                          new String[] { ResourceType.MgmtDatabase.ORACLE_HOME.name() });
            for (String riID : homeData.keySet()) {
                 home = homeData.get(riID).get(ResourceType.MgmtDatabase.ORACLE_HOME.name());
                 Trace.out("ORACLE_HOME : " + home);
            }
            // Proceed only if the MGMTDB instance is running locally           
            if (isMgmtInstanceLocal) {                               
                // A blank home, or one left as the literal %CRS_HOME% or %GI_HOME% text, is
                // replaced by the GI_HOME system property before the binary path is built.
                Trace.out("MGMT DB instance is running on the node "+node+". Proceeding to run the query");
                
                // Check if the ORACLE_HOME attribute value is null, empty or env variable, if yes use current ORACLE_HOME
		if (home == null || home.trim().length() ==0 || home.trim().equals("%CRS_HOME%") || home.trim().equals("%GI_HOME%")) {                    
                     Trace.out("ORACLE_HOME is null or set to env variable %CRS_HOME%.Retrieving the home through system property variable");
                     home = System.getProperty("GI_HOME");
	       }
                
            // Unlike getASMConnection there is no credential lookup: this branch uses the oci
            // driver, empty user and password and a fixed SID, with the same platform switch and
            // descriptor as getASMBeqConnectString.
            String driverType = "oci";
            String mgmtDbSid = "-MGMTDB";            
            String enableSetuser = "(ENABLE=SETUSER)";
            String security = "(SECURITY=(AUTHENTICATION_SERVICES=NTS))";
            // Platform check
            NativeSystem nativeSystem = (new SystemFactory()).CreateSystem();
            if (!nativeSystem.isUnixSystem()) {
                enableSetuser = "";
            }
            else { 
                security = "";
            }

            String oracleBinary = nativeSystem.getExeName(home + FSEP + "bin" + FSEP + "oracle");
            MessageFormat msFm = new MessageFormat("(DESCRIPTION={0}"
                                                       + "(ADDRESS_LIST=(ADDRESS=(PROTOCOL=beq)"
                                                       + "(PROGRAM={1})(ARGV0=oracle{2})"
                                                       + "(ENVS=''ORACLE_HOME={3},ORACLE_SID={2}'')"
                                                       + "(ARGS=''(DESCRIPTION=(LOCAL=YES)"
                                                       + "(ADDRESS=(PROTOCOL=beq)))'')){4}))");
            String connString = msFm.format(new String[] {security, oracleBinary, mgmtDbSid, home, enableSetuser});            
            jdbcURL = "jdbc:oracle:" + driverType + ":@" + connString;
            Properties conProperties = new Properties();
            conProperties.put("user", "");
            conProperties.put("password", "");
            conProperties.put("internal_logon", role);
            
            // workaround for a TZ region that can't be resolved
            Trace.out("Using workaround for the TZ Region not found");
            conProperties.put("oracle.jdbc.timezoneAsRegion", "false");
            Trace.out("Trying to establish connection using thin jdbc url '" + jdbcURL + "'");
            
            // The connection is closed by try-with-resources; an SQLException from connecting or
            // querying reaches the outer catch, which prints a PRVG tag set with the URL and
            // driver message. The output format matches runASMQuery.
            try (OracleConnection connection = (OracleConnection) DriverManager.getConnection(jdbcURL, conProperties)) {
                Trace.out("Connection to Local MGMT DB instance successful");
                Statement stmt = connection.createStatement();
                Trace.out("Executing the query " + sqlQuery);
                ResultSet queryResult =  stmt.executeQuery(sqlQuery);
                ResultSetMetaData rsmd = queryResult.getMetaData();  
                int colCount = rsmd.getColumnCount();
                String colNames = "";
                String colLabels = "";
                Trace.out("Number of columns: " + colCount);
                String resultString = "<COLUMN_COUNT>" + colCount + "</COLUMN_COUNT>";
                for (int i=1; i<=colCount; i++) {
                    colNames += rsmd.getColumnName(i) + "|";
                    colLabels += rsmd.getColumnLabel(i) + "|";
                }            
                resultString += "<COLUMN_NAME>" + colNames.substring(0, colNames.length()-1) + "</COLUMN_NAME>"
                                + "<COLUMN_LABEL>" + colLabels.substring(0, colLabels.length()-1) + "</COLUMN_LABEL>";

                while (queryResult.next()) {
                    resultString += "<ROW_DATA>";
                    for (int i=1; i<=colCount;i++) {
                        resultString += queryResult.getObject(i) + "|";
                    }
                    resultString = resultString.substring(0,resultString.length()-1);
                    resultString += "</ROW_DATA>";
                } 
                Trace.out(resultString);
                queryResult.close();
                stmt.close();
                connection.close();
                displaySuccessResult(resultString);
            }
            } else {           
                Trace.out("MGMT DB instance is not running on the node " +node +". Exiting without running query");
            } 
        } catch (SQLException sqlex) {
            Trace.out(sqlex.getMessage());
            String errMsg = "<FACILITY>PRVG</FACILITY><ID>12945</ID><ARGS>"+jdbcURL+"</ARGS>";
            errMsg += "<AMSG>"+sqlex.getMessage()+"</AMSG>";
            displayErrorResult(errMsg, RESULT_EXCEP);
            return 0;
        } catch (CRSException crse)  {
            Trace.out(crse.getMessage());
            displayErrorResult(crse.getMessage(), RESULT_EXCEP);
            return 0;
        }
        return status;
    } 
	
    /**
     * Retrieve the value of the supplied key from OCR or OLR *
     *
     * @param args command line
     * @return 0; the value for the corresponding OCR or OLR key is displayed,
     * or the error if unable to retrieve the value of the key
     */
    public int getRegistryValue(String[] args) {
        // args[1] selects the registry, OCR or OLR in any case, and args[2] is the key. Any other
        // registry type, or a null value, prints an empty VALUE as success. Only OCRException is
        // handled; it prints the message and returns 0 instead of RESULT_SUCC.
        String registryType = args[1];
        String key = args[2];
        String registryValue = "";
        try {
            String value = "";
            if (registryType.equalsIgnoreCase("OCR")) {
                OCR ocr = OCR.init(3); 
                value = ocr.getKeyValue(key);
            } else if (registryType.equalsIgnoreCase("OLR")) {               
                OLR olr = new OLR();
                value = olr.getKeyValue(key);
            }
            if (value != null) {
                registryValue = value;    
            } 
            displaySuccessResult("<VALUE>"+registryValue+"</VALUE>");

        } catch (OCRException ocre)  {
            Trace.out("Failed to retrieve the value for the OCR key \"" + key + 
                      "\". Details:\n" + ocre.getMessage());
            displayErrorResult(ocre.getMessage(), RESULT_EXCEP);
            return 0;
        }  
        return RESULT_SUCC;
    }
	
	 /**
     * Retrieve the value of the patch level from OLR *
     * @param args command line
     * @return 0; the OLR patch level is displayed,
     * or the error if unable to retrieve it from OLR
     */
    public int getPatchLevelFromOLR(String[] args) {
        try {
			OLR olr = new OLR();
            // The patch level is a long, printed in decimal inside VALUE.
            long value = olr.getPatchLevel();
			String patchLvl = String.valueOf(value);
            displaySuccessResult("<VALUE>"+patchLvl+"</VALUE>");
       } catch (OCRException ocre)  {
            Trace.out("Failed to retrieve patch level from OLR . Details:\n" + ocre.getMessage());
            displayErrorResult(ocre.getMessage(), RESULT_EXCEP);
            return 0;
       }
       return RESULT_SUCC;
    }

     /**
     * Check if MGMTDB is running
     *
     * @return 0; displays true if MGMTDB is running, else false
     */
    public int isMgmtDBRunning(String[] args) {
        // Prints VALUE true or false from the running state of the management database; each
        // lookup failure prints an error instead, and 0 is returned on every path.
        boolean isRunning = false;
        try {
            DatabaseFactory df = DatabaseFactory.getInstance();
            MgmtDatabase mgmtDB = df.getMgmtDatabase();
            isRunning = mgmtDB.isRunning();
            displaySuccessResult("<VALUE>" + isRunning + "</VALUE>");
        } catch (NotExistsException ex) {
            Trace.out("Encountered " + ex.getMessage());
            displayErrorResult(ex.getMessage(), RESULT_EXCEP);
        } catch (DatabaseException ex) {
            Trace.out("Encountered " + ex.getMessage());
            displayErrorResult(ex.getMessage(), RESULT_EXCEP);
        } catch (SoftwareModuleException ex) {
            Trace.out("Encountered " + ex.getMessage());
            displayErrorResult(ex.getMessage(), RESULT_EXCEP);
        }
        return 0;
    }

    /**
     * The main method - parses arguments and invokes appropriate methods
     *
     * @param args command line arguments
     */
    public static void main(String[] args) {
        // retVal starts as RESULT_EXCEP, so both the early exit on an unresolvable local host and
        // a run where parseArguments returns null exit with that code.
        int retVal = RESULT_EXCEP;
        boolean saveTraceState = Trace.isTraceEnabled();
        // Tracing is switched off around the host-name check and restored afterwards to the state
        // saved just above, after which setupTracing configures it.
        Trace.traceEnabled(false);
        CVUHelper19 cvuHelper = new CVUHelper19();
        try
        {
            // Resolving the local host first makes an unresolvable host name fatal before any
            // argument is parsed; the error is a bundle message followed by the resolver's text,
            // and the process exits at once.
            getLocalHost();
        }
        catch (UnknownHostException uhe)
        {
            MessageBundle msgBundle =
                MessageBundle.getMessageBundle("Prvf");
            
            String errorMsg =  msgBundle.getMessage("0002", true)+LSEP+uhe.getMessage();
            cvuHelper.displayExecutionError( errorMsg );
            System.exit( retVal );
        }
        Trace.traceEnabled(saveTraceState);
        setupTracing();
        Trace.out("CVUHelper19 main");
          
        // The name returned by parseArguments is handed to processCommandLine as is; a null name
        // skips execution entirely.
        String methodName = cvuHelper.parseArguments(args);
        if (methodName != null) {
            retVal = cvuHelper.processCommandLine(methodName, args);
            // Only RESULT_EXCEP, from the invoked method or from a reflective failure, leads to
            // displayExecutionError, which quotes args[0]; every other value leads to
            // displayExecutionSuccess.
            if (retVal != RESULT_EXCEP) {
                cvuHelper.displayExecutionSuccess();
            } else {
                cvuHelper.displayExecutionError("exception returned by method : "+args[0]);
            }
        } 
        Trace.out("==== cvuhelper exiting normally.");
        // The process exit code is the invoked method's return value, or RESULT_EXCEP when nothing
        // ran.
        System.exit( retVal );
    }
}
