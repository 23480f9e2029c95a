package oracle.ops.verification.helper;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.ops.mgmt.trace.Trace;

/**
 * Base of the cvu helpers: registers the command line options, maps the
 * command line to the method that serves it and prints the results as
 * tagged lines on standard output.
 */
public class CVUHelper {
    public static final int RESULT_SUCC = 0;
    public static final int RESULT_WARN = 1;
    public static final int RESULT_EXCEP = 3;
    public static final String LSEP = System.lineSeparator();
    public static final String FSEP = File.separator;

    /** system property that turns tracing on, its value being the level */
    public static final String TRACE_PROPERTY = "TRACING.LEVEL";

    private final Map<String, String[]> m_options = new LinkedHashMap<String, String[]>();

    /**
     * registers an option
     *
     * @param option the option as given on the command line
     * @param count number of words the option needs, itself included
     * @param methodName method that serves the option
     * @param description what the option does
     */
    protected void addCommandLineOption(String option, int count, String methodName,
                                        String description) {
        m_options.put(option, new String[] { String.valueOf(count), methodName, description });
    }

    /**
     * @param args command line arguments
     * @return the method registered for the option in args[0], or null
     * when the command line is not complete (the usage is then shown as error)
     */
    public String parseArguments(String[] args) {
        String[] option = (args.length > 0) ? m_options.get(args[0]) : null;
        if (option == null || args.length < Integer.parseInt(option[0])) {
            displayUsage(true);
            return null;
        }
        return option[1];
    }

    /**
     * displays every option with its description
     *
     * @param isError true to show the usage as an error result
     */
    public void displayUsage(boolean isError) {
        StringBuilder usage = new StringBuilder("Usage: CVUHelper19 <option> [args]");
        for (Map.Entry<String, String[]> entry : m_options.entrySet()) {
            usage.append(LSEP).append("    ").append(entry.getKey())
                 .append(" : ").append(entry.getValue()[2]);
        }
        if (isError) {
            displayErrorResult(usage.toString(), RESULT_EXCEP);
        } else {
            displaySuccessResult(usage.toString());
        }
    }

    public void displaySuccessResult(String message) {
        display("SUCC", null, message);
    }

    public void displaySuccessResult(String message, int status) {
        display("SUCC", status, message);
    }

    public void displayWarningResult(String message) {
        display("WARN", null, message);
    }

    public void displayWarningResult(String message, int status) {
        display("WARN", status, message);
    }

    public void displayErrorResult(String message) {
        display("ERROR", null, message);
    }

    public void displayErrorResult(String message, int status) {
        display("ERROR", status, message);
    }

    public void displayVRESStatus(int status) {
        System.out.println("<VRES>" + status + "</VRES>");
    }

    public void displayExecutionSuccess() {
        System.out.println("<EXEC>SUCC</EXEC>");
    }

    public void displayExecutionError(String message) {
        System.out.println("<EXEC>ERROR</EXEC><MSG>" + message + "</MSG>");
    }

    private void display(String kind, Integer status, String message) {
        System.out.println("<RESULT>" + kind + "</RESULT>"
                           + ((status == null) ? "" : "<STATUS>" + status + "</STATUS>")
                           + "<MSG>" + message + "</MSG>");
    }

    /**
     * @return name of this host
     * @throws UnknownHostException when the host name can't be resolved
     */
    public static String getLocalHost() throws UnknownHostException {
        return InetAddress.getLocalHost().getHostName();
    }

    /**
     * turns tracing on when the system property TRACING.LEVEL gives a level
     */
    public static void setupTracing() {
        String level = System.getProperty(TRACE_PROPERTY);
        if (level != null) {
            Trace.setTraceLevel(Integer.parseInt(level.trim()));
            Trace.traceEnabled(true);
        }
    }

    /**
     * @param names array of names
     * @return the names joined by commas
     */
    public String strArr2List(String[] names) {
        return String.join(",", names);
    }
}
