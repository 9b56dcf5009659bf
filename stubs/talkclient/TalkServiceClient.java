/*
 * Stand-in for the talk service's client: the talk server can't be had here. It keeps the
 * server's state in memory and computes each answer from it, so what one call writes a later call
 * reads back. The calls of each calling package stand in their own section below.
 */
package talkclient;

public class TalkServiceClient {
    private static final TalkServiceClient INSTANCE = new TalkServiceClient();

    public static TalkServiceClient getInstance() {
        return INSTANCE;
    }

    // ---- processors ----
    private String registeredUserId;
    /** Errors the next calls answer with, one each, instead of doing their work; a run adds them to take an error path. */
    public final java.util.Queue<org.apache.thrift.TException> failures = new java.util.concurrent.ConcurrentLinkedQueue<>();

    private org.apache.thrift.TException takeFailure() {
        return failures.poll();
    }

    /** Answers with the next queued failure, if any. */
    private void throwFailure() throws org.apache.thrift.TException {
        org.apache.thrift.TException error = takeFailure();
        if (error != null) {
            throw error;
        }
    }

    /** Sets the account's user ID; the answer (true) or the error goes to callback. */
    public void registerUserId(int reqSeq, String userId, RequestCallback callback) {
        org.apache.thrift.TException error = takeFailure();
        if (error != null) {
            callback.onFailure(error);
            return;
        }
        registeredUserId = userId;
        callback.onSuccess(Boolean.TRUE);
    }

    public CallResult<talkservice.UserProfile> getProfile(talkservice.SyncReason reason) {
        org.apache.thrift.TException error = takeFailure();
        if (error != null) {
            return new CallResult.Failure<>(error);
        }
        talkservice.UserProfile profile = new talkservice.UserProfile();
        profile.userId = registeredUserId;
        return new CallResult.Success<>(profile);
    }

    private final java.util.Map<String, String> chatNames = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong lastCreatedId = new java.util.concurrent.atomic.AtomicLong();
    /** The server's tables no call of the app writes (accounts' mids by phone number, sticker ids, sub-profiles); a run fills them. */
    public final java.util.Map<String, String> accountMidsByPhone = new java.util.concurrent.ConcurrentHashMap<>();
    public final java.util.Map<String, String> combinationStickerIds = new java.util.concurrent.ConcurrentHashMap<>();
    public final java.util.Map<String, talkservice.UserProfile> subProfiles = new java.util.concurrent.ConcurrentHashMap<>();

    /** Creates a chat room named name; returns its id. */
    public String createChatRoom(String name) {
        String chatId = "r" + lastCreatedId.incrementAndGet();
        chatNames.put(chatId, name);
        return chatId;
    }

    /** The name of a chat the server created, or null. */
    public String getChatName(String chatId) {
        return chatNames.get(chatId);
    }

    /** Posts message to its square chat (message.to); returns the id the server gave it. */
    public String sendSquareMessage(talkservice.Message message) {
        return "s" + lastCreatedId.incrementAndGet();
    }

    public String getCombinationStickerId(String stickerKey) {
        return combinationStickerIds.get(stickerKey);
    }

    /** The user registered with this phone number (null value if none). */
    public CallResult<String> findUserIdByPhone(String phoneNumber) {
        org.apache.thrift.TException error = takeFailure();
        return error != null ? new CallResult.Failure<>(error) : new CallResult.Success<>(accountMidsByPhone.get(phoneNumber));
    }

    public talkservice.UserProfile getSubProfile(String profileId) {
        return subProfiles.get(profileId);
    }

    // ---- voip/tone ----
    /** The user's ring and ringback tones as the server keeps them (a run sets them). */
    public talkservice.RingToneSetting ringTone;
    public talkservice.RingbackToneSetting ringbackTone;

    public synchronized talkservice.RingToneSetting getRingTone() throws org.apache.thrift.TException {
        throwFailure();
        return ringTone;
    }

    public synchronized talkservice.RingbackToneSetting getRingbackTone() throws org.apache.thrift.TException {
        throwFailure();
        return ringbackTone;
    }

    /** Clears the ring tone if it is the tone named; any other id is an error. */
    public synchronized void clearRingTone(String toneId) throws org.apache.thrift.TException {
        throwFailure();
        if (ringTone == null || !ringTone.toneId.equals(toneId)) {
            throw new org.apache.thrift.TException("no ring tone " + toneId);
        }
        ringTone = null;
    }

    public synchronized void clearRingbackTone() throws org.apache.thrift.TException {
        throwFailure();
        ringbackTone = null;
    }

    // ---- app/mibenex ----
    /** What the server holds for the user; a run fills the tables (agreements due, countries, users). */
    public final java.util.List<String> pendingAgreements = new java.util.ArrayList<>();
    public final java.util.Map<talkservice.CountryGroup, java.util.Set<String>> countryGroups = new java.util.EnumMap<>(talkservice.CountryGroup.class);
    public final java.util.Set<String> registeredMids = new java.util.HashSet<>();
    public final java.util.Set<String> friendMids = new java.util.HashSet<>();
    public boolean midAdTrackingOptedIn;
    public Boolean botUseAgreed;
    public java.util.List<String> getPendingAgreements() throws org.apache.thrift.TException {
        throwFailure();
        return new java.util.ArrayList<>(pendingAgreements);
    }

    public java.util.Set<String> getUpdatedCountries(talkservice.CountryGroup group) throws org.apache.thrift.TException {
        throwFailure();
        return new java.util.LinkedHashSet<>(countryGroups.getOrDefault(group, java.util.Collections.emptySet()));
    }

    public void optInMidAdTracking() throws org.apache.thrift.TException {
        throwFailure();
        midAdTrackingOptedIn = true;
    }

    public void setBotUseAgreement(boolean agreed) throws org.apache.thrift.TException {
        throwFailure();
        botUseAgreed = agreed;
    }

    /** Adds a registered user as a friend; an unknown mid is refused. */
    public friendadd.FriendAddResult addFriendByMid(String mid) throws org.apache.thrift.TException {
        throwFailure();
        if (!registeredMids.contains(mid)) {
            return new friendadd.FriendAddResult.Failure(friendadd.FriendAddResult.FailureReason.INVALID_MID);
        }
        friendMids.add(mid);
        return friendadd.FriendAddResult.Success.INSTANCE;
    }

    // ---- app/addfriend/external ----
    /** Takes the user's address-book numbers; answers those that belong to accounts, with their mids. */
    public java.util.Map<String, String> syncContacts(java.util.List<String> phoneNumbers) throws org.apache.thrift.TException {
        throwFailure();
        java.util.Map<String, String> found = new java.util.LinkedHashMap<>();
        for (String number : phoneNumbers) {
            String mid = accountMidsByPhone.get(number);
            if (mid != null) {
                found.put(number, mid);
            }
        }
        return found;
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

    public java.util.Set<String> getContactFlags(String mid) throws org.apache.thrift.TException {
        return new java.util.TreeSet<>(contact(mid));
    }

    public void blockContact(String mid) throws org.apache.thrift.TException {
        contact(mid).add("blocked");
    }

    public void hideContact(String mid) throws org.apache.thrift.TException {
        contact(mid).add("hidden");
    }

    public void setFavorite(String mid, boolean favorite) throws org.apache.thrift.TException {
        if (favorite) {
            contact(mid).add("favorite");
        } else {
            contact(mid).remove("favorite");
        }
    }

    public void deleteContact(String mid, String reason) throws org.apache.thrift.TException {
        contact(mid);
        contacts.remove(mid);
        deletedContacts.put(mid, reason);
    }

    private java.util.Set<String> contact(String mid) throws org.apache.thrift.TException {
        throwFailure();
        if (mid == null || mid.isEmpty()) {
            throw new ContactCallException(false, "no mid given");
        }
        java.util.Set<String> flags = contacts.get(mid);
        if (flags == null) {
            throw new ContactCallException(true, "not a contact: " + mid);
        }
        return flags;
    }

    // ---- chathistory ----
    /** Each chat's E2EE keys as the server backs them up, by key id; a run fills it. */
    public final java.util.Map<String, java.util.Map<Integer, byte[]>> e2eeKeyBackup = new java.util.concurrent.ConcurrentHashMap<>();

    public java.util.Map<Integer, byte[]> getE2EEKeys(String chatId) {
        return e2eeKeyBackup.getOrDefault(chatId, java.util.Collections.emptyMap());
    }

}
