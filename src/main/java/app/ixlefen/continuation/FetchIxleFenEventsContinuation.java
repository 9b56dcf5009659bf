/*
 * Resumes a suspended fetchIxleFenEvents call on the stored client. Each invokeSuspend records the
 * incoming value in result, marks label, and re-enters fetchIxleFenEvents with this continuation.
 * The suspension marker goes back to the caller as is; a finished value is boxed.
 */
package app.ixlefen.continuation;

import java.io.Serializable;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Coroutine ContinuationImpl for fetchIxleFenEvents method.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.service.VoIPIxleFenRemoteClientImpl", f = "VoIPIxleFenRemoteClientImpl.kt", l = {137}, m = "fetchIxleFenEvents-BWLJW6A", v = 2)
public final class FetchIxleFenEventsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IxleFenRemoteClientImpl client;

    public FetchIxleFenEventsContinuation(final IxleFenRemoteClientImpl client, final ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        // A label of 2 becomes -2147483646 (Integer.MIN_VALUE + 2); the lower bits are kept.
        label |= Integer.MIN_VALUE;
        // Passes null, null and 0 for the leading arguments and this object last. The Serializable
        // result is still compared by reference with the COROUTINE_SUSPENDED singleton.
        final Serializable r = client.fetchIxleFenEvents(null, null, 0, this);
        return (r == CoroutineSingletons.COROUTINE_SUSPENDED) ? r : ResultBoxing.box(r);
    }
}
