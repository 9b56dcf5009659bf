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
    private String registeredUserId;
    /** Errors the next calls answer with, one each, instead of doing their work; a run adds them to take an error path. */
    public final java.util.Queue<org.apache.thrift.TException> failures = new java.util.concurrent.ConcurrentLinkedQueue<>();

    private org.apache.thrift.TException takeFailure() {
        return failures.poll();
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
    /** The server's tables no call of the app writes; a run fills them. */
    public final java.util.Map<String, String> usersByPhone = new java.util.concurrent.ConcurrentHashMap<>();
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
        return error != null ? new CallResult.Failure<>(error) : new CallResult.Success<>(usersByPhone.get(phoneNumber));
    }

    public talkservice.UserProfile getSubProfile(String profileId) {
        return subProfiles.get(profileId);
    }

    // ---- voip/tone ----

    // ---- app/mibenex ----

    // ---- app/addfriend/external ----

    // ---- app/beltadex ----

}
