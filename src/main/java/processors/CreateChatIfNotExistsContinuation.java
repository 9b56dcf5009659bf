/*
 * Keeps the suspended state of SEND_MESSAGE.createChatIfNotExists so that method can pick up where
 * it paused when this frame is resumed.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {1072, 1078, 1094}, m = "createChatIfNotExists", v = 2)
public final class CreateChatIfNotExistsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SEND_MESSAGE processor;

    public CreateChatIfNotExistsContinuation(SEND_MESSAGE processor, ContinuationImpl frame) {
        super(frame);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resumed value is stored in result and the sign bit of label is flagged before
        // re-entering, with this frame passed back as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.processor.createChatIfNotExists(null, null, 0L, this);
    }
}
