package cydarex.jrun;

/**
 * What a license grants: its validity, its edition and its limits.
 */
public interface License {

    /** The expiration date of a license that never expires. */
    public static final long UNLIMITED_EXPIRATION = -1L;

    public boolean isValid();

    public boolean isUpgrade();

    public boolean isExpired();

    /**
     * UNLIMITED_EXPIRATION, -1, for a license that never expires.
     */
    public long getExpirationDate();

    public int getEvalDaysLeft();

    /** The most concurrent requests allowed, 0 for no limit. */
    public int getMaxConcurrency();

    public String getEdition();

}
