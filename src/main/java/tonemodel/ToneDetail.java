package tonemodel;

/** A ring or ringback tone: the tone, its track, and the track's title and artist. */
public final class ToneDetail {
    public final String toneId;
    public final String trackId;
    public final String title;
    public final String artist;

    public ToneDetail(String toneId, String trackId, String title, String artist) {
        this.toneId = toneId;
        this.trackId = trackId;
        this.title = title;
        this.artist = artist;
    }
}
