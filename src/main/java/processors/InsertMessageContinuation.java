package processors;

import chatdata.ChatStore;
import chatroom.ChatRoom;
import coroutine.ContinuationFrame;
import coroutine.FrameMetadata;
import talkservice.Message;

@FrameMetadata(c = "jp.naver.line.androif.talkop.processor.impl.SEND_MESSAGE", f = "SEND_MESSAGE.kt", l = {963, 971, 1002}, m = "insertMessage", v = 2)
public final class InsertMessageContinuation extends ContinuationFrame {
    // These fields keep insertMessage's working values, including retryCount and timestamp, across
    // its suspensions. Each resume reads them back from this frame.
    public ChatStore.Entry chatInfo;
    public Message message;
    public boolean sendFlag;
    public long timestamp;
    public int retryCount;
    public ChatRoom chatRoom;
    public Object result;
    public int label;
    public final SEND_MESSAGE processor;

    public InsertMessageContinuation(SEND_MESSAGE processor, ContinuationFrame frame) {
        super(frame);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.processor.insertMessage(null, 0L, false, this);
    }
}
