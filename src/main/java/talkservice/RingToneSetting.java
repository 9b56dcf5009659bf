package talkservice;

/** The user's ring tone as the talk service keeps it. */
public final class RingToneSetting {
    public final String toneId;
    public final String trackId;
    public final String title;
    public final String artist;

    public RingToneSetting(String toneId, String trackId, String title, String artist) {
        this.toneId = toneId;
        this.trackId = trackId;
        this.title = title;
        this.artist = artist;
    }
}
