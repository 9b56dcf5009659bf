/*
 * Continuation for rejectToSpeak. Each resume saves the incoming value and sets label's sign bit,
 * then calls rejectToSpeak with null, null and this object. The suspension marker is passed up
 * unchanged, and any other result is boxed.
 */
package app.ixlefen.continuation;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Coroutine ContinuationImpl for rejectToSpeak method.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.service.VoIPIxleFenRemoteClientImpl", f = "VoIPIxleFenRemoteClientImpl.kt", l = {308}, m = "rejectToSpeak-0E7RQCE", v = 2)
public final class RejectToSpeakContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IxleFenRemoteClientImpl client;

    public RejectToSpeakContinuation(final IxleFenRemoteClientImpl client, final ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        final Object r = client.rejectToSpeak(null, null, this);
        // Boxing is skipped only for the exact COROUTINE_SUSPENDED instance.
        return (r == CoroutineSingletons.COROUTINE_SUSPENDED) ? r : ResultBoxing.box(r);
    }
}
