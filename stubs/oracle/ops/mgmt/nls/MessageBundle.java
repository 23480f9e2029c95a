/*
 * Stand-in for the cluster software's message bundles, which cannot be had
 * here: reads the message texts of a facility (e.g. Prvf) from the
 * resource <facility>.properties.
 */
package oracle.ops.mgmt.nls;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MessageBundle {
    private final String m_facility;
    private final Properties m_texts = new Properties();

    private MessageBundle(String facility) {
        m_facility = facility;
        try (InputStream in = MessageBundle.class.getResourceAsStream("/" + facility + ".properties")) {
            if (in != null) {
                m_texts.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the messages of " + facility, e);
        }
    }

    public static MessageBundle getMessageBundle(String facility) {
        return new MessageBundle(facility);
    }

    /**
     * @param id message id, e.g. 5054
     * @param withId true to put the facility and id before the text
     * @return the message text, e.g. "PRVF-5054 : ..."
     */
    public String getMessage(String id, boolean withId) {
        String text = m_texts.getProperty(id, "");
        return withId ? m_facility.toUpperCase() + "-" + id + " : " + text : text;
    }
}
