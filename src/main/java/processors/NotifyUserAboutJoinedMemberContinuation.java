/*
 * Carries the paused state of NOTIFIED_ACCEPT_CHAT_INVITATION.notifyUserAboutJoinedMember across
 * its suspension points.
 */
package processors;

import chatmember.ChatMember;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import talkservice.Operation;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.NOTIFIED_ACCEPT_CHAT_INVITATION", f = "NOTIFIED_ACCEPT_CHAT_INVITATION.kt", l = {82, 94}, m = "notifyUserAboutJoinedMember", v = 2)
public final class NotifyUserAboutJoinedMemberContinuation extends ContinuationImpl {
    // member, chatId and operation keep the joined member, the chat it joined and the triggering
    // operation, so the method still has them after it resumes.
    public ChatMember member;
    public String chatId;
    public Operation operation;
    public Object result;
    public int label;
    public final NOTIFIED_ACCEPT_CHAT_INVITATION handler;

    public NotifyUserAboutJoinedMemberContinuation(NOTIFIED_ACCEPT_CHAT_INVITATION handler, ContinuationImpl frame) {
        super(frame);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this re-entry as a resumption, with result carrying
        // the awaited value.
        this.label |= Integer.MIN_VALUE;
        return this.handler.notifyUserAboutJoinedMember(null, null, null, this);
    }
}
