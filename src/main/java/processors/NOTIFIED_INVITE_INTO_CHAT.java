/*
 * Handles NOTIFIED_INVITE_INTO_CHAT by creating a fake chat for mainParam, with the inviter
 * extraParam as its member, unless that chat is stored already. process passes a null name, so the
 * chat is named after thirdParam. createFakeChat is a resumable state machine over Continuation
 * that runs find, getOrInsert, addMember and room in that order.
 */
package processors;

import chatdata.ChatStore;
import chatmember.ChatMember;
import chatroom.ChatRoom;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import operation.OperationProcessor;
import operation.ProcessContext;
import operation.ProcessSteps;
import talkservice.Operation;
import talkservice.OperationType;

/** Shows an invitation into a chat the user has not joined as a fake chat. */
public final class NOTIFIED_INVITE_INTO_CHAT extends OperationProcessor {
    private final ChatStore store;

    public NOTIFIED_INVITE_INTO_CHAT(ChatStore store) {
        super(OperationType.NOTIFIED_INVITE_INTO_CHAT);
        this.store = store;
    }

    /** Shows the invitation into the chat mainParam names, from the inviter extraParam names, as a fake chat. */
    @Override
    public Object process(ProcessContext processContext, Operation operation, Continuation<? super Outcome> continuation) {
        // created is false when the chat already existed, so Success reports no change and no
        // entry, member or time is written.
        return ProcessSteps.runSteps(continuation,
                (none, c) -> createFakeChat(operation.mainParam, null, operation.extraParam, operation.thirdParam, operation.createdTime, c),
                (created, c) -> new Outcome.Success((Boolean) created));
    }

    /**
     * Unless chatId is stored already, inserts a fake chat named name (or, without a name, the
     * inviter's name) with the inviter userId as its member, listed at the invitation's timestamp.
     * Returns whether it was created.
     */
    public Object createFakeChat(String chatId, String name, String userId, String inviterName, long timestamp, Continuation<? super Boolean> completion) {
        CreateFakeChatContinuation frame;
        if (completion instanceof CreateFakeChatContinuation && (((CreateFakeChatContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (CreateFakeChatContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CreateFakeChatContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                // Every value the later cases need is saved in frame, since those cases may run
                // after a suspension.
                frame.chatId = chatId;
                // The name falls back to inviterName only when name is null, e.g.
                // createFakeChat("c1", null, "u1", "Ann", 100, c) names the chat Ann.
                frame.name = name != null ? name : inviterName;
                frame.userId = userId;
                frame.timestamp = timestamp;
                frame.label = 1;
                result = store.find(chatId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                // An existing chat is left as it is: no member is added and its last activity time
                // is not moved.
                if (result != null) {
                    return false;
                }
                frame.label = 2;
                // The entry is listed at the invitation's timestamp; the value getOrInsert returns
                // is not used.
                result = store.getOrInsert(new ChatStore.Entry(frame.chatId, frame.name, frame.timestamp, frame.userId, true), frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 2:
                frame.label = 3;
                result = store.addMember(frame.chatId, new ChatMember(frame.userId, null), frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 3:
                frame.label = 4;
                result = store.room(frame.chatId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            // Sets the stored room's lastActivityTime to the same timestamp the entry was listed
            // at, then reports the chat as created.
            case 4:
                ((ChatRoom) result).lastActivityTime = frame.timestamp;
                return true;
            // Only labels 0 to 4 are valid; any other value on entry throws.
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
