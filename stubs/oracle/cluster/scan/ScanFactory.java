/*
 * Stand-in for the cluster software's ScanFactory, which cannot be had
 * here: the SCAN is scan.name of the cluster description, its VIPs scan.vips.
 */
package oracle.cluster.scan;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.util.ClusterDescription;
import oracle.cluster.util.NotExistsException;

public class ScanFactory {
    public static ScanFactory getInstance() throws SoftwareModuleException {
        return new ScanFactory();
    }

    public Scan getScan() throws ScanException, SoftwareModuleException {
        String name = ClusterDescription.get("scan.name");
        if (name == null) {
            throw new ScanException("SCAN is not configured");
        }
        return new Scan(name);
    }

    public List<ScanVIP> getAllScanVIPs() throws NotExistsException, SoftwareModuleException {
        String name = ClusterDescription.get("scan.name");
        if (name == null) {
            throw new NotExistsException("SCAN is not configured");
        }
        List<ScanVIP> vips = new ArrayList<ScanVIP>();
        for (String vip : ClusterDescription.list("scan.vips")) {
            vips.add(new ScanVIP(vip, name));
        }
        return vips;
    }
}
