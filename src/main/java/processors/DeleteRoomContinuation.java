/*
 * Holds the suspended state of LEAVE_ROOM.deleteRoom so it can be resumed on this frame.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.LEAVE_ROOM", f = "LEAVE_ROOM.kt", l = {94, 106}, m = "deleteRoom", v = 2)
public final class DeleteRoomContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LEAVE_ROOM roomService;

    public DeleteRoomContinuation(LEAVE_ROOM roomService, ContinuationImpl frame) {
        super(frame);
        this.roomService = roomService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // result carries the awaited value back in, and the sign bit of label marks this re-entry
        // as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.roomService.deleteRoom(null, this);
    }
}
