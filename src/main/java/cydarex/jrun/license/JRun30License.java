package cydarex.jrun.license;

import java.util.Properties;

/**
 * The license of a 3.0 server, read from its serial properties.
 */
public class JRun30License extends LicenseManager {

    public static final String INSTALL_TIME = "serial.installtime";

    /**
     * Package-private, so outside this package an instance comes only from LicenseManager.create.
     */
    JRun30License(Properties props) {
        super(props);
    }

    /**
     * Records the time of installation, from which an evaluation license counts its days.
     */
    public static void setInstallDate(Properties props, long time) {
        // Stored as decimal milliseconds, the form getExpirationDate parses back with
        // Long.parseLong.
        props.put(INSTALL_TIME, String.valueOf(time));
    }

    public static long getNewInstallDate() {
        return System.currentTimeMillis();
    }

    public String getLicenseType() {
        return getEdition();
    }

}
