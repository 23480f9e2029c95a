/*
 * Stand-in for the cluster software's trace facility, which cannot be had
 * here: writes to standard error when enabled.
 */
package oracle.ops.mgmt.trace;

public class Trace {
    private static boolean s_enabled = false;
    private static int s_level = 1;

    public static boolean isTraceEnabled() {
        return s_enabled;
    }

    public static void traceEnabled(boolean enabled) {
        s_enabled = enabled;
    }

    public static void setTraceLevel(int level) {
        s_level = level;
    }

    public static boolean isLevelEnabled(int level) {
        return s_enabled && level <= s_level;
    }

    public static void out(String message) {
        out(1, message);
    }

    public static void out(int level, String message) {
        if (isLevelEnabled(level)) {
            System.err.println("[TRACE " + level + "] " + message);
        }
    }

    public static void out(Throwable t) {
        if (isLevelEnabled(1)) {
            t.printStackTrace();
        }
    }
}
