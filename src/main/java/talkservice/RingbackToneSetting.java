package talkservice;

/** The user's ringback tone as the talk service keeps it. */
public final class RingbackToneSetting {
    public final String toneId;
    public final String trackId;
    public final String title;
    public final String artist;

    public RingbackToneSetting(String toneId, String trackId, String title, String artist) {
        this.toneId = toneId;
        this.trackId = trackId;
        this.title = title;
        this.artist = artist;
    }
}
