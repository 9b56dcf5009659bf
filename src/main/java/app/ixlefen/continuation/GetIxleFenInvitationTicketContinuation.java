/*
 * Carries a getIxleFenInvitationTicket call across suspension. invokeSuspend stores the resume
 * value, ORs the sign bit into label, and calls the client method again with null, null and
 * itself. It returns COROUTINE_SUSPENDED directly or the boxed result.
 */
package app.ixlefen.continuation;

import java.io.Serializable;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Coroutine ContinuationImpl for getIxleFenInvitationTicket method.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.service.VoIPIxleFenRemoteClientImpl", f = "VoIPIxleFenRemoteClientImpl.kt", l = {149}, m = "getIxleFenInvitationTicket-0E7RQCE", v = 2)
public final class GetIxleFenInvitationTicketContinuation extends ContinuationImpl {
    // Overwritten by every invokeSuspend with the value the coroutine is resumed with, before the
    // client method runs.
    public Object result;
    public int label;
    public final IxleFenRemoteClientImpl client;

    public GetIxleFenInvitationTicketContinuation(final IxleFenRemoteClientImpl client, final ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        // Setting the sign bit is idempotent and keeps the low bits, so label 1 becomes
        // Integer.MIN_VALUE + 1.
        label |= Integer.MIN_VALUE;
        final Serializable r = client.getIxleFenInvitationTicket(null, null, this);
        return (r == CoroutineSingletons.COROUTINE_SUSPENDED) ? r : ResultBoxing.box(r);
    }
}
