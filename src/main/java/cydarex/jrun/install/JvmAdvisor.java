/*
 * Reports whether the running JVM appears in a resource-bundle list of JVMs and, if it does not,
 * prints every listed JVM for the current platform. main picks the output writer and loads the
 * bundle, and this must happen before recommend runs. matchJvm and listRecommendation walk the
 * same key layout: a comma list under "platform-os", a comma list under "jdk", and for each
 * jdk/platform pair a count plus numbered vendor-version, comment and url entries. All text goes
 * through the shared static writer out.
 */
package cydarex.jrun.install;

import cydarex.jrun.util.RB;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class JvmAdvisor {

    /**
     * Read once when the class loads; the matching below compares these values exactly, with no
     * trimming or case folding.
     */
    private static String javaVendor = System.getProperty("java.vendor");
    private static String javaVersion = System.getProperty("java.version");
    private static String osName = System.getProperty("os.name");
    private static String osVersion = System.getProperty("os.version");
    private static String osArch = System.getProperty("os.arch");
    private static String javaClassVersion = System.getProperty("java.class.version");
    private static String javaVendorURL = System.getProperty("java.vendor.url");

    /**
     * Stays null until main loads it, so matchJvm and listRecommendation can only run after that.
     */
    private static ResourceBundle bundle = null;
    /**
     * Defaults to standard output; main swaps it for a file writer when given one argument, and
     * closes whichever writer is in use at the end.
     */
    private static PrintWriter out = new PrintWriter(System.out);

    public static void main (String[] args) throws Exception {

        if (args.length > 1) {
            System.err.println("Usage: java cydarex.jrun.install.JvmAdvisor [output file]");
            return;
        }

        if (args.length == 1) {
            out = new PrintWriter(new FileWriter(args[0]));
        }

        bundle = ResourceBundle.getBundle("cydarex.jrun.install.jvmlist");

        out.println(RB.getString(JvmAdvisor.class, "JvmAdvisor.text1", javaVersion, javaVendor));

        recommend();

        out.println(RB.getString(JvmAdvisor.class, "JvmAdvisor.text2"));

        out.flush();
        out.close();
        
    }

    /**
     * Prints nothing of its own on a match, because matchJvm has already printed its confirmation;
     * otherwise prints a header line and then the full list for this platform.
     */
    private static void recommend() {
        // If this is a jvm that is in the list, don't recommend anything

        if (!matchJvm()) {
            out.println(RB.getString(JvmAdvisor.class, "JvmAdvisor.text4"));
            listRecommendation();
        }
    }

    /**
     * Returns true at the first listed entry whose vendor, version and platform all equal the
     * running JVM's. The platform token is compared with os.arch and os.name joined by '-' after
     * spaces become underscores, so os.arch "x86" with os.name "Windows NT" must appear as
     * "x86-Windows_NT" in platform-os.
     */
    private static boolean matchJvm () {
        // first get the platform to match.
        String platforms = bundle.getString("platform-os");

        // next iterate through JDKs.
        String jdks = bundle.getString("jdk");
        StringTokenizer st1 = new StringTokenizer(jdks, ",");
        while (st1.hasMoreTokens()) {
            String jdk = st1.nextToken();
            // grab the JDK key to use and use it to find all items
            // that match our platform.
            StringTokenizer st2 = new StringTokenizer(platforms, ",");
            while (st2.hasMoreTokens()) {
                String platform = st2.nextToken();
                // A missing or non-numeric count leaves this at 0, so that jdk/platform pair is
                // skipped.
                int version_count = 0;
                // try and grab the item count.
                try {
                    String vCount = bundle.getString(jdk + "." + platform + ".count");
                    version_count = Integer.parseInt(vCount);
                } catch (Exception e) {
                }

                // walk through the items.
                for (int i = 0; i < version_count; i++) {
                    // Any failure for one entry, such as a missing key or a value with no '-',
                    // drops only that entry and the loop moves on.
                    try {
                        String vendor_version_string = bundle.getString(jdk + "." + platform + ".vendor-version." + i);
                        // Splits at the first '-': "V-1.2-b" gives vendor "V" and version "1.2-b".
                        // With no '-', indexOf returns -1 and substring throws.
                        String jvmvendor = vendor_version_string.substring(0, vendor_version_string.indexOf("-"));
                        String jvmversion = vendor_version_string.substring(vendor_version_string.indexOf("-") + 1);
                        // A missing comment key throws here and so excludes the entry from
                        // matching.
                        String sComment = bundle.getString(jdk + "." + platform + ".comment." + i);

                        if ((javaVendor.equals(jvmvendor)) && (javaVersion.equals(jvmversion)) &&
                            (platform.equals(osArch.replace(' ', '_') + "-" + osName.replace(' ', '_')))) {

                            out.println(RB.getString(JvmAdvisor.class,  "JvmAdvisor.text3"));
                            return true;
                        }

                    } catch (Exception e) {
                    }
                }
            }
        }

        return false;
    }

    /**
     * Prints vendor, version, comment and url for every entry whose platform matches this machine,
     * using the same key walk as matchJvm but with no catch around each entry.
     */
    private static void listRecommendation () {

        // first get the platform to match.
        String platforms = bundle.getString("platform-os");

        // next iterate through JDKs.
        String jdks = bundle.getString("jdk");
        StringTokenizer st1 = new StringTokenizer(jdks, ",");
        while (st1.hasMoreTokens()) {
            String jdk = st1.nextToken();
            // grab the JDK key to use and use it to find all items
            // that match our platform.
            StringTokenizer st2 = new StringTokenizer(platforms, ",");
            while (st2.hasMoreTokens()) {
                String platform = st2.nextToken();
                int version_count = 0;
                // try and grab the item count.
                try {
                    String vCount = bundle.getString(jdk + "." + platform + ".count");
                    version_count = Integer.parseInt(vCount);
                } catch (Exception e) {
                }

                // walk through the items.
                for (int i = 0; i < version_count; i++) {
                    // All four lookups and the split run before the platform test, so a missing
                    // key or a value without '-' in any platform's entry throws out of main rather
                    // than being skipped.
                    String vendor_version_string = bundle.getString(jdk + "." + platform + ".vendor-version." + i);
                    String jvmvendor = vendor_version_string.substring(0, vendor_version_string.indexOf("-"));
                    String jvmversion = vendor_version_string.substring(vendor_version_string.indexOf("-") + 1);
                    String sComment = jdk + "." + platform + ".comment." + i;
                    String sURL = jdk + "." + platform + ".url." + i;
                    String comment = bundle.getString(sComment);
                    String url = bundle.getString(sURL);

                    if (platform.equals(osArch.replace(' ', '_') + "-" + osName.replace(' ', '_'))) {

                        out.println(RB.getString(JvmAdvisor.class, "JvmAdvisor.text5", jvmvendor));
                        out.println(RB.getString(JvmAdvisor.class, "JvmAdvisor.text6", jvmversion));
                        out.println(RB.getString(JvmAdvisor.class, "JvmAdvisor.text7", comment));
                        out.println(RB.getString(JvmAdvisor.class, "JvmAdvisor.text8", url));
                        out.println();
                    }
                }
            }
        }
    }
}
