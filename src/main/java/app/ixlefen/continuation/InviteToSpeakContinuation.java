/*
 * Keeps the state of a suspended inviteToSpeak call. On each resume, invokeSuspend writes the
 * resume value to result, ORs the sign bit into label, and calls inviteToSpeak with null, null and
 * this object. The marker or a boxed value is returned.
 */
package app.ixlefen.continuation;

import java.io.Serializable;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Coroutine ContinuationImpl for inviteToSpeak method.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.service.VoIPIxleFenRemoteClientImpl", f = "VoIPIxleFenRemoteClientImpl.kt", l = {238}, m = "inviteToSpeak-0E7RQCE", v = 2)
public final class InviteToSpeakContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IxleFenRemoteClientImpl client;

    public InviteToSpeakContinuation(final IxleFenRemoteClientImpl client, final ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        final Serializable r = client.inviteToSpeak(null, null, this);
        // Reference equality with the singleton decides it: on suspension the marker is returned
        // unboxed, so the caller also suspends.
        return (r == CoroutineSingletons.COROUTINE_SUSPENDED) ? r : ResultBoxing.box(r);
    }
}
