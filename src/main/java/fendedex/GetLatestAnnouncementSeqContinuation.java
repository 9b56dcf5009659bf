/*
 * Holds the resume state of the suspending FendeDexBo.getLatestAnnouncementSeq. On resumption,
 * invokeSuspend keeps the incoming result and sets stateVar's top bit.
 */
package fendedex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.fendedex.FendeDexBo", f = "FendeDexBo.kt", l = {275}, m = "getLatestAnnouncementSeq", v = 2)
public final class GetLatestAnnouncementSeqContinuation extends ContinuationImpl {
    public Object result;
    public final FendeDexBo this$0;
    public int stateVar;

    public GetLatestAnnouncementSeqContinuation(FendeDexBo fendeDexBo, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fendeDexBo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateVar |= Integer.MIN_VALUE;
        // It then calls back into that method with itself as the continuation.
        return this.this$0.getLatestAnnouncementSeq(null, this);
    }
}
