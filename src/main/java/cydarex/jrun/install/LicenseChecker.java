/*
 * Command-line check of a serial number and an optional component string. It builds a property set
 * from the arguments, stamps it with the current time, asks LicenseManager for a License and
 * reports the outcome through the exit code, optionally saving the properties to
 * lib/serial_number.properties under the root directory. The exit codes used here are 0 for valid,
 * 1 for invalid or an unrecognised component, 2 for an upgrade given without -o, and 13 when -c is
 * missing.
 */
package cydarex.jrun.install;

import cydarex.jrun.License;
import cydarex.jrun.license.JRun30License;
import cydarex.jrun.license.LicenseManager;
import cydarex.jrun.util.OrderedProperties;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * This class is used as the main entry point for the JRun Setup program
 * in order to validate the serial number and license key that the 
 * user entered.
 *
 */

public class LicenseChecker {

    public static void main(String args[]) throws java.io.IOException {

        // -i turns on writing, -c gives the serial number, -o the component string and -j
        // overrides the root directory taken from jrun.rootdir.
        Getopt g = new Getopt("LicenseChecker", args, "ic:o:j:");

        boolean write = false;
        String serialNumber = null;
        String comp = null;
        String rootDir = System.getProperty("jrun.rootdir");
        
        int c;
        while ((c = g.getopt()) != -1) {
            switch (c) {
            case 'i':
                write = true;
                break;
            case 'j':
                rootDir = g.getOptarg();
                break;
            case 'c':
                serialNumber = g.getOptarg();
                break;
            case 'o':
                comp = g.getOptarg();
                break;
            }
        }

        if (serialNumber == null) {
            System.err.println("LicenseChecker called incorrectly");
            System.exit(13);
        }

        OrderedProperties bp = new OrderedProperties();
        bp.put("serial.serial_number", serialNumber);
        
        if (comp != null) {
            String key = null;
            // Each '%' is turned into a space before the string is tested and stored.
            comp = comp.replace('%', ' ');
            // The tests run in this order, so a string starting with JR23 is stored under
            // "license" even if it also contains JSM.5.
            if (comp.startsWith("JR23")) {
                key = "license";
            } else if (comp.indexOf("JSM.5") != -1) {
                key = "JSM.5";
            } else if (comp.indexOf("JSM.UL") != -1) {
                key = "JSM.UL";
            } else {
                // No such thing
                System.exit(1);
            }
            bp.put(key, comp);
        }

        JRun30License.setInstallDate(bp, System.currentTimeMillis());
        License l = LicenseManager.create(bp);
        if (l.isUpgrade() && comp == null) {
            System.exit(2);
        }
        // Writing happens before the validity test below, so it takes place for invalid licenses
        // too; if rootDir is null, the path starts with the text "null".
        if (write) {
            if (l.getExpirationDate() == License.UNLIMITED_EXPIRATION) {
                // No point saving install date if the license never expires
                bp.remove("serial.installtime");
            }
            PrintWriter out = null;
            try {
                String sn_path = rootDir + File.separator + "lib" + File.separator + "serial_number.properties";
                out = new PrintWriter(new FileWriter(sn_path));
                bp.store(out);
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }

        if (!l.isValid()) {
            System.exit(1);
        } else {
            System.exit(0);
        }
    }

}
