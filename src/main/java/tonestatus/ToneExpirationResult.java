package tonestatus;

/** The tone server's expiry answer as read from its body. */
public final class ToneExpirationResult {
    public final boolean expired;
    public final String landingUrl;

    public ToneExpirationResult(boolean expired, String landingUrl) {
        this.expired = expired;
        this.landingUrl = landingUrl;
    }
}
