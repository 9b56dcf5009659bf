/*
 * Holds the paused state of SEND_MESSAGE.sendSquareMessage so the call can continue on this frame.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import talkservice.Message;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {403, 405}, m = "sendSquareMessage", v = 2)
public final class SendSquareMessageContinuation extends ContinuationImpl {
    // message keeps the message being sent while the method waits.
    public Message message;
    public Object result;
    public int label;
    public final SEND_MESSAGE processor;

    public SendSquareMessageContinuation(SEND_MESSAGE processor, ContinuationImpl frame) {
        super(frame);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks the re-entry as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.processor.sendSquareMessage(null, null, this);
    }
}
