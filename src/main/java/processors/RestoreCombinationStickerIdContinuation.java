/*
 * Keeps the paused state of SEND_MESSAGE.restoreLocalCombinationStickerId across the points where
 * it suspends.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {367, 374}, m = "restoreLocalCombinationStickerId", v = 2)
public final class RestoreCombinationStickerIdContinuation extends ContinuationImpl {
    // stickerKey, savedValue, resolvedKey and savedFlag hold the method's working values while it
    // waits.
    public String stickerKey;
    public Object savedValue;
    public String resolvedKey;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final SEND_MESSAGE processor;

    public RestoreCombinationStickerIdContinuation(SEND_MESSAGE processor, ContinuationImpl frame) {
        super(frame);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The continuation is passed second, before the boolean, matching the method's parameter
        // order. The flagged label marks the call as a resumption.
        return this.processor.restoreLocalCombinationStickerId(null, this, false);
    }
}
