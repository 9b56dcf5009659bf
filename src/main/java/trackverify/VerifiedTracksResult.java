package trackverify;

/** The track ids the tone server reports as verified. */
public final class VerifiedTracksResult {
    public final Iterable<String> trackIds;

    public VerifiedTracksResult(Iterable<String> trackIds) {
        this.trackIds = trackIds;
    }
}
