/*
 * Keeps the suspended state of RECEIVE_MESSAGE.syncMessageContent so the call can continue on this
 * frame.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.RECEIVE_MESSAGE", f = "RECEIVE_MESSAGE.kt", l = {404}, m = "syncMessageContent", v = 2)
public final class SyncMessageContentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RECEIVE_MESSAGE processor;

    public SyncMessageContentContinuation(RECEIVE_MESSAGE processor, ContinuationImpl frame) {
        super(frame);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label tells syncMessageContent it is resuming this frame. Since
        // the frame saves no locals, only result and label carry state between its steps.
        this.label |= Integer.MIN_VALUE;
        RECEIVE_MESSAGE.Companion companion = RECEIVE_MESSAGE.Companion;
        return this.processor.syncMessageContent(null, null, null, null, null, null, this);
    }
}
