/*
 * Carries the paused state of NOTIFIED_INVITE_INTO_CHAT.createFakeChat across the points where
 * that method suspends.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.NOTIFIED_INVITE_INTO_CHAT", f = "NOTIFIED_INVITE_INTO_CHAT.kt", l = {132, 141, 147, 149}, m = "createFakeChat", v = 2)
public final class CreateFakeChatContinuation extends ContinuationImpl {
    // chatId, name, userId and timestamp hold createFakeChat's values while it waits, so they are
    // still there when it resumes.
    public String chatId;
    public String name;
    public String userId;
    public long timestamp;
    public Object result;
    public int label;
    public final NOTIFIED_INVITE_INTO_CHAT handler;

    public CreateFakeChatContinuation(NOTIFIED_INVITE_INTO_CHAT handler, ContinuationImpl frame) {
        super(frame);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label tells the re-entered method that it is resuming this frame, with
        // result holding what it awaited.
        this.label |= Integer.MIN_VALUE;
        return this.handler.createFakeChat(null, null, null, null, 0L, this);
    }
}
