/*
 * Drives the resumption of inviteToListen. invokeSuspend saves the incoming value, marks label
 * with the sign bit, and re-enters inviteToListen with null, null and itself. It returns the
 * suspension marker unchanged or the boxed result.
 */
package app.ixlefen.continuation;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Coroutine ContinuationImpl for inviteToListen method.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.service.VoIPIxleFenRemoteClientImpl", f = "VoIPIxleFenRemoteClientImpl.kt", l = {214}, m = "inviteToListen-0E7RQCE", v = 2)
public final class InviteToListenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    // Final, so every resume calls inviteToListen on the same client instance.
    public final IxleFenRemoteClientImpl client;

    public InviteToListenContinuation(final IxleFenRemoteClientImpl client, final ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        // Label 1 becomes Integer.MIN_VALUE + 1, that is -2147483647.
        label |= Integer.MIN_VALUE;
        final Object r = client.inviteToListen(null, null, this);
        return (r == CoroutineSingletons.COROUTINE_SUSPENDED) ? r : ResultBoxing.box(r);
    }
}
