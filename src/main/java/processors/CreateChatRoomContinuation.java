/*
 * Stores the paused state of NOTIFIED_REGISTER_USER.createChatRoom, including the room name it
 * holds, so the call can carry on when resumed.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.NOTIFIED_REGISTER_USER", f = "NOTIFIED_REGISTER_USER.kt", l = {158}, m = "createChatRoom", v = 2)
public final class CreateChatRoomContinuation extends ContinuationImpl {
    // roomName keeps that method's room name alive across its suspension point, since its locals
    // are not on the stack while it waits.
    public String roomName;
    public Object result;
    public int label;
    public final NOTIFIED_REGISTER_USER processor;

    public CreateChatRoomContinuation(NOTIFIED_REGISTER_USER processor, ContinuationImpl frame) {
        super(frame);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks the call as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        NOTIFIED_REGISTER_USER.Companion companion = NOTIFIED_REGISTER_USER.Companion;
        return this.processor.createChatRoom(null, this);
    }
}
