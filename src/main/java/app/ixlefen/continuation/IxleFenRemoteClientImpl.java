/*
 * Every public method follows one shape. It reuses its own frame when called back after a
 * suspension, or otherwise wraps the caller's continuation in a new one. Then it either makes the
 * server call with the label set to 1 or, on the second entry, checks the stored result through
 * resumed. server and myMid, fixed at construction, are the only state shared between calls, and
 * anything a method needs after the server answers is kept in its frame. Two methods reshape the
 * answer: the non-member speaker list is narrowed to the mids asked for, and the square mid is
 * paired with the chat mid.
 */
package app.ixlefen.continuation;

import ixlefenserver.IxleFenServer;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The voice-room remote client: each call goes to the voice-room server once, as the signed-in
 * user {@code myMid}. A call gives its value, or a {@code Result.Failure} when the server throws;
 * the resume frames box either in {@code kotlin.Result}.
 */
public final class IxleFenRemoteClientImpl {
    /**
     * Its methods take the frame as their last argument and may return the suspension marker
     * instead of a value.
     */
    private final IxleFenServer server;
    /**
     * Only cancelToSpeak, the ticket, join and rejectToSpeak calls and subscription removal send
     * it; the others name just the room and their targets.
     */
    private final String myMid;

    public IxleFenRemoteClientImpl(IxleFenServer server, String myMid) {
        this.server = server;
        this.myMid = myMid;
    }

    /**
     * Checks the second entry: a label other than 1 throws, and a Result.Failure stored by the
     * resumed call is rethrown by throwOnFailure. Callers run it inside their try, so either one
     * comes back to them as a new Result.Failure rather than escaping.
     */
    private static Object resumed(int label, Object result) {
        if (label != 1) throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        ResultKt.throwOnFailure(result);
        return result;
    }

    /**
     * Keeps the order of the server's list and drops mids that were not asked for. With asked [a,
     * b] and speaking [b, c] the answer is [b], and with asked null it is [b, c]. Working on the
     * copy leaves the server's list unchanged.
     */
    private static ArrayList<Object> speakersOf(List<?> asked, List<?> speaking) {
        ArrayList<Object> out = new ArrayList<>(speaking);
        if (asked != null) out.retainAll(asked);
        return out;
    }

    /** Withdraws this user's request to speak. */
    public Object cancelToSpeak(String chatMid, Continuation<Object> completion) {
        // The frame is reused only when it is this method's type and carries the high resume bit;
        // subtracting Integer.MIN_VALUE clears the bit, turning 1 | MIN_VALUE back into 1.
        CancelToSpeakContinuation f = completion instanceof CancelToSpeakContinuation ? (CancelToSpeakContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new CancelToSpeakContinuation(this, (ContinuationImpl) completion);
        try {
            // Label 0 is the first entry; any other label is a resume and goes through resumed.
            if (f.label != 0) return resumed(f.label, f.result);
            // Set before the call so that, if the server suspends, the resume finds label 1.
            f.label = 1;
            // Returns the server's value, or the suspension marker, unchanged.
            return server.cancelToSpeak(chatMid, myMid, f);
        } catch (Exception e) {
            // Any exception, from the server or from resumed, becomes a Result.Failure value
            // instead of propagating.
            return ResultKt.createFailure(e);
        }
    }

    /** The room's events after the position of {@code syncToken} (null: from the start), at most {@code count} (0: all). */
    public Serializable fetchIxleFenEvents(String chatMid, String syncToken, int count, Continuation<Object> completion) {
        FetchIxleFenEventsContinuation f = completion instanceof FetchIxleFenEventsContinuation ? (FetchIxleFenEventsContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new FetchIxleFenEventsContinuation(this, (ContinuationImpl) completion);
        try {
            if (f.label != 0) return (Serializable) resumed(f.label, f.result);
            f.label = 1;
            // The Serializable cast also holds for the suspension marker, since it is an enum
            // constant and enums are Serializable.
            return (Serializable) server.fetchIxleFenEvents(chatMid, syncToken, count, f);
        } catch (Exception e) {
            // Result.Failure is Serializable too, so the failure path passes the cast.
            return (Serializable) ResultKt.createFailure(e);
        }
    }

    /** A ticket from this user that lets its holder join the room in {@code role}. */
    public Serializable getIxleFenInvitationTicket(String chatMid, String role, Continuation<Object> completion) {
        GetIxleFenInvitationTicketContinuation f = completion instanceof GetIxleFenInvitationTicketContinuation ? (GetIxleFenInvitationTicketContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new GetIxleFenInvitationTicketContinuation(this, (ContinuationImpl) completion);
        try {
            if (f.label != 0) return (Serializable) resumed(f.label, f.result);
            f.label = 1;
            // Only the ticket call sends both myMid and a role.
            return (Serializable) server.getIxleFenInvitationTicket(chatMid, myMid, role, f);
        } catch (Exception e) {
            return (Serializable) ResultKt.createFailure(e);
        }
    }

    /** The room's invitation URL. */
    public Serializable getIxleFenInvitationUrl(String chatMid, Continuation<Object> completion) {
        GetIxleFenInvitationUrlContinuation f = completion instanceof GetIxleFenInvitationUrlContinuation ? (GetIxleFenInvitationUrlContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new GetIxleFenInvitationUrlContinuation(this, (ContinuationImpl) completion);
        try {
            if (f.label != 0) return (Serializable) resumed(f.label, f.result);
            f.label = 1;
            // Only the room is sent; the URL does not depend on the calling user here.
            return (Serializable) server.getIxleFenInvitationUrl(chatMid, f);
        } catch (Exception e) {
            return (Serializable) ResultKt.createFailure(e);
        }
    }

    /** Which of {@code speakers} speak in the room now, as a non-member sees it (null: all speakers). */
    public Serializable getIxleFenSpeakersForNonMember(String chatMid, List<String> speakers, Continuation<Object> completion) {
        GetIxleFenSpeakersForNonMemberContinuation f = completion instanceof GetIxleFenSpeakersForNonMemberContinuation ? (GetIxleFenSpeakersForNonMemberContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new GetIxleFenSpeakersForNonMemberContinuation(this, (ContinuationImpl) completion);
        try {
            Object r;
            if (f.label != 0) {
                r = resumed(f.label, f.result);
            } else {
                // Kept in the frame because the filtering below runs after the server answers,
                // which may happen on the resume entry; that entry comes through the frame, so the
                // filter needs the list saved from the first entry.
                f.speakers = speakers;
                f.label = 1;
                // On a suspension the marker goes back at once, and the filtering then happens on
                // the resume entry instead.
                if ((r = server.getIxleFenSpeakersForNonMember(chatMid, f)) == CoroutineSingletons.COROUTINE_SUSPENDED) return (Serializable) r;
            }
            // Both entries meet here: r is the server's speaker list, narrowed by the stored
            // request.
            return speakersOf(f.speakers, (List<?>) r);
        } catch (Exception e) {
            return (Serializable) ResultKt.createFailure(e);
        }
    }

    /** The chat mid paired with the mid of the square its room belongs to. */
    public Object getSquareInfoByChatMid(String chatMid, Continuation<Object> completion) {
        GetSquareInfoByChatMidContinuation f = completion instanceof GetSquareInfoByChatMidContinuation ? (GetSquareInfoByChatMidContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new GetSquareInfoByChatMidContinuation(this, (ContinuationImpl) completion);
        try {
            Object r;
            if (f.label != 0) {
                r = resumed(f.label, f.result);
            } else {
                // Saved for the same reason as the speaker list: the pair is built after the
                // answer, possibly on the resume entry.
                f.chatMid = chatMid;
                f.label = 1;
                // The server gives only the square mid; the chat mid is added below.
                if ((r = server.getSquareMidByChatMid(chatMid, f)) == CoroutineSingletons.COROUTINE_SUSPENDED) return r;
            }
            // Example: chat "c1" in square "s9" gives Pair("c1", "s9").
            return new Pair<>(f.chatMid, r);
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }

    /** Gives {@code role} to the members among {@code mids}. */
    public Object inviteToChangeRole(String chatMid, List<String> mids, String role, Continuation<Object> completion) {
        InviteToChangeRoleContinuation f = completion instanceof InviteToChangeRoleContinuation ? (InviteToChangeRoleContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new InviteToChangeRoleContinuation(this, (ContinuationImpl) completion);
        try {
            if (f.label != 0) return resumed(f.label, f.result);
            f.label = 1;
            // Nothing is checked here: an empty list or role is passed to the server as is.
            return server.inviteToChangeRole(chatMid, mids, role, f);
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }

    /** Moves the members among {@code mids} back to listeners. */
    public Object inviteToListen(String chatMid, List<String> mids, Continuation<Object> completion) {
        InviteToListenContinuation f = completion instanceof InviteToListenContinuation ? (InviteToListenContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new InviteToListenContinuation(this, (ContinuationImpl) completion);
        try {
            if (f.label != 0) return resumed(f.label, f.result);
            f.label = 1;
            // Same single-call shape as inviteToChangeRole, but without a role argument.
            return server.inviteToListen(chatMid, mids, f);
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }

    /** Invites the members among {@code mids} to speak (a member who asked becomes a speaker); gives the mids invited. */
    public Serializable inviteToSpeak(String chatMid, List<String> mids, Continuation<Object> completion) {
        InviteToSpeakContinuation f = completion instanceof InviteToSpeakContinuation ? (InviteToSpeakContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new InviteToSpeakContinuation(this, (ContinuationImpl) completion);
        try {
            if (f.label != 0) return (Serializable) resumed(f.label, f.result);
            f.label = 1;
            // The invited mids are returned as the server gives them, not filtered against mids.
            return (Serializable) server.inviteToSpeak(chatMid, mids, f);
        } catch (Exception e) {
            return (Serializable) ResultKt.createFailure(e);
        }
    }

    /** Joins the room as a listener (asking to speak if {@code requestToSpeak}); gives the last {@code historyCount} events. */
    public Object joinIxleFen(String chatMid, boolean requestToSpeak, int historyCount, Continuation<Object> completion) {
        JoinIxleFenContinuation f = completion instanceof JoinIxleFenContinuation ? (JoinIxleFenContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new JoinIxleFenContinuation(this, (ContinuationImpl) completion);
        try {
            if (f.label != 0) return resumed(f.label, f.result);
            f.label = 1;
            // Sends requestToSpeak and historyCount through unchanged; the history comes back
            // inside the server's answer.
            return server.joinIxleFen(chatMid, myMid, requestToSpeak, historyCount, f);
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }

    /** Removes everyone in the room who is not a member of the chat. */
    public Object kicOutNonMembers(String chatMid, Continuation<Object> completion) {
        KicOutNonMembersContinuation f = completion instanceof KicOutNonMembersContinuation ? (KicOutNonMembersContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new KicOutNonMembersContinuation(this, (ContinuationImpl) completion);
        try {
            if (f.label != 0) return resumed(f.label, f.result);
            f.label = 1;
            // Needs only the room; who counts as a non-member is decided by the server.
            return server.kicOutNonMembers(chatMid, f);
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }

    /** Removes the members among {@code mids} from the room. */
    public Object kickOut(String chatMid, List<String> mids, Continuation<Object> completion) {
        KickOutContinuation f = completion instanceof KickOutContinuation ? (KickOutContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new KickOutContinuation(this, (ContinuationImpl) completion);
        try {
            if (f.label != 0) return resumed(f.label, f.result);
            f.label = 1;
            // Same shape as kicOutNonMembers, but with an explicit list of targets.
            return server.kickOut(chatMid, mids, f);
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }

    /** Turns down the requests to speak of {@code mids}. */
    public Object rejectSpeakers(String chatMid, List<String> mids, Continuation<Object> completion) {
        RejectSpeakersContinuation f = completion instanceof RejectSpeakersContinuation ? (RejectSpeakersContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new RejectSpeakersContinuation(this, (ContinuationImpl) completion);
        try {
            if (f.label != 0) return resumed(f.label, f.result);
            f.label = 1;
            // Acts on other users' requests, so unlike rejectToSpeak it does not send myMid.
            return server.rejectSpeakers(chatMid, mids, f);
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }

    /** Turns down this user's invitation to speak from {@code inviterMid}. */
    public Object rejectToSpeak(String chatMid, String inviterMid, Continuation<Object> completion) {
        RejectToSpeakContinuation f = completion instanceof RejectToSpeakContinuation ? (RejectToSpeakContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new RejectToSpeakContinuation(this, (ContinuationImpl) completion);
        try {
            if (f.label != 0) return resumed(f.label, f.result);
            f.label = 1;
            // Sends this user's mid and then inviterMid.
            return server.rejectToSpeak(chatMid, myMid, inviterMid, f);
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }

    /** Stops this user's subscription to the room's events. */
    public Object removeIxleFenSubscription(String chatMid, Continuation<Object> completion) {
        RemoveIxleFenSubscriptionContinuation f = completion instanceof RemoveIxleFenSubscriptionContinuation ? (RemoveIxleFenSubscriptionContinuation) completion : null;
        if (f != null && (f.label & Integer.MIN_VALUE) != 0) f.label -= Integer.MIN_VALUE;
        else f = new RemoveIxleFenSubscriptionContinuation(this, (ContinuationImpl) completion);
        try {
            if (f.label != 0) return resumed(f.label, f.result);
            f.label = 1;
            // Ends only the subscription named by myMid.
            return server.removeIxleFenSubscription(chatMid, myMid, f);
        } catch (Exception e) {
            return ResultKt.createFailure(e);
        }
    }
}
