/*
 * Holds the resume state of the suspending FendeDexBo.getAnnouncements. On resumption,
 * invokeSuspend records the result, sets stateVar's top bit and re-enters that method with this
 * continuation.
 */
package fendedex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.fendedex.FendeDexBo", f = "FendeDexBo.kt", l = {55, 56, 58}, m = "getAnnouncements", v = 2)
public final class GetAnnouncementsContinuation extends ContinuationImpl {
    // Slot for a String that getAnnouncements carries across a suspension; nothing in this class
    // reads it.
    public String L$0;
    public Object result;
    public final FendeDexBo this$0;
    public int stateVar;

    public GetAnnouncementsContinuation(FendeDexBo fendeDexBo, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fendeDexBo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateVar |= Integer.MIN_VALUE;
        return this.this$0.getAnnouncements(null, this);
    }
}
