/*
 * Continuation that keeps the suspended state of optInMidAdTrackingSetting on a MibeNexBo;
 * invokeSuspend records the resume value, sets the sign bit of state and re-enters
 * optInMidAdTrackingSetting with itself.
 */
package app.mibenex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.apache.thrift.TException;

@DebugMetadata(c = "jp.naver.line.androif.mibenex.MibeNexBo", f = "MibeNexBo.kt", l = 222, m = "optInMidAdTrackingSetting", v = 2)
public final class OptInMidAdTrackingContinuation extends ContinuationImpl {
    /**
     * Value delivered on resume, available to optInMidAdTrackingSetting once it is re-entered.
     */
    public Object resumeValue;
    public final MibeNexBo mibeNexBo;
    public int state;

    public OptInMidAdTrackingContinuation(MibeNexBo mibeNexBo, ContinuationImpl continuation) {
        super(continuation);
        this.mibeNexBo = mibeNexBo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeValue = obj;
        this.state |= Integer.MIN_VALUE;
        return this.mibeNexBo.optInMidAdTrackingSetting(this);
    }
}
