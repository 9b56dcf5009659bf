/*
 * Reads the ring tone setting from the talk service inside a coroutine lambda. The outcome comes
 * back as a boxed kotlin.Result value, a ToneDetail or a Failure, and only cancellation and
 * non-Exception throwables escape.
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
import talkservice.RingToneSetting;
import tonemodel.ToneDetail;
import runtime.ResultBoxing;

/**
 * Suspend block that reads the ring tone setting from the talk service and builds a ToneDetail
 * from it. An Exception comes back as kotlin.Result.Failure inside kotlin.Result instead of being thrown.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.feature.VoIPToneModuleImpl$getRingToneOnTalkServer-IoAF18A$$inlined$ioRunCatching-gIAlu-s$1", f = "VoIPToneModuleImpl.kt", l = {}, m = "invokeSuspend", v = 2)
public final class RingToneFetchRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    // Carried into each copy that create makes.
    public final VoIPToneModuleImpl module;

    public RingToneFetchRunner(Continuation continuation, VoIPToneModuleImpl module) {
        super(2, continuation);
        this.module = module;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RingToneFetchRunner(continuation, module);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RingToneFetchRunner) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed kotlin.Result passed in on resume is rethrown before the service call.
        ResultKt.throwOnFailure(obj);
        Object value;
        try {
            RingToneSetting ringTone = TalkServiceProvider.get().getRingTone();
            if (ringTone == null) {
                // A null setting is turned into an exception, so the catch below reports it as a
                // Failure with the message "tone is null".
                throw new IllegalStateException("tone is null");
            }
            // The ToneDetail takes toneId, trackId, title and artist in that order from the
            // setting.
            value = new ToneDetail(ringTone.toneId, ringTone.trackId, ringTone.title, ringTone.artist);
        } catch (CancellationException e) {
            // Cancellation is rethrown so the coroutine stops; this catch must precede the
            // Exception catch.
            throw e;
        } catch (Exception e) {
            // Service errors and the null-setting case both become Failure values.
            value = new kotlin.Result.Failure(e);
        }
        return ResultBoxing.box(value);
    }
}
