/*
 * Keeps the state of a suspended tryDecryptMessageWithRestoreE2eeKeys call across its suspension
 * points: two messages, the chat ID, an index and the last result. invokeSuspend stores the
 * resumed value, flags the label and re-enters the manager's method with this object.
 */
package chathistory;

import thrift.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.chathistory.MessageDataManager", f = "MessageDataManager.kt", l = {793, 799, 821}, m = "tryDecryptMessageWithRestoreE2eeKeys", v = 2)
public final class TryDecryptMessageContinuation extends ContinuationImpl {
    public Message message;
    public String chatId;
    public Message pendingMessage;
    public int index;
    public Object result;
    public int label;
    public final MessageDataManager manager;

    public TryDecryptMessageContinuation(MessageDataManager messageDataManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = messageDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption under Kotlin's coroutine convention; both
        // message and chat ID arguments are passed as null.
        this.label |= Integer.MIN_VALUE;
        MessageDataManager.Companion companion = MessageDataManager.Companion;
        return this.manager.tryDecryptMessageWithRestoreE2eeKeys(null, null, this);
    }
}
