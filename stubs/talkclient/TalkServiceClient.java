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
    private String userId;
    /** The error the next call answers with instead of doing its work; a run sets it to take an error path. */
    public volatile org.apache.thrift.TException failNext;

    private org.apache.thrift.TException takeFailure() {
        org.apache.thrift.TException error = failNext;
        failNext = null;
        return error;
    }

    /** Sets the account's user ID; the answer (true) or the error goes to callback. */
    public void registerUserId(int reqSeq, String userId, RequestCallback callback) {
        org.apache.thrift.TException error = takeFailure();
        if (error != null) {
            callback.onFailure(error);
            return;
        }
        this.userId = userId;
        callback.onSuccess(Boolean.TRUE);
    }

    public CallResult<talkservice.UserProfile> getProfile(talkservice.SyncReason reason) {
        org.apache.thrift.TException error = takeFailure();
        if (error != null) {
            return new CallResult.Failure<>(error);
        }
        talkservice.UserProfile profile = new talkservice.UserProfile();
        profile.userId = userId;
        return new CallResult.Success<>(profile);
    }

    // ---- voip/tone ----

    // ---- app/mibenex ----

    // ---- app/addfriend/external ----

    // ---- app/beltadex ----

}
