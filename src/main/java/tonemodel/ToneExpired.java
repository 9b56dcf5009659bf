package tonemodel;

/** Whether a tone's track has expired, with the page to land on (null for none). */
public final class ToneExpired {
    public final boolean expired;
    public final String landingUrl;

    public ToneExpired(boolean expired, String landingUrl) {
        this.expired = expired;
        this.landingUrl = landingUrl;
    }
}
