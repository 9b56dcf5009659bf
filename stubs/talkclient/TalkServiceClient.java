/*
 * Stand-in for the talk service's client: the talk server can't be had here. It keeps the
 * server's state in memory and computes each answer from it, so what one call writes a later call
 * reads back. Each area's calls stand in their own section below.
 */
package talkclient;

public class TalkServiceClient {
    private static final TalkServiceClient INSTANCE = new TalkServiceClient();

    public static TalkServiceClient getInstance() {
        return INSTANCE;
    }

    // ---- processors ----

    // ---- voip/tone ----

    // ---- app/mibenex ----

    // ---- app/addfriend/external ----

    // ---- app/beltadex ----

    // ---- chathistory ----
    /** Each chat's E2EE keys as the server backs them up, by key id; a run fills it. */
    public final java.util.Map<String, java.util.Map<Integer, byte[]>> e2eeKeyBackup = new java.util.concurrent.ConcurrentHashMap<>();

    public java.util.Map<Integer, byte[]> getE2EEKeys(String chatId) {
        return e2eeKeyBackup.getOrDefault(chatId, java.util.Collections.emptyMap());
    }

}
