/*
 * Saves the paused state of UPDATE_PROFILE.handleOperationForMultiProfile so that the call can
 * finish after it resumes.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import talkservice.Operation;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.UPDATE_PROFILE", f = "UPDATE_PROFILE.kt", l = {78}, m = "handleOperationForMultiProfile", v = 2)
public final class HandleMultiProfileContinuation extends ContinuationImpl {
    // request and profileId hold the operation and profile id that the method was working on when
    // it suspended.
    public Operation request;
    public String profileId;
    public Object result;
    public int label;
    public final UPDATE_PROFILE processor;

    public HandleMultiProfileContinuation(UPDATE_PROFILE processor, ContinuationImpl frame) {
        super(frame);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging the top bit of label marks the re-entry as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.processor.handleOperationForMultiProfile(null, this);
    }
}
