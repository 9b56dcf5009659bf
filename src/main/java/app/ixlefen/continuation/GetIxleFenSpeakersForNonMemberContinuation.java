/*
 * Resumes getIxleFenSpeakersForNonMember. invokeSuspend keeps the resume value in result, flags
 * label, and calls the method again with null, null and this object. It also exposes a public
 * speakers list that this class never writes. The call's result is returned as the suspension
 * marker or boxed.
 */
package app.ixlefen.continuation;

import java.io.Serializable;
import java.util.List;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Coroutine ContinuationImpl for getIxleFenSpeakersForNonMember method.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.service.VoIPIxleFenRemoteClientImpl", f = "VoIPIxleFenRemoteClientImpl.kt", l = {171}, m = "getIxleFenSpeakersForNonMember-0E7RQCE", v = 2)
public final class GetIxleFenSpeakersForNonMemberContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IxleFenRemoteClientImpl client;

    // Public, raw-typed List that no code in this class assigns or reads.
    public List speakers;

    public GetIxleFenSpeakersForNonMemberContinuation(final IxleFenRemoteClientImpl client, final ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        // Only bit 31 changes, so an earlier label of 3 reads back as Integer.MIN_VALUE + 3.
        label |= Integer.MIN_VALUE;
        final Serializable r = client.getIxleFenSpeakersForNonMember(null, null, this);
        return (r == CoroutineSingletons.COROUTINE_SUSPENDED) ? r : ResultBoxing.box(r);
    }
}
