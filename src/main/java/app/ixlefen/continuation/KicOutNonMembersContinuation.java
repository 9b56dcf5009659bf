/*
 * Resumes kicOutNonMembers. Each invokeSuspend stores the resume value, sets the sign bit of
 * label, and calls kicOutNonMembers with null and itself. It returns either the suspension marker
 * or the boxed result.
 */
package app.ixlefen.continuation;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Coroutine ContinuationImpl for kicOutNonMembers method.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.service.VoIPIxleFenRemoteClientImpl", f = "VoIPIxleFenRemoteClientImpl.kt", l = {286}, m = "kicOutNonMembers-gIAlu-s", v = 2)
public final class KicOutNonMembersContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IxleFenRemoteClientImpl client;

    public KicOutNonMembersContinuation(final IxleFenRemoteClientImpl client, final ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        // Keeps the other 31 bits; label 0 becomes Integer.MIN_VALUE.
        label |= Integer.MIN_VALUE;
        final Object r = client.kicOutNonMembers(null, this);
        return (r == CoroutineSingletons.COROUTINE_SUSPENDED) ? r : ResultBoxing.box(r);
    }
}
