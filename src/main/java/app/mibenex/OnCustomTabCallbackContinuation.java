/*
 * Continuation that keeps the suspended state of onCustomTabCallback$suspendImpl for a
 * BotUseAgreementHandler. On resume it stores the resume value, sets the sign bit of state and
 * calls onCustomTabCallback$suspendImpl again with this same object, so the call continues from
 * its saved state.
 */
package app.mibenex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.mibenex.BotUseAgreementHandler", f = "BotUseAgreementHandler.kt", l = 104, m = "onCustomTabCallback$suspendImpl", v = 2)
public final class OnCustomTabCallbackContinuation extends ContinuationImpl {
    public Object resumeValue;
    public final BotUseAgreementHandler handler;
    /**
     * Saved progress of the suspended call; each resume sets its sign bit.
     */
    public int state;

    public OnCustomTabCallbackContinuation(BotUseAgreementHandler botUseAgreementHandler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = botUseAgreementHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeValue = obj;
        this.state |= Integer.MIN_VALUE;
        return BotUseAgreementHandler.onCustomTabCallback$suspendImpl(this.handler, null, this);
    }
}
