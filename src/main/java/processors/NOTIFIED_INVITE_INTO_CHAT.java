package processors;

import chatdata.ChatStore;
import chatmember.ChatMember;
import chatroom.ChatRoom;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Shows an invitation into a chat the user has not joined as a fake chat. */
public final class NOTIFIED_INVITE_INTO_CHAT {
    private final ChatStore store;

    public NOTIFIED_INVITE_INTO_CHAT(ChatStore store) {
        this.store = store;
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
                frame.chatId = chatId;
                frame.name = name != null ? name : inviterName;
                frame.userId = userId;
                frame.timestamp = timestamp;
                frame.label = 1;
                result = store.find(chatId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                if (result != null) {
                    return false;
                }
                frame.label = 2;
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
            case 4:
                ((ChatRoom) result).lastActivityTime = frame.timestamp;
                return true;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
