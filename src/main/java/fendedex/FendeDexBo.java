/*
 * Keeps a chat's announcements in the CHAT database and syncs them with the announcement server,
 * running each database or server step on the IO dispatcher through the two io helpers. The simple
 * methods hand a named block to io. Four methods are explicit continuation state machines that
 * call those simple methods and resume where they stopped. getAnnouncements chains a server fetch,
 * a save and a re-read.
 */
package fendedex;

import android.database.sqlite.SQLiteDatabase;

import announcementclient.AnnouncementServiceClient;
import announcementdb.FendeDexDao;

import database.DatabaseManager;
import database.DatabaseType;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** A chat's announcements: kept in the chat database and synced with the announcement server. */
public final class FendeDexBo {
    public final FendeDexDao dao = new FendeDexDao();
    public final AnnouncementServiceClient client = AnnouncementServiceClient.getInstance();

    /**
     * Looked up on every call, so it follows DatabaseManager.init; it is null before that has run.
     */
    public SQLiteDatabase getDatabase() {
        return DatabaseManager.getDatabase(DatabaseType.CHAT);
    }

    /**
     * Runs block on the IO dispatcher through withContext and returns its result, or
     * COROUTINE_SUSPENDED, in which case completion is resumed later.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object io(Function2 block, Continuation<?> completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), block, completion);
    }

    /**
     * Adapts a no-argument block to the two-argument form and ignores the scope and continuation,
     * so the lambdas below can be plain code.
     */
    private static Object io(Function0<?> block, Continuation<?> completion) {
        return io((Function2) (scope, c) -> block.invoke(), completion);
    }

    /**
     * This method and the six below it each run a suspend block bound to this object on the IO
     * dispatcher, returning its result or COROUTINE_SUSPENDED.
     */
    public Object deleteAllAnnouncementIn(String chatId, Continuation<? super Unit> completion) {
        return io(new DeleteAllAnnouncementsSuspend(this, chatId, null), completion);
    }

    public Object deleteAnAnnouncement(String chatId, long announcementId, Continuation<? super Unit> completion) {
        return io(new DeleteAnAnnouncementSuspend(this, chatId, announcementId, null), completion);
    }

    public Object getLatestAnnouncementList(String chatId, Continuation<? super ArrayList<FendeDex>> completion) {
        return io(new GetLatestAnnouncementListSuspend(this, chatId, null), completion);
    }

    public Object getLatestAnnouncementsFromServer(String chatId, Continuation<? super ArrayList<FendeDex>> completion) {
        return io(new GetLatestAnnouncementsFromServerSuspend(this, chatId, null), completion);
    }

    /** Returns the server's TException, or null once removed on the server and locally. */
    public Object removeAnnouncement(String chatId, long seq, Continuation<Object> completion) {
        return io(new RemoveAnnouncementSuspend(this, chatId, seq, null), completion);
    }

    public Object truncateOldAnnouncement(String chatId, Continuation<? super Unit> completion) {
        return io(new TruncateOldAnnouncementSuspend(this, chatId, null), completion);
    }

    public Object updateStatusToAlreadyRead(ArrayList<FendeDex> announcements, Continuation<? super Unit> completion) {
        return io(new UpdateStatusToAlreadyReadSuspend(announcements, this, null), completion);
    }

    /** The newest stored announcement's AnnouncementStatus value, or null when none is stored. */
    public Object getAnnouncementViewStatus(String chatId, Continuation<? super Integer> completion) {
        GetAnnouncementViewStatusContinuation frame;
        // The frame is reused only when completion is this method's own frame with the sign bit
        // set, which marks a resume; clearing the bit recovers the saved state. Any other
        // completion is a fresh call and gets a new frame wrapping it.
        if (completion instanceof GetAnnouncementViewStatusContinuation
                && (((GetAnnouncementViewStatusContinuation) completion).stateVar & Integer.MIN_VALUE) != 0) {
            frame = (GetAnnouncementViewStatusContinuation) completion;
            frame.stateVar -= Integer.MIN_VALUE;
        } else {
            frame = new GetAnnouncementViewStatusContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        // State 0 is the first entry; state 1 is a resume after getLatestAnnouncementList
        // suspended, with the list waiting in frame.result.
        switch (frame.stateVar) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The state advances before the call, so a resume re-enters at case 1 instead of
                // starting over.
                frame.stateVar = 1;
                result = getLatestAnnouncementList(chatId, frame);
                // On suspension the marker is returned at once, and nothing below runs until the
                // frame resumes.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Reached for any other state, such as a frame resumed again after it finished.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ArrayList<FendeDex> list = (ArrayList<FendeDex>) result;
        // Element 0 is taken as the newest; if its status is 1 the result is 1 (ALREADY_READ), and
        // an empty list gives null rather than 0.
        return list.isEmpty() ? null : Integer.valueOf(list.get(0).status);
    }

    /** Fetches the chat's announcements from the server, stores them and returns the stored list. */
    public Object getAnnouncements(String chatId, Continuation<? super ArrayList<FendeDex>> completion) {
        GetAnnouncementsContinuation frame;
        if (completion instanceof GetAnnouncementsContinuation
                && (((GetAnnouncementsContinuation) completion).stateVar & Integer.MIN_VALUE) != 0) {
            frame = (GetAnnouncementsContinuation) completion;
            frame.stateVar -= Integer.MIN_VALUE;
        } else {
            frame = new GetAnnouncementsContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        // Fetch (state 0), save (1) and re-read (2) run in this order; state 3 only receives the
        // last result after a suspension.
        switch (frame.stateVar) {
            case 0:
                ResultKt.throwOnFailure(result);
                // chatId is kept in the frame because locals are lost when the method returns
                // COROUTINE_SUSPENDED and is later re-entered.
                frame.L$0 = chatId;
                frame.stateVar = 1;
                result = getLatestAnnouncementsFromServer(chatId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            // Case 0 falls through here when the fetch finished without suspending, so the save
            // runs at once with result already set.
            case 1:
                chatId = frame.L$0;
                ResultKt.throwOnFailure(result);
                ArrayList<FendeDex> fetched = (ArrayList<FendeDex>) result;
                String id = chatId;
                frame.L$0 = chatId;
                frame.stateVar = 2;
                // The save runs on the IO dispatcher, with the fetched list and chatId captured as
                // final locals.
                result = io(() -> {
                    FendeDexDao.saveFromServer(getDatabase(), id, fetched);
                    return Unit.INSTANCE;
                }, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 2:
                chatId = frame.L$0;
                ResultKt.throwOnFailure(result);
                // The saved id is cleared before the last step, because nothing reads it
                // afterwards.
                frame.L$0 = null;
                frame.stateVar = 3;
                // Returns the list as stored after the save, not the fetched one, so the caller
                // sees what the database keeps.
                result = getLatestAnnouncementList(chatId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return result;
            case 3:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** The newest stored announcement's sequence, or 0 when none is stored. */
    public Object getLatestAnnouncementSeq(String chatId, Continuation<? super Long> completion) {
        GetLatestAnnouncementSeqContinuation frame;
        if (completion instanceof GetLatestAnnouncementSeqContinuation
                && (((GetLatestAnnouncementSeqContinuation) completion).stateVar & Integer.MIN_VALUE) != 0) {
            frame = (GetLatestAnnouncementSeqContinuation) completion;
            frame.stateVar -= Integer.MIN_VALUE;
        } else {
            frame = new GetLatestAnnouncementSeqContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        switch (frame.stateVar) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.stateVar = 1;
                result = getLatestAnnouncementList(chatId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ArrayList<FendeDex> list = (ArrayList<FendeDex>) result;
        // With no stored announcement the result is 0; if the first element has sequence 42, the
        // result is 42.
        return Long.valueOf(list.isEmpty() ? 0L : list.get(0).sequence);
    }

    /** Whether the chat's announcements have been fetched from the server (by getAnnouncements). */
    public Object isAlreadyAnnouncementsSynced(String chatId, Continuation<? super Boolean> completion) {
        IsAlreadyAnnouncementsSyncedContinuation frame;
        if (completion instanceof IsAlreadyAnnouncementsSyncedContinuation
                && (((IsAlreadyAnnouncementsSyncedContinuation) completion).stateVar & Integer.MIN_VALUE) != 0) {
            frame = (IsAlreadyAnnouncementsSyncedContinuation) completion;
            frame.stateVar -= Integer.MIN_VALUE;
        } else {
            frame = new IsAlreadyAnnouncementsSyncedContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        switch (frame.stateVar) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.stateVar = 1;
                // isSynced runs on the IO dispatcher; its Boolean is returned directly, or through
                // case 1 when the call suspended.
                result = io(() -> Boolean.valueOf(FendeDexDao.isSynced(getDatabase(), chatId)), frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return result;
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
