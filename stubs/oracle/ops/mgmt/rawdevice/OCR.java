/*
 * Stand-in for the cluster software's OCR access, which cannot be had
 * here: the keys are registry.OCR.<key> of the cluster description.
 */
package oracle.ops.mgmt.rawdevice;

import oracle.cluster.util.ClusterDescription;

public class OCR {
    private final String m_registry;

    OCR(String registry) {
        m_registry = registry;
    }

    public static OCR init(int accessMode) throws OCRException {
        return new OCR("OCR");
    }

    public String getKeyValue(String key) throws OCRException {
        String value = ClusterDescription.get("registry." + m_registry + "." + key);
        if (value == null) {
            throw new OCRException("key " + key + " does not exist in the " + m_registry);
        }
        return value;
    }
}
