/*
 * Runs the licence checker and the JVM advisor in child JVMs through run, which merges standard
 * error into the captured text and returns the exit code, so each program's exit codes and printed
 * text can be checked. The licence test also checks the serial file that -i writes under a
 * temporary root, and the advisor test covers its three argument forms.
 */
package cydarex.jrun.install;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The licence checker and the JVM advisor, each run as its own program.
 */
public class CommandsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs a main class in a new JVM; returns its exit code, its output in out[0]. */
    static int run(String[] out, String main, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), main));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so the child cannot block on a full pipe.
        String text = new String(p.getInputStream().readAllBytes());
        if (out != null) {
            out[0] = text;
        }
        return p.waitFor();
    }

    @Test
    public void licenseCheckerExitCodes() throws Exception {
        String lc = LicenseChecker.class.getName();
        String[] out = new String[1];
        // Called with -o alone, the checker answers with exit code 13 and its usage message.
        assertEquals(13, run(out, lc, "-o", "JR23"));
        assertTrue(out[0].contains("LicenseChecker called incorrectly"));
        assertEquals(1, run(null, lc, "-c", "ABCDE-12345", "-o", "nothing"));
        assertEquals(2, run(null, lc, "-c", "ABCDEFGHIJ1KL"));
        assertEquals(1, run(null, lc, "-c", "ABCDEFGHIJ1KL", "-o", "JSM.UL%key"));

        // -i writes the serial file, with the install time the licence expires at, before the
        // (failing) validity check
        File root = tmp.newFolder();
        new File(root, "lib").mkdir();
        long before = System.currentTimeMillis();
        // -j names the installation root whose lib folder gets the serial file.
        assertEquals(1, run(null, lc, "-i", "-j", root.getPath(), "-c", "ABCDE-12345", "-o", "JR23%x"));
        Properties p = new Properties();
        p.load(Files.newInputStream(new File(root, "lib/serial_number.properties").toPath()));
        assertEquals("ABCDE-12345", p.getProperty("serial.serial_number"));
        // The % in the -o value becomes a space: JR23%x is stored as JR23 x.
        assertEquals("JR23 x", p.getProperty("license"));
        long installed = Long.parseLong(p.getProperty("serial.installtime"));
        // The stored time is in milliseconds and falls between the two clock readings around the
        // run.
        assertTrue(installed >= before && installed <= System.currentTimeMillis());
    }

    @Test
    public void jvmAdvisorAdvisesThisJvm() throws Exception {
        String ja = JvmAdvisor.class.getName();
        String[] out = new String[1];
        assertEquals(0, run(out, ja));
        assertTrue(out[0], out[0].contains(System.getProperty("java.version")));
        File f = new File(tmp.getRoot(), "advice.txt");
        // With one argument the advice goes to that file and nothing is printed.
        assertEquals(0, run(out, ja, f.getPath()));
        assertEquals("", out[0]);
        assertTrue(Files.readString(f.toPath()).contains(System.getProperty("java.vendor")));
        // Two arguments are a usage error, yet the exit code stays 0.
        assertEquals(0, run(out, ja, "a", "b"));
        assertTrue(out[0].startsWith("Usage"));
    }
}
