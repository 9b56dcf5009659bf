package tonestatus;

/** The tone server's availability answer as read from its body. */
public final class ToneAvailabilityResult {
    public final boolean available;
    public final String popupType;
    public final String landingUrl;

    public ToneAvailabilityResult(boolean available, String popupType, String landingUrl) {
        this.available = available;
        this.popupType = popupType;
        this.landingUrl = landingUrl;
    }
}
