/*
 * Resumes rejectSpeakers on the stored client. invokeSuspend records the incoming value, ORs
 * Integer.MIN_VALUE into label, and re-enters rejectSpeakers with null, null and itself.
 * Suspension passes through unchanged; other returns are boxed.
 */
package app.ixlefen.continuation;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Coroutine ContinuationImpl for rejectSpeakers method.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.service.VoIPIxleFenRemoteClientImpl", f = "VoIPIxleFenRemoteClientImpl.kt", l = {298}, m = "rejectSpeakers-0E7RQCE", v = 2)
public final class RejectSpeakersContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IxleFenRemoteClientImpl client;

    public RejectSpeakersContinuation(final IxleFenRemoteClientImpl client, final ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        // Holds the latest resume value and is replaced on every call.
        result = $result;
        // Label 1 becomes -2147483647; the bits below the sign bit are kept.
        label |= Integer.MIN_VALUE;
        final Object r = client.rejectSpeakers(null, null, this);
        return (r == CoroutineSingletons.COROUTINE_SUSPENDED) ? r : ResultBoxing.box(r);
    }
}
