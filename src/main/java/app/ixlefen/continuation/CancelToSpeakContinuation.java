/*
 * Keeps the state of a suspended IxleFenRemoteClientImpl.cancelToSpeak call and resumes it.
 * invokeSuspend saves the resume value and flags label, then calls cancelToSpeak again with this
 * object. If the call returns COROUTINE_SUSPENDED, that marker is passed on unchanged; any other
 * return is passed through ResultBoxing.box.
 */
package app.ixlefen.continuation;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import runtime.ResultBoxing;

/**
 * Coroutine ContinuationImpl for cancelToSpeak method.
 */
@DebugMetadata(c = "jp.naver.line.androif.access.voip.service.VoIPIxleFenRemoteClientImpl", f = "VoIPIxleFenRemoteClientImpl.kt", l = {117}, m = "cancelToSpeak-gIAlu-s", v = 2)
public final class CancelToSpeakContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IxleFenRemoteClientImpl client;

    public CancelToSpeakContinuation(final IxleFenRemoteClientImpl client, final ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        // Sets only the sign bit and keeps the other 31 bits. A label of 0 becomes
        // Integer.MIN_VALUE, and repeating the OR changes nothing.
        label |= Integer.MIN_VALUE;
        final Object r = client.cancelToSpeak(null, this);
        return (r == CoroutineSingletons.COROUTINE_SUSPENDED) ? r : ResultBoxing.box(r);
    }
}
