package processors;

import android.content.Context;

import chatdata.ChatStore;
import chatmember.ChatMember;

import jp.naver.line.androif.R;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import talkservice.Message;
import talkservice.Operation;

/** Tells the chat that someone accepted its invitation. */
public final class NOTIFIED_ACCEPT_CHAT_INVITATION {
    private final Context context;
    private final ChatStore store;

    public NOTIFIED_ACCEPT_CHAT_INVITATION(Context context, ChatStore store) {
        this.context = context;
        this.store = store;
    }

    /**
     * Adds member to the chat and puts a "joined" notice from them into it at the operation's
     * time. Returns the notice, or null if the chat has a message at that time already.
     */
    public Object notifyUserAboutJoinedMember(Operation operation, String chatId, ChatMember member, Continuation<? super Message> completion) {
        NotifyUserAboutJoinedMemberContinuation frame;
        if (completion instanceof NotifyUserAboutJoinedMemberContinuation && (((NotifyUserAboutJoinedMemberContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (NotifyUserAboutJoinedMemberContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new NotifyUserAboutJoinedMemberContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                frame.operation = operation;
                frame.chatId = chatId;
                frame.member = member;
                frame.label = 1;
                result = store.addMember(chatId, member, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                Message notice = new Message();
                notice.id = "op" + frame.operation.revision;
                notice.from = frame.member.userId;
                notice.to = frame.chatId;
                notice.createdTime = frame.operation.createdTime;
                notice.text = context.getString(R.string.chat_member_joined, frame.member.displayName);
                frame.label = 2;
                result = store.insertMessage(notice, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 2:
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
