/*
 * Holds the suspended state of LEAVE_ROOM.innerDeleteRoom so it can continue on this frame.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.LEAVE_ROOM", f = "LEAVE_ROOM.kt", l = {117, 122}, m = "innerDeleteRoom", v = 2)
public final class InnerDeleteRoomContinuation extends ContinuationImpl {
    // roomId keeps the id of the room being deleted across the method's suspension points.
    public String roomId;
    public Object result;
    public int label;
    public final LEAVE_ROOM roomService;

    public InnerDeleteRoomContinuation(LEAVE_ROOM roomService, ContinuationImpl frame) {
        super(frame);
        this.roomService = roomService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // result brings back the awaited value, and the top bit of label marks the call as a
        // resumption.
        this.label |= Integer.MIN_VALUE;
        return this.roomService.innerDeleteRoom(null, this);
    }
}
