/*
 * Carries the suspended state of UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT.showNotification so the
 * call can finish once its awaited step completes.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT", f = "UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT.kt", l = {96}, m = "showNotification", v = 2)
public final class ShowNotificationContinuation extends ContinuationImpl {
    // notificationState, timestamp and title keep the values showNotification needs after it
    // resumes.
    public UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT.NotificationState notificationState;
    public long timestamp;
    public String title;
    public Object result;
    public int label;
    public final UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT service;

    public ShowNotificationContinuation(UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT service, ContinuationImpl frame) {
        super(frame);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // result stores the awaited value, and the top bit of label tells the re-entered method
        // that it is resuming this frame.
        this.label |= Integer.MIN_VALUE;
        return this.service.showNotification(null, 0L, null, this);
    }
}
