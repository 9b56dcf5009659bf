/*
 * Fetches the ringback tone setting from the talk service inside a coroutine lambda and returns
 * the converted model as a boxed kotlin.Result value. Exceptions become a Failure, and
 * cancellation is rethrown.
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
import talkservice.RingbackToneSetting;
import runtime.ResultBoxing;

/**
 * Suspend block that reads the ringback tone setting from the talk service and converts it with
 * ringbackToneResultToModel. An Exception comes back as kotlin.Result.Failure inside kotlin.Result.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.feature.VoIPToneModuleImpl$getRingbackToneOnTalkServer-IoAF18A$$inlined$ioRunCatching-gIAlu-s$1", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class RingbackToneFetchRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    // Passed on to each new instance by create.
    public final VoIPToneModuleImpl module;

    public RingbackToneFetchRunner(Continuation continuation, VoIPToneModuleImpl module) {
        super(2, continuation);
        this.module = module;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RingbackToneFetchRunner(continuation, module);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RingbackToneFetchRunner) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed kotlin.Result passed in on resume is rethrown before the service call.
        ResultKt.throwOnFailure(obj);
        Object value;
        try {
            RingbackToneSetting ringbackTone = TalkServiceProvider.get().getRingbackTone();
            if (ringbackTone == null) {
                // A null setting becomes an exception, so the caller sees a Failure with the
                // message "tone is null".
                throw new IllegalStateException("tone is null");
            }
            // The conversion runs inside the try, so anything it throws that is an Exception also
            // becomes a Failure.
            value = VoIPToneModuleImpl.ringbackToneResultToModel(ringbackTone);
        } catch (CancellationException e) {
            // Rethrown before the Exception catch so cancellation is not captured as a Failure.
            throw e;
        } catch (Exception e) {
            // Only Exceptions are captured; an Error propagates.
            value = new kotlin.Result.Failure(e);
        }
        return ResultBoxing.box(value);
    }
}
