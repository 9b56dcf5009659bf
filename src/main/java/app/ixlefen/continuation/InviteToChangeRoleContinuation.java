/*
 * Resumes inviteToChangeRole on the stored client. invokeSuspend records the resume value, sets
 * label's sign bit, and calls inviteToChangeRole with three nulls followed by this continuation. A
 * COROUTINE_SUSPENDED return goes up the caller chain unchanged; other returns are boxed.
 */
package app.ixlefen.continuation;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Coroutine ContinuationImpl for inviteToChangeRole method.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.service.VoIPIxleFenRemoteClientImpl", f = "VoIPIxleFenRemoteClientImpl.kt", l = {204}, m = "inviteToChangeRole-BWLJW6A", v = 2)
public final class InviteToChangeRoleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IxleFenRemoteClientImpl client;

    public InviteToChangeRoleContinuation(final IxleFenRemoteClientImpl client, final ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        // The OR leaves label's lower bits untouched; a label already negative stays the same.
        label |= Integer.MIN_VALUE;
        // The continuation must be the fourth and last argument.
        final Object r = client.inviteToChangeRole(null, null, null, this);
        return (r == CoroutineSingletons.COROUTINE_SUSPENDED) ? r : ResultBoxing.box(r);
    }
}
