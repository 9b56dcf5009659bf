/*
 * Holds the paused state of UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT.updateToLocal across the points
 * where it suspends.
 */
package processors;

import chatlocal.LocalChat;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT", f = "UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT.kt", l = {109, 119}, m = "updateToLocal", v = 2)
public final class UpdateToLocalContinuation extends ContinuationImpl {
    // localChat and chatId keep the local chat and its id while updateToLocal waits.
    public LocalChat localChat;
    public String chatId;
    public Object result;
    public int label;
    public final UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT service;

    public UpdateToLocalContinuation(UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT service, ContinuationImpl frame) {
        super(frame);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // result brings the awaited value back in, and the flagged label marks this call as a
        // resumption.
        this.label |= Integer.MIN_VALUE;
        return this.service.updateToLocal(null, null, this);
    }
}
