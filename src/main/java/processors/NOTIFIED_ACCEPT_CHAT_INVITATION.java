/*
 * Handles NOTIFIED_ACCEPT_CHAT_INVITATION. runSteps calls notifyUserAboutJoinedMember with the
 * chat from mainParam and a ChatMember built from extraParam and thirdParam, then reports Success
 * whose changed flag says whether a notice came back. That method is a resumable state machine
 * over Continuation: it adds the member first, then inserts the notice.
 */
package processors;

import android.content.Context;

import chatdata.ChatStore;
import chatmember.ChatMember;

import jp.naver.line.androif.R;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import operation.OperationProcessor;
import operation.ProcessContext;
import operation.ProcessSteps;
import talkservice.Message;
import talkservice.Operation;
import talkservice.OperationType;

/** Tells the chat that someone accepted its invitation. */
public final class NOTIFIED_ACCEPT_CHAT_INVITATION extends OperationProcessor {
    private final Context context;
    private final ChatStore store;

    public NOTIFIED_ACCEPT_CHAT_INVITATION(Context context, ChatStore store) {
        super(OperationType.NOTIFIED_ACCEPT_CHAT_INVITATION);
        this.context = context;
        this.store = store;
    }

    /** Adds the user extraParam names to the chat mainParam names and announces them. */
    @Override
    public Object process(ProcessContext processContext, Operation operation, Continuation<? super Outcome> continuation) {
        return ProcessSteps.runSteps(continuation,
                (none, c) -> notifyUserAboutJoinedMember(operation, operation.mainParam, new ChatMember(operation.extraParam, operation.thirdParam), c),
                (notice, c) -> new Outcome.Success(notice != null));
    }

    /**
     * Adds member to the chat and puts a "joined" notice from them into it at the operation's
     * time. Returns the notice, or null if the operation's notice is stored already.
     */
    public Object notifyUserAboutJoinedMember(Operation operation, String chatId, ChatMember member, Continuation<? super Message> completion) {
        NotifyUserAboutJoinedMemberContinuation frame;
        // A re-entry is recognised by this method's own frame type with the sign bit of label set;
        // the bit is cleared before the switch resumes.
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
                // The arguments go into frame because case 1 may run after a suspension, and it
                // reads them only from there.
                frame.operation = operation;
                frame.chatId = chatId;
                frame.member = member;
                frame.label = 1;
                // The member is added even when the notice later turns out to be stored already.
                result = store.addMember(chatId, member, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                Message notice = new Message();
                // The id depends only on the operation's revision, e.g. revision 57 gives "op57",
                // so processing the same operation again produces the same id.
                notice.id = "op" + frame.operation.revision;
                notice.from = frame.member.userId;
                notice.to = frame.chatId;
                // The notice is dated at the operation's time, not at processing time.
                notice.createdTime = frame.operation.createdTime;
                // The text is the chat_member_joined string, formatted with the member's
                // displayName and resolved when the operation is processed.
                notice.text = context.getString(R.string.chat_member_joined, frame.member.displayName);
                frame.label = 2;
                result = store.insertMessage(notice, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 2:
                // insertMessage's result is returned unchanged; null makes process report
                // Success(false).
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
