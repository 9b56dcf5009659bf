/*
 * Keeps the paused state of SEND_MESSAGE.insertMessage across the points where it suspends.
 */
package processors;

import chatdata.ChatStore;
import chatroom.ChatRoom;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import talkservice.Message;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {963, 971, 1002}, m = "insertMessage", v = 2)
public final class InsertMessageContinuation extends ContinuationImpl {
    // chatInfo, message, sendFlag, timestamp, retryCount and chatRoom hold insertMessage's working
    // values while it waits, because its locals do not survive a suspension otherwise.
    public ChatStore.Entry chatInfo;
    public Message message;
    public boolean sendFlag;
    public long timestamp;
    public int retryCount;
    public ChatRoom chatRoom;
    public Object result;
    public int label;
    public final SEND_MESSAGE processor;

    public InsertMessageContinuation(SEND_MESSAGE processor, ContinuationImpl frame) {
        super(frame);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label signals that this frame is being resumed, not freshly created.
        this.label |= Integer.MIN_VALUE;
        return this.processor.insertMessage(null, 0L, false, this);
    }
}
