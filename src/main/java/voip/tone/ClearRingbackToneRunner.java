/*
 * Runs one blocking talk-service call inside a coroutine lambda and converts its outcome into a
 * boxed kotlin.Result value, while letting cancellation through.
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
 * Suspend block that asks the talk service to clear the ringback tone. Success yields Unit, and an
 * Exception yields kotlin.Result.Failure, both wrapped in kotlin.Result.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.feature.VoIPToneModuleImpl$requestClearTalkServerRingbackTone-IoAF18A$$inlined$ioRunCatching-gIAlu-s$1", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class ClearRingbackToneRunner extends SuspendLambda implements Function2<Object, Object, Object> {

    // Takes the arity from the caller; create always passes 2, matching Function2.
    public ClearRingbackToneRunner(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored, as the block captures no data.
        return (Continuation<Unit>) (Continuation) new ClearRingbackToneRunner(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearRingbackToneRunner) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Object value;
        try {
            // A call that returns normally is reported as Unit.
            TalkServiceProvider.get().clearRingbackTone();
            value = Unit.INSTANCE;
        } catch (CancellationException e) {
            // Rethrown before the Exception catch so cancellation is never turned into a Failure.
            throw e;
        } catch (Exception e) {
            // Errors that are not Exceptions are not caught and propagate.
            value = new kotlin.Result.Failure(e);
        }
        return ResultBoxing.box(value);
    }
}
