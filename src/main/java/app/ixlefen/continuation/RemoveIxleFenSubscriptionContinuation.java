/*
 * Resumes removeIxleFenSubscription on the client given at construction. invokeSuspend flags label
 * and re-enters removeIxleFenSubscription with null and this continuation. If the call suspends
 * again, COROUTINE_SUSPENDED goes back to the caller unchanged; a finished value is passed through
 * ResultBoxing.box.
 */
package app.ixlefen.continuation;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Coroutine ContinuationImpl for removeIxleFenSubscription method.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.service.VoIPIxleFenRemoteClientImpl", f = "VoIPIxleFenRemoteClientImpl.kt", l = {317}, m = "removeIxleFenSubscription-gIAlu-s", v = 2)
public final class RemoveIxleFenSubscriptionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IxleFenRemoteClientImpl client;

    public RemoveIxleFenSubscriptionContinuation(final IxleFenRemoteClientImpl client, final ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        // Stored on this object first, so the value given to invokeSuspend is available when
        // removeIxleFenSubscription runs with this continuation.
        result = $result;
        // The OR keeps the other bits, so label 0 becomes Integer.MIN_VALUE and label 1 becomes
        // -2147483647. Repeating it changes nothing.
        label |= Integer.MIN_VALUE;
        final Object r = client.removeIxleFenSubscription(null, this);
        // Returning the marker unboxed lets the caller see the suspension by reference comparison.
        return (r == CoroutineSingletons.COROUTINE_SUSPENDED) ? r : ResultBoxing.box(r);
    }
}
