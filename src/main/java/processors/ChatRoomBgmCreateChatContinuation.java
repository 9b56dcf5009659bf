/*
 * Holds the paused state of NOTIFIED_UPDATE_CHATROOMBGM.createChatIfNotExists so that call can
 * continue on this frame once whatever it awaited completes.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.NOTIFIED_UPDATE_CHATROOMBGM", f = "ChatRoomBgmOperations.kt", l = {75, 80, 94}, m = "createChatIfNotExists", v = 2)
public final class ChatRoomBgmCreateChatContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NOTIFIED_UPDATE_CHATROOMBGM handler;

    public ChatRoomBgmCreateChatContinuation(NOTIFIED_UPDATE_CHATROOMBGM handler, ContinuationImpl frame) {
        super(frame);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entry so the resumed call can tell that this frame
        // is coming back to it rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.handler.createChatIfNotExists(0L, null, this);
    }
}
