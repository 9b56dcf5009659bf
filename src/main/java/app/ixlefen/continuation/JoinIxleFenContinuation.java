/*
 * Resumes joinIxleFen on the client passed to the constructor. invokeSuspend flags label, then
 * calls joinIxleFen with null, false, 0 and this continuation. If that call suspends,
 * COROUTINE_SUSPENDED is returned unchanged; a completed value goes through ResultBoxing.box.
 */
package app.ixlefen.continuation;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Coroutine ContinuationImpl for joinIxleFen method.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.service.VoIPIxleFenRemoteClientImpl", f = "VoIPIxleFenRemoteClientImpl.kt", l = {256}, m = "joinIxleFen-BWLJW6A", v = 2)
public final class JoinIxleFenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IxleFenRemoteClientImpl client;

    public JoinIxleFenContinuation(final IxleFenRemoteClientImpl client, final ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        // Saved on this object before joinIxleFen is re-entered with this continuation as its
        // last argument.
        result = $result;
        // Only the top bit changes, so label 2 becomes -2147483646, and a second OR gives the same
        // value.
        label |= Integer.MIN_VALUE;
        // Passes null, false and 0 for the leading parameters, with this object last.
        final Object r = client.joinIxleFen(null, false, 0, this);
        return (r == CoroutineSingletons.COROUTINE_SUSPENDED) ? r : ResultBoxing.box(r);
    }
}
