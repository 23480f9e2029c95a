package oracle.ops.verification.helper.helper19;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.ops.verification.helper.CVUHelper;

import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the helper as its main does, on a cluster description the test
 * writes, and gives what it prints.
 */
abstract class HelperTestSupport {
    /**
     * Prepended to every description, so only node1 and node2 are cluster nodes.
     */
    static final String NODES = "nodes=node1,node2\n";

    @TempDir
    Path dir;

    /** what the job returned, as main would take it for its exit status */
    int status;

    /**
     * Parent folders are created so that nested names such as home/inventory/patches can be
     * written.
     */
    Path write(String name, String text) throws IOException {
        Path path = dir.resolve(name);
        Files.createDirectories(path.getParent());
        return Files.writeString(path, text);
    }

    String run(String description, String... args) throws IOException {
        // Each run rewrites the same file and points cvu.cluster at it.
        System.setProperty("cvu.cluster", write("cluster.properties", NODES + description).toString());
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            CVUHelper19 helper = new CVUHelper19();
            String methodName = helper.parseArguments(args);
            // A null method name means parsing failed, which main would also treat as
            // RESULT_EXCEP.
            status = (methodName == null) ? CVUHelper.RESULT_EXCEP : helper.processCommandLine(methodName, args);
        } finally {
            // Restored even when the helper throws, so later tests print to the real stdout.
            System.setOut(stdout);
        }
        return out.toString();
    }
}
