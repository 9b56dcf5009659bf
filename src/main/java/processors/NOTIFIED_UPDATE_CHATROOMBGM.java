/*
 * Handles the operation for a chat's background music change by only making sure the chat that
 * mainParam names exists in the local store; nothing about the music itself is stored here.
 * process runs createChatIfNotExists and then reports success. createChatIfNotExists is a
 * resumable state machine: label records which suspending store or server call it waits on, so
 * after a suspension the same frame re-enters the switch at that step.
 */
package processors;

import chatdata.ChatStore;

import jp.naver.line.androif.util.Io;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import operation.OperationProcessor;
import operation.ProcessContext;
import operation.ProcessSteps;
import talkclient.TalkServiceClient;
import talkservice.Operation;
import talkservice.OperationType;

/** Makes sure the chat whose background music changed exists locally. */
public final class NOTIFIED_UPDATE_CHATROOMBGM extends OperationProcessor {
    private final ChatStore store;

    public NOTIFIED_UPDATE_CHATROOMBGM(ChatStore store) {
        super(OperationType.NOTIFIED_UPDATE_CHATROOMBGM);
        this.store = store;
    }

    /** Makes sure the chat mainParam names exists. */
    @Override
    public Object process(ProcessContext processContext, Operation operation, Continuation<? super Outcome> continuation) {
        return ProcessSteps.runSteps(continuation,
                (none, c) -> createChatIfNotExists(operation.createdTime, operation.mainParam, c),
                (chat, c) -> new Outcome.Success(true));
    }

    /** The chat, inserted first if missing; a chat without a name takes the one the server has. */
    public Object createChatIfNotExists(long createdTime, String chatId, Continuation<? super ChatStore.Entry> completion) {
        ChatRoomBgmCreateChatContinuation frame;
        // A frame of this type with label's sign bit set is this call being resumed; clearing the
        // bit restores the step to continue from, while any other completion gets a new frame
        // wrapping it.
        if (completion instanceof ChatRoomBgmCreateChatContinuation && (((ChatRoomBgmCreateChatContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ChatRoomBgmCreateChatContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ChatRoomBgmCreateChatContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        // Rethrows the exception a failed suspending call resumed this frame with, before any step
        // uses the result.
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                frame.label = 1;
                // The entry is built with a null name, so any chat that getOrInsert hands back
                // without a name goes on to the server lookup below.
                result = store.getOrInsert(new ChatStore.Entry(chatId, null, createdTime), frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                ChatStore.Entry entry = (ChatStore.Entry) result;
                if (entry.name != null) {
                    return entry;
                }
                frame.label = 2;
                // The lambda fills the name into the entry it already holds and returns that same
                // entry, so the next step receives the object getOrInsert gave.
                result = Io.onIo(() -> {
                    entry.name = TalkServiceClient.getInstance().getChatName(entry.chatId);
                    return entry;
                }, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 2:
                // When the server gives no name, the entry is returned nameless and is not saved.
                if (((ChatStore.Entry) result).name == null) {
                    return result;
                }
                frame.label = 3;
                // Only an entry whose name was just filled in is saved; save's return value
                // becomes the result.
                result = store.save((ChatStore.Entry) result, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 3:
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
