/*
 * Continuation for setBotUseAgreement on a MibeNexBo: each resume stores the value, sets the sign
 * bit of state and calls setBotUseAgreement again with false and this object.
 */
package app.mibenex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.mibenex.MibeNexBo", f = "MibeNexBo.kt", l = 126, m = "setBotUseAgreement", v = 2)
public final class SetBotUseAgreementContinuation extends ContinuationImpl {
    public Object resumeValue;
    public final MibeNexBo mibeNexBo;
    /**
     * Saved progress of setBotUseAgreement; OR-ing in Integer.MIN_VALUE sets the sign bit and
     * keeps the other bits.
     */
    public int state;

    public SetBotUseAgreementContinuation(MibeNexBo mibeNexBo, ContinuationImpl continuation) {
        super(continuation);
        this.mibeNexBo = mibeNexBo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeValue = obj;
        this.state |= Integer.MIN_VALUE;
        return this.mibeNexBo.setBotUseAgreement(false, this);
    }
}
