/*
 * Carries the resume state of a suspended updateLatestAnnouncementSeq call. On resumption it
 * records the result, flags the label and calls the method again with this continuation.
 */
package chathistory;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.chathistory.MessageDataManager", f = "MessageDataManager.kt", l = {2120, 2122}, m = "updateLatestAnnouncementSeq", v = 2)
public final class UpdateLatestAnnouncementSeqContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageDataManager manager;

    public UpdateLatestAnnouncementSeqContinuation(MessageDataManager messageDataManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = messageDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption under Kotlin's coroutine convention; both value
        // arguments passed here are null.
        this.label |= Integer.MIN_VALUE;
        return this.manager.updateLatestAnnouncementSeq(null, null, this);
    }
}
