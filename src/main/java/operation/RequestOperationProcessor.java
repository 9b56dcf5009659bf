package operation;

import jp.naver.line.androif.activity.setting.fragment.SettingsProfileIDFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import talkservice.OperationType;

/**
 * A processor that first sends a request (sendRequest) and then processes the operation answering
 * it. It reports the request's end through complete() or fail(). A processor made for a screen's
 * callback is single-shot: it reports its result once.
 */
public abstract class RequestOperationProcessor extends OperationProcessor {
    public final boolean singleShot;
    private final SettingsProfileIDFragment.UserIdCallback requestCallback;

    public RequestOperationProcessor(OperationType type, SettingsProfileIDFragment.UserIdCallback requestCallback) {
        super(type);
        this.singleShot = true;
        this.requestCallback = requestCallback;
    }

    public RequestOperationProcessor(OperationType type, boolean singleShot) {
        super(type);
        this.singleShot = singleShot;
        this.requestCallback = null;
    }

    /** Sends the request numbered reqSeq (a suspend function). */
    public abstract Object sendRequest(int reqSeq, Continuation<? super Unit> continuation);

    public void complete() {
        if (requestCallback != null) {
            requestCallback.onCompleted();
        }
    }

    public void fail(Throwable error) {
        if (requestCallback != null) {
            requestCallback.onFailed(error);
        }
    }
}
