package processors;

import coroutine.ContinuationFrame;
import coroutine.FrameMetadata;

@FrameMetadata(c = "jp.naver.line.androif.talkop.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {367, 374}, m = "restoreLocalCombinationStickerId", v = 2)
public final class RestoreCombinationStickerIdContinuation extends ContinuationFrame {
    // stickerKey, resolvedKey, savedValue and savedFlag survive the suspensions of
    // restoreLocalCombinationStickerId. The flagged label makes the method resume with them.
    public String stickerKey;
    public Object savedValue;
    public String resolvedKey;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final SEND_MESSAGE processor;

    public RestoreCombinationStickerIdContinuation(SEND_MESSAGE processor, ContinuationFrame frame) {
        super(frame);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.processor.restoreLocalCombinationStickerId(null, this, false);
    }
}
