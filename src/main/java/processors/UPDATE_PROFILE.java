/*
 * Handles UPDATE_PROFILE operations by refreshing one locally held sub-profile from the server.
 * process runs two steps through ProcessSteps: handleOperationForMultiProfile fetches, skips or
 * removes the profile, and the second step ignores what it gets and answers Success(true). The
 * profiles map given to the constructor is the shared state. It is read to skip stale operations,
 * then written with the fetched profile or cleared. handleOperationForMultiProfile is a
 * hand-written suspending state machine whose frame keeps the request and the profile id across
 * the server call.
 */
package processors;

import java.util.Map;

import jp.naver.line.androif.util.Io;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import operation.OperationProcessor;
import operation.ProcessContext;
import operation.ProcessSteps;
import talkclient.TalkServiceClient;
import talkservice.Operation;
import talkservice.OperationType;
import talkservice.UserProfile;

/** Keeps the account's sub-profiles (multi-profile) in step with the server. */
public final class UPDATE_PROFILE extends OperationProcessor {
    /**
     * Owned by the caller and changed in place: entries are replaced by fetched profiles or
     * removed, keyed by the operation's mainParam.
     */
    private final Map<String, UserProfile> profiles;

    /** profiles: the local sub-profiles by profile id. */
    public UPDATE_PROFILE(Map<String, UserProfile> profiles) {
        super(OperationType.UPDATE_PROFILE);
        this.profiles = profiles;
    }

    @Override
    public Object process(ProcessContext processContext, Operation operation, Continuation<? super Outcome> continuation) {
        // The final Success(true) is the same whether the profile was stored, skipped or removed.
        return ProcessSteps.runSteps(continuation,
                (none, c) -> handleOperationForMultiProfile(operation, c),
                (profile, c) -> new Outcome.Success(true));
    }

    /**
     * Re-reads the sub-profile named by request.mainParam from the server and stores it with the
     * operation's revision (or removes it if the server has none). An operation without a profile
     * id, or older than the stored profile, changes nothing. Returns the stored profile, or null.
     */
    public Object handleOperationForMultiProfile(Operation request, Continuation<? super UserProfile> completion) {
        HandleMultiProfileContinuation frame;
        // A frame with the sign bit set in label is being resumed, and clearing the bit restores
        // its state; a label of 1 with that bit set becomes 1. Any other continuation belongs to
        // the caller, so a fresh frame wraps it.
        if (completion instanceof HandleMultiProfileContinuation && (((HandleMultiProfileContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (HandleMultiProfileContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new HandleMultiProfileContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        // Rethrows a failure the server call resumed with, so a failed fetch never reaches case 1.
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                String profileId = request.mainParam;
                // Without a profile id there is nothing to refresh; null is returned and the map
                // is untouched.
                if (profileId == null || profileId.isEmpty()) {
                    return null;
                }
                UserProfile stored = profiles.get(profileId);
                // Stale check: with a stored revision of 5, an operation at revision 5 or lower
                // returns the stored profile without a server call, while revision 6 fetches.
                if (stored != null && stored.revision >= request.revision) {
                    return stored;
                }
                // The locals are gone when the method is re-entered at case 1, so the request and
                // the id must live in the frame.
                frame.request = request;
                frame.profileId = profileId;
                frame.label = 1;
                result = Io.onIo(() -> TalkServiceClient.getInstance().getSubProfile(profileId), frame);
                // On suspension the marker goes back up, and the fetch's completion re-enters this
                // method with the frame.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            // Case 0 falls through here when the fetch finished without suspending, so result
            // holds the fetched value either way.
            case 1:
                if (result == null) {
                    // A null answer removes the local copy, so no profile stays behind that the
                    // server no longer has.
                    profiles.remove(frame.profileId);
                    return null;
                }
                UserProfile profile = (UserProfile) result;
                // The profile takes the operation's revision, so the check above skips later
                // operations at that revision or older.
                profile.revision = frame.request.revision;
                profiles.put(frame.profileId, profile);
                return profile;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
