/*
 * Part of the stand-in for the cluster software, which cannot be had here:
 * it reads the cluster that the stand-ins report on from one plain
 * description file, a Java properties file named by the system property
 * cvu.cluster. The README lists its keys.
 */
package oracle.cluster.util;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.ops.mgmt.nodeapps.IPAddressUtil.IPAddrType;

public final class ClusterDescription {
    public static final String PROPERTY = "cvu.cluster";

    private static final String IPV4_LITERAL =
        "((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)";
    private static final String IPV6_LITERAL = "[0-9a-fA-F:.]*:[0-9a-fA-F:.]*";

    private ClusterDescription() {
    }

    /**
     * @return the description file named by the system property
     */
    public static File file() {
        String path = System.getProperty(PROPERTY);
        if (path == null) {
            throw new IllegalStateException("the system property " + PROPERTY
                                            + " names no cluster description");
        }
        return new File(path);
    }

    /**
     * reads a properties file
     */
    public static Properties read(File file) throws IOException {
        Properties props = new Properties();
        try (Reader reader = new FileReader(file)) {
            props.load(reader);
        }
        return props;
    }

    /**
     * @return the trimmed value of the key, null when it is absent or empty
     */
    public static String get(String key) {
        String value;
        try {
            value = read(file()).getProperty(key);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the cluster description " + file(), e);
        }
        return (value == null || value.trim().isEmpty()) ? null : value.trim();
    }

    /**
     * @return the comma separated values of the key, empty when it is absent
     */
    public static List<String> list(String key) {
        String value = get(key);
        List<String> values = new ArrayList<String>();
        if (value != null) {
            for (String item : value.split(",")) {
                if (!item.trim().isEmpty()) {
                    values.add(item.trim());
                }
            }
        }
        return values;
    }

    /**
     * @return the file the key names, relative to the description's folder, or null
     */
    public static File path(String key) {
        String value = get(key);
        if (value == null) {
            return null;
        }
        File file = new File(value);
        return file.isAbsolute() ? file : new File(file().getAbsoluteFile().getParentFile(), value);
    }

    /**
     * @return true when the value is an IPv4 or IPv6 address literal
     */
    public static boolean isLiteral(String value) {
        return value.matches(IPV4_LITERAL) || value.matches(IPV6_LITERAL);
    }

    /**
     * @param name host name the addresses carry; nothing is resolved
     * @param literals IP address literals
     * @return the addresses by their IP type
     */
    public static Map<IPAddrType, InetAddress> addresses(String name, List<String> literals) {
        Map<IPAddrType, InetAddress> addresses = new EnumMap<IPAddrType, InetAddress>(IPAddrType.class);
        for (String literal : literals) {
            if (!isLiteral(literal)) {
                throw new IllegalArgumentException(literal + " is not an IP address");
            }
            try {
                InetAddress address = InetAddress.getByAddress(name, InetAddress.getByName(literal).getAddress());
                addresses.put((address.getAddress().length == 4) ? IPAddrType.IPv4 : IPAddrType.IPv6, address);
            } catch (UnknownHostException e) {
                throw new IllegalArgumentException(literal + " is not an IP address", e);
            }
        }
        return addresses;
    }
}
