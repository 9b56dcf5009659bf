package processors;

import coroutine.ContinuationFrame;
import coroutine.FrameMetadata;

@FrameMetadata(c = "jp.naver.line.androif.talkop.processor.impl.RECEIVE_MESSAGE", f = "RECEIVE_MESSAGE.kt", l = {404}, m = "syncMessageContent", v = 2)
public final class SyncMessageContentContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final RECEIVE_MESSAGE processor;

    public SyncMessageContentContinuation(RECEIVE_MESSAGE processor, ContinuationFrame frame) {
        super(frame);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the label as a resume, so syncMessageContent continues with this frame and its
        // saved result rather than treating the call as new.
        this.label |= Integer.MIN_VALUE;
        RECEIVE_MESSAGE.Companion companion = RECEIVE_MESSAGE.Companion;
        return this.processor.syncMessageContent(null, null, null, null, null, null, this);
    }
}
