package tonemodel;

/** Whether a tone's track can be used, with the popup to show and the page to land on. */
public final class ToneAvailability {
    public final boolean available;
    public final String popupType;
    public final String landingUrl;

    public ToneAvailability(boolean available, String popupType, String landingUrl) {
        this.available = available;
        this.popupType = popupType;
        this.landingUrl = landingUrl;
    }
}
