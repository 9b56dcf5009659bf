/*
 * Handles REGISTER_USERID in two ways, and both report through notifyRegisteredId. The constructor
 * that takes a user id and a fragment callback serves requests: sendRequest asks the service to
 * register that id, and on success it fetches the profile, reports it and calls complete. Every
 * failure on that path goes to fail. The listener-only constructor serves incoming operations:
 * process fetches the profile and reports it, or returns a failure. A report puts the profile's
 * user id, or "" if it is unset, under ProfileAttribute.ID and passes the result to the listener,
 * at most once when singleShot is set.
 */
package processors;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.naver.line.androif.activity.setting.fragment.SettingsProfileIDFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

import operation.OperationProcessor;
import operation.ProcessContext;
import operation.RequestOperationProcessor;

import org.apache.thrift.TException;

import profiledata.ProfileAttribute;
import profiledata.ProfileChanges;
import profilesync.ProfileChangeListener;
import kotlin.Unit;
import talkclient.CallResult;
import talkclient.RequestCallback;
import talkclient.TalkServiceClient;
import talkservice.Operation;
import talkservice.OperationType;
import talkservice.ServerException;
import talkservice.SyncReason;
import talkservice.UserProfile;

public final class RegisterUserIdHandler extends RequestOperationProcessor {
    public final ProfileChangeListener callback;
    /**
     * sent starts false. getAndSet claims the single report atomically, so concurrent callers in
     * single-shot mode report only once.
     */
    public final AtomicBoolean sent;
    public final String userIdText;

    public RegisterUserIdHandler(ProfileChangeListener listener, String userId, SettingsProfileIDFragment.UserIdCallback fragmentCallback) {
        super(OperationType.REGISTER_USERID, fragmentCallback);
        this.sent = new AtomicBoolean(false);
        this.callback = listener;
        this.userIdText = userId;
    }

    @Override
    public final Object sendRequest(int i, Continuation<? super Unit> continuation) {
        RequestCallback resultCallback = new RequestCallback() {
            @Override
            public final void onFailure(Throwable th) {
                // getClass() here is a null check: a null throwable throws before fail is reached.
                th.getClass();
                RegisterUserIdHandler.this.fail(th);
            }

            @Override
            public final void onSuccess(Object obj) {
                ((Boolean) obj).getClass();
                // The Boolean result is only null-checked. The registered id is read back by
                // fetching the whole profile.
                CallResult<UserProfile> result = TalkServiceClient.getInstance().getProfile(SyncReason.OPERATION);
                if (result instanceof CallResult.Failure) {
                    RegisterUserIdHandler.this.fail(((CallResult.Failure) result).error);
                } else if (result instanceof CallResult.Success) {
                    Object value = ((CallResult.Success) result).value;
                    value.getClass();
                    RegisterUserIdHandler.this.notifyRegisteredId((UserProfile) value);
                    // notifyRegisteredId runs before complete, so the listener has the new id by
                    // the time the request is marked done.
                    RegisterUserIdHandler.this.complete();
                } else {
                    // CallResult is handled as either Failure or Success, and any other subtype
                    // throws.
                    throw new NoWhenBranchMatchedException();
                }
            }
        };
        TalkServiceClient.getInstance().registerUserId(i, this.userIdText, resultCallback);
        // sendRequest returns as soon as the call is dispatched, and the outcome arrives later
        // through resultCallback.
        return Unit.INSTANCE;
    }

    public RegisterUserIdHandler(ProfileChangeListener listener) {
        super(OperationType.REGISTER_USERID, false);
        this.sent = new AtomicBoolean(false);
        // Only the request constructor supplies an id, so this one leaves userIdText empty.
        this.userIdText = "";
        this.callback = listener;
    }

    @Override
    public final Object process(ProcessContext processContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        CallResult<UserProfile> result = TalkServiceClient.getInstance().getProfile(SyncReason.OPERATION);
        OperationProcessor.Outcome.FailureKind kind = null;
        if (result instanceof CallResult.Failure) {
            TException error = ((CallResult.Failure) result).error;
            // A ServerException yields Failure(SERVER, error), and any other TException, such as a
            // transport error, yields Failure(NETWORK, error).
            if (error instanceof ServerException) {
                kind = OperationProcessor.Outcome.FailureKind.SERVER;
            } else {
                kind = OperationProcessor.Outcome.FailureKind.NETWORK;
            }
            return new OperationProcessor.Outcome.Failure(kind, error);
        } else if (result instanceof CallResult.Success) {
            Object value = ((CallResult.Success) result).value;
            value.getClass();
            notifyRegisteredId((UserProfile) value);
            return new OperationProcessor.Outcome.Success(true);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public final void notifyRegisteredId(UserProfile profile) {
        // In single-shot mode only the first result is reported
        if (this.singleShot && this.sent.getAndSet(true)) {
            return;
        }
        ProfileChanges changes = new ProfileChanges();
        String userId = "";
        // An unset user id is sent as "", so the listener gets an ID entry either way.
        if (profile.isSetUserId()) {
            userId = profile.userId;
        }
        changes.attributes.put(ProfileAttribute.ID, userId);
        this.callback.onChanged(changes);
    }
}
