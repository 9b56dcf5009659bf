/*
 * Carries the resume state of a suspended updateAnnouncementViewStatus call. On resumption it
 * records the result, flags the label and calls the method again with this continuation.
 */
package chathistory;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.chathistory.MessageDataManager", f = "MessageDataManager.kt", l = {2131, 2133}, m = "updateAnnouncementViewStatus", v = 2)
public final class UpdateAnnouncementViewStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageDataManager manager;

    public UpdateAnnouncementViewStatusContinuation(MessageDataManager messageDataManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = messageDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption under Kotlin's coroutine convention; the chat
        // ID and status arguments passed here are null and 0.
        this.label |= Integer.MIN_VALUE;
        return this.manager.updateAnnouncementViewStatus(null, 0, this);
    }
}
