/*
 * Adds a beacon's bot as a friend and passes the outcome on. createFriendAddSingle is a resumable
 * step machine: it first runs addFriendByMid on the IO dispatcher through MibeNexBo.onIo, then
 * keeps the FriendAddResult in its frame, switches to the main dispatcher to run
 * CreateFriendAddSingleAction with it, and finally returns it. onFriendAddFinished hands a boolean
 * to the callback given at construction.
 */
package app.mibenex;

import android.content.Context;

import friendadd.FriendAddResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.apache.thrift.TException;

/**
 * Adds the bot of a beacon as a friend once the user agreed to its use, then tells the listener
 * whether the bot was added and shows an error dialog when it wasn't.
 */
public final class BotUseAgreementForBeaconHandler {
    public static int flags;

    private final Context context;
    private final String botMid;
    private final Function1<? super Boolean, Unit> onFinished;

    public BotUseAgreementForBeaconHandler(Context context, String botMid, Function1<? super Boolean, Unit> onFinished) {
        this.context = context;
        this.botMid = botMid;
        this.onFinished = onFinished;
    }

    public Context getContext() {
        return context;
    }

    public void onFriendAddFinished(boolean added) {
        onFinished.invoke(added);
    }

    /** Adds the bot as a friend, reports the result on the main thread and gives it back. */
    public Object createFriendAddSingle(Continuation<? super FriendAddResult> continuation) {
        CreateFriendAddSingleContinuation frame;
        // A frame coming back from a suspension has the sign bit of state set. The bit is cleared
        // and the frame reused, so the switch resumes at the saved step; any other continuation
        // gets a new frame starting at state 0.
        if (continuation instanceof CreateFriendAddSingleContinuation
                && (((CreateFriendAddSingleContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (CreateFriendAddSingleContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new CreateFriendAddSingleContinuation(this, (ContinuationImpl) continuation);
        }
        Object value;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(frame.resumeValue);
                frame.state = 1;
                value = MibeNexBo.onIo(client -> {
                    // A TException is turned into a NETWORK failure result here rather than
                    // thrown, so the caller always receives a FriendAddResult for a network error.
                    try {
                        return client.addFriendByMid(botMid);
                    } catch (TException e) {
                        return new FriendAddResult.Failure(FriendAddResult.FailureReason.NETWORK);
                    }
                }, frame);
                // When the IO switch suspends, the marker goes up to the caller, and the call
                // later resumes at state 1 with the result in resumeValue.
                if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return value;
                }
                break;
            case 1:
                value = frame.resumeValue;
                ResultKt.throwOnFailure(value);
                break;
            // State 2 is reached after the main-thread step finished; the result was already saved
            // in frame.response, so it is returned from there.
            case 2:
                ResultKt.throwOnFailure(frame.resumeValue);
                return frame.response;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The result is kept in the frame before the main-thread step because a suspension there
        // loses local values.
        frame.response = (FriendAddResult) value;
        frame.state = 2;
        if (BuildersKt.withContext(Dispatchers.getMain(), new CreateFriendAddSingleAction(this, frame.response, null), frame)
                == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return frame.response;
    }
}
