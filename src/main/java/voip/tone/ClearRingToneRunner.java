/*
 * Runs one talk-service call inside a coroutine lambda and hands back its outcome as a boxed
 * kotlin.Result value instead of throwing, apart from cancellation.
 */
package voip.tone;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import talkclient.TalkServiceProvider;
import runtime.ResultBoxing;

/**
 * Suspend block that asks the talk service to clear the ring tone for toneId. Success yields Unit,
 * and an Exception yields kotlin.Result.Failure, both wrapped in kotlin.Result.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.feature.VoIPToneModuleImpl$requestClearTalkServerRingTone-gIAlu-s$$inlined$ioRunCatching-gIAlu-s$1", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class ClearRingToneRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    // The id passed to clearRingTone; create copies it into the new instance.
    public final String toneId;

    public ClearRingToneRunner(String toneId, Continuation continuation) {
        super(2, continuation);
        this.toneId = toneId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearRingToneRunner(toneId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearRingToneRunner) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Object value;
        try {
            // Unit marks success, since the call itself returns nothing used here.
            TalkServiceProvider.get().clearRingTone(this.toneId);
            value = Unit.INSTANCE;
        } catch (CancellationException e) {
            // Cancellation is rethrown so the coroutine still stops; this catch must stay before
            // the Exception catch, which would otherwise take it.
            throw e;
        } catch (Exception e) {
            // Only Exception subclasses are captured; an Error still propagates.
            value = new kotlin.Result.Failure(e);
        }
        return ResultBoxing.box(value);
    }
}
