package tonestatus;

import toneserver.ToneServerClient;

/** What the tone status requests need: the tone server and the current profile. */
public final class ToneStatusClient {
    public final ToneServerClient serverClient;
    public final ToneProfileProvider profileProvider;

    public ToneStatusClient(ToneServerClient serverClient, ToneProfileProvider profileProvider) {
        this.serverClient = serverClient;
        this.profileProvider = profileProvider;
    }
}
