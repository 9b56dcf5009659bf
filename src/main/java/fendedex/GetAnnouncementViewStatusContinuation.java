/*
 * Holds the resume state of the suspending FendeDexBo.getAnnouncementViewStatus. On resumption,
 * invokeSuspend stores the incoming result and sets the top bit of stateVar.
 */
package fendedex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.fendedex.FendeDexBo", f = "FendeDexBo.kt", l = {288}, m = "getAnnouncementViewStatus", v = 2)
public final class GetAnnouncementViewStatusContinuation extends ContinuationImpl {
    public Object result;
    public final FendeDexBo this$0;
    public int stateVar;

    public GetAnnouncementViewStatusContinuation(FendeDexBo fendeDexBo, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fendeDexBo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateVar |= Integer.MIN_VALUE;
        // It then re-enters that method with this object as the continuation.
        return this.this$0.getAnnouncementViewStatus(null, this);
    }
}
