/*
 * STAND-IN. The rule that tells a valid serial number from an invalid one is not part of this
 * project and can't be had, so this license manager refuses: every serial number is invalid and
 * expired, at the install time the serial properties hold (else now), with no days left. No key
 * exists and every license check stays in force.
 */
package cydarex.jrun.license;

import cydarex.jrun.License;

import java.util.Properties;

/**
 * Builds the license that the serial properties (serial.serial_number, serial.installtime and
 * the component keys) describe.
 */
public class LicenseManager implements License {

    /** The edition an installation without a valid license runs as. */
    public static final String DEFAULT_EDITION = "Developer";

    protected Properties props;

    protected LicenseManager(Properties props) {
        this.props = props;
    }

    public static LicenseManager create(Properties props) {
        return new JRun30License(props);
    }

    /**
     * isValid, isExpired and getEvalDaysLeft give false, true and 0 whatever the properties hold.
     */
    public boolean isValid() {
        return false;
    }

    /**
     * An upgrade serial number has a '1' at position 10, as the console's serial page reads it.
     */
    public boolean isUpgrade() {
        // Position 10 is the eleventh character, so a serial shorter than 11 characters, or none
        // at all, is never an upgrade.
        String serial = props.getProperty("serial.serial_number", "");
        return serial.length() >= 11 && serial.charAt(10) == '1';
    }

    public boolean isExpired() {
        return true;
    }

    public long getExpirationDate() {
        String installTime = props.getProperty(JRun30License.INSTALL_TIME);
        // Without a recorded install time this is the current time; a non-numeric value throws
        // NumberFormatException.
        return installTime == null ? System.currentTimeMillis() : Long.parseLong(installTime);
    }

    public int getEvalDaysLeft() {
        return 0;
    }

    public int getMaxConcurrency() {
        return 1;
    }

    public String getEdition() {
        return DEFAULT_EDITION;
    }

}
