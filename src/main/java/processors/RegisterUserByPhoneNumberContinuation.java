/*
 * Holds the suspended state of NOTIFIED_REGISTER_USER.registerUserByPhoneNumber so the call can
 * finish on this frame.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.NOTIFIED_REGISTER_USER", f = "NOTIFIED_REGISTER_USER.kt", l = {91}, m = "registerUserByPhoneNumber", v = 2)
public final class RegisterUserByPhoneNumberContinuation extends ContinuationImpl {
    // phoneNumber and forceFlag keep the method's phone number and flag while it waits.
    public String phoneNumber;
    public boolean forceFlag;
    public Object result;
    public int label;
    public final NOTIFIED_REGISTER_USER processor;

    public RegisterUserByPhoneNumberContinuation(NOTIFIED_REGISTER_USER processor, ContinuationImpl frame) {
        super(frame);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        NOTIFIED_REGISTER_USER.Companion companion = NOTIFIED_REGISTER_USER.Companion;
        // The continuation goes in the third position, ahead of the boolean, matching the
        // parameter order of registerUserByPhoneNumber. The flagged label tells it this frame is
        // being resumed.
        return this.processor.registerUserByPhoneNumber(null, null, this, false);
    }
}
