/*
 * Holds the state for resuming getIxleFenInvitationUrl on the client given at construction. On
 * each resume it saves the incoming result, sets the sign bit of label, and re-enters
 * getIxleFenInvitationUrl with this continuation. Suspension propagates unchanged; anything else
 * is boxed.
 */
package app.ixlefen.continuation;

import java.io.Serializable;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Coroutine ContinuationImpl for getIxleFenInvitationUrl method.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.service.VoIPIxleFenRemoteClientImpl", f = "VoIPIxleFenRemoteClientImpl.kt", l = {158}, m = "getIxleFenInvitationUrl-gIAlu-s", v = 2)
public final class GetIxleFenInvitationUrlContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IxleFenRemoteClientImpl client;

    public GetIxleFenInvitationUrlContinuation(final IxleFenRemoteClientImpl client, final ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        // After the OR, label is negative for any prior value, for example 0 becomes
        // Integer.MIN_VALUE.
        label |= Integer.MIN_VALUE;
        final Serializable r = client.getIxleFenInvitationUrl(null, this);
        // Identity comparison: only the exact COROUTINE_SUSPENDED singleton skips boxing.
        return (r == CoroutineSingletons.COROUTINE_SUSPENDED) ? r : ResultBoxing.box(r);
    }
}
