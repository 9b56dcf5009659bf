/*
 * Holds the saved state of a suspended deleteChat call, and on resumption stores the result and
 * re-enters MessageDataManager.deleteChat with this object.
 */
package chathistory;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.chathistory.MessageDataManager", f = "MessageDataManager.kt", l = {990}, m = "deleteChat", v = 2)
public final class DeleteChatContinuation extends ContinuationImpl {
    public String chatId;
    public Object result;
    public int label;
    public final MessageDataManager manager;

    public DeleteChatContinuation(MessageDataManager messageDataManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = messageDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption under Kotlin's coroutine convention; the chat
        // ID argument is passed as null, and the value is kept in this object's chatId field.
        this.label |= Integer.MIN_VALUE;
        return this.manager.deleteChat(null, this);
    }
}
