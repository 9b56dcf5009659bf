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
    /** A contact call the server refuses: the target is none of the user's contacts, or no mid was given. */
    public static final class ContactCallException extends org.apache.thrift.TException {
        public final boolean invalidTarget;

        ContactCallException(boolean invalidTarget, String message) {
            super(message);
            this.invalidTarget = invalidTarget;
        }
    }

    /** The user's contacts, each with its state flags ("blocked", "hidden", "favorite"). */
    private final java.util.Map<String, java.util.Set<String>> contacts = new java.util.concurrent.ConcurrentHashMap<>();
    /** Deleted contacts, each with the reason given. */
    public final java.util.Map<String, String> deletedContacts = new java.util.concurrent.ConcurrentHashMap<>();

    /** Makes mid one of the user's contacts (the contacts a run starts with). */
    public void addContact(String mid) {
        contacts.put(mid, java.util.concurrent.ConcurrentHashMap.newKeySet());
    }

    public java.util.Set<String> getContactFlags(String mid) throws ContactCallException {
        return new java.util.TreeSet<>(contact(mid));
    }

    public void blockContact(String mid) throws ContactCallException {
        contact(mid).add("blocked");
    }

    public void hideContact(String mid) throws ContactCallException {
        contact(mid).add("hidden");
    }

    public void setFavorite(String mid, boolean favorite) throws ContactCallException {
        if (favorite) {
            contact(mid).add("favorite");
        } else {
            contact(mid).remove("favorite");
        }
    }

    public void deleteContact(String mid, String reason) throws ContactCallException {
        contact(mid);
        contacts.remove(mid);
        deletedContacts.put(mid, reason);
    }

    private java.util.Set<String> contact(String mid) throws ContactCallException {
        if (mid == null || mid.isEmpty()) {
            throw new ContactCallException(false, "no mid given");
        }
        java.util.Set<String> flags = contacts.get(mid);
        if (flags == null) {
            throw new ContactCallException(true, "not a contact: " + mid);
        }
        return flags;
    }

}
