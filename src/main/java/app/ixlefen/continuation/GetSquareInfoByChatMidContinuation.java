/*
 * Continuation for getSquareInfoByChatMid. Each resume stores the incoming value, ORs
 * Integer.MIN_VALUE into label, and calls the method again with null and this object. The public
 * chatMid field is never assigned here. COROUTINE_SUSPENDED is returned unchanged and other
 * results are boxed.
 */
package app.ixlefen.continuation;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Coroutine ContinuationImpl for getSquareInfoByChatMid method.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.service.VoIPIxleFenRemoteClientImpl", f = "VoIPIxleFenRemoteClientImpl.kt", l = {189}, m = "getSquareInfoByChatMid-gIAlu-s", v = 2)
public final class GetSquareInfoByChatMidContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IxleFenRemoteClientImpl client;

    // Public field that stays null unless code outside this class sets it.
    public String chatMid;

    public GetSquareInfoByChatMidContinuation(final IxleFenRemoteClientImpl client, final ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        // Keeps bits 0 to 30 as they were; label 0 becomes Integer.MIN_VALUE.
        label |= Integer.MIN_VALUE;
        final Object r = client.getSquareInfoByChatMid(null, this);
        return (r == CoroutineSingletons.COROUTINE_SUSPENDED) ? r : ResultBoxing.box(r);
    }
}
