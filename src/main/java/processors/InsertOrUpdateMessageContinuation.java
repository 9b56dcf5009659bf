/*
 * Holds the suspended state of RECEIVE_MESSAGE.insertOrUpdateMessageToLocalDatabase so the call
 * can continue once its awaited step finishes.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.RECEIVE_MESSAGE", f = "RECEIVE_MESSAGE.kt", l = {316, 322, 331}, m = "insertOrUpdateMessageToLocalDatabase", v = 2)
public final class InsertOrUpdateMessageContinuation extends ContinuationImpl {
    // state keeps the method's RECEIVE_MESSAGE.Companion reference across a suspension.
    public RECEIVE_MESSAGE.Companion state;
    public Object result;
    public int label;
    public final RECEIVE_MESSAGE processor;

    public InsertOrUpdateMessageContinuation(RECEIVE_MESSAGE processor, ContinuationImpl frame) {
        super(frame);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // result stores the value delivered on resume, and the top bit of label tells the
        // re-entered method that it is resuming this frame.
        this.label |= Integer.MIN_VALUE;
        RECEIVE_MESSAGE.Companion companion = RECEIVE_MESSAGE.Companion;
        return this.processor.insertOrUpdateMessageToLocalDatabase(null, null, 0L, this);
    }
}
