/*
 * Holds the resume state of the suspending FendeDexBo.isAlreadyAnnouncementsSynced. On resumption,
 * invokeSuspend saves the incoming result and sets the top bit of stateVar.
 */
package fendedex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.fendedex.FendeDexBo", f = "FendeDexBo.kt", l = {357}, m = "isAlreadyAnnouncementsSynced", v = 2)
public final class IsAlreadyAnnouncementsSyncedContinuation extends ContinuationImpl {
    public Object result;
    public final FendeDexBo this$0;
    public int stateVar;

    public IsAlreadyAnnouncementsSyncedContinuation(FendeDexBo fendeDexBo, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fendeDexBo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateVar |= Integer.MIN_VALUE;
        // It then re-enters that method with this object as its continuation.
        return this.this$0.isAlreadyAnnouncementsSynced(null, this);
    }
}
