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
    /** Accounts the server knows by phone number; a run fills it. */
    public final java.util.Map<String, String> accountMidsByPhone = new java.util.concurrent.ConcurrentHashMap<>();
    /** The server's list of EEA country codes; a run fills it. */
    public final java.util.Set<String> eeaCountries = new java.util.concurrent.ConcurrentSkipListSet<>();

    /** Takes the user's address-book numbers; answers those that belong to accounts, with their mids. */
    public java.util.Map<String, String> syncContacts(java.util.List<String> phoneNumbers) {
        java.util.Map<String, String> found = new java.util.LinkedHashMap<>();
        for (String number : phoneNumbers) {
            String mid = accountMidsByPhone.get(number);
            if (mid != null) {
                found.put(number, mid);
            }
        }
        return found;
    }

    public java.util.List<String> getEeaCountries() {
        return new java.util.ArrayList<>(eeaCountries);
    }

    // ---- app/beltadex ----

}
