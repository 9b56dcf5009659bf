package trackverify;

import toneserver.ToneServerClient;
import tonestatus.ToneProfileProvider;

/** What the track verification request needs: the tone server and the current profile. */
public final class TrackVerifyClient {
    public final ToneServerClient serverClient;
    public final ToneProfileProvider profileProvider;

    public TrackVerifyClient(ToneServerClient serverClient, ToneProfileProvider profileProvider) {
        this.serverClient = serverClient;
        this.profileProvider = profileProvider;
    }
}
