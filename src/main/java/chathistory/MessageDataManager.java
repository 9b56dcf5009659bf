/*
 * Runs chat-level operations over one SQLite database, a message cache, a broadcast helper and the
 * messaging component. Each suspending method does one of two things. It may hand a lambda to
 * withContext on the IO dispatcher. Or it steps through a resumable frame whose label records
 * which suspending call it is waiting on, so a resume continues at the step after that call.
 * Writes that change what chat screens show are followed by notifyChatUpdated. deleteChat instead
 * drops the chat's entry from cache.messages once its rows are gone. updateGroupCallStatus is the
 * one method that touches the database on the calling thread.
 */
package chathistory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import chatroom.ChatRoomHelper;

import chatsettings.ChatSettingsComponent;

import com.linecorp.square.v2.dao.chat.SquareChatTableAdapterImpl;

import groupcall.GroupCallStatus;

import java.util.List;
import java.util.function.Supplier;

import jp.naver.line.androif.settings.SettingsDao;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import messagecache.MessageCache;

import messaging.MessagingComponent;

import squarechat.SquareChatLocalDataSource;

import thrift.Message;

/** Reads and changes the chats and messages of one data source; database work runs off the main thread. */
public final class MessageDataManager {
    public static final Companion Companion = new Companion();

    /**
     * The marker a suspending call returns when it has not finished yet. Each method passes it
     * straight back, so its own caller also waits to be resumed.
     */
    private static final Object SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

    public final SQLiteDatabase database;
    public final MessageCache cache;
    public final ChatContextHandler chatContextHandler;
    public final MessagingComponent messaging;
    public final Supplier<ChatHistoryComponent.ChatRepository> chatRepositoryProvider;
    public final SquareChatLocalDataSource squareChatDataSource;

    public MessageDataManager(Context context, DataSourceType dataSourceType, SQLiteDatabase database, MessageCache cache,
            Function0<MessageCache> cacheLoader, SettingsDao settingsDao, ChatRoomHelper chatRoomHelper,
            ChatContextHandler chatContextHandler, MessagingComponent messaging, MessageDataSearcher messageStore,
            ChatHistoryComponent chatHistory, SquareChatTableAdapterImpl squareChatTable,
            SquareChatLocalDataSource squareChatDataSource, ChatSettingsComponent chatSettings) {
        this.database = database;
        this.cache = cache;
        this.chatContextHandler = chatContextHandler;
        this.messaging = messaging;
        // The history component is kept in its role as the Supplier of repositories, which it
        // implements.
        this.chatRepositoryProvider = chatHistory;
        this.squareChatDataSource = squareChatDataSource;
    }

    public final Object getAllChatIds(Continuation<? super List<String>> continuation) {
        // AllChatIdsLambda runs on the IO dispatcher, and the caller is resumed with the list it
        // returns.
        return BuildersKt.withContext(Dispatchers.getIO(), new AllChatIdsLambda(this, null), continuation);
    }

    public final Object setGroupCallStatus(String groupId, GroupCallStatus status, Continuation<? super Unit> continuation) {
        // The same write as updateGroupCallStatus, but run through GroupCallStatusLambda on the IO
        // dispatcher so the caller's thread is not blocked.
        return BuildersKt.withContext(Dispatchers.getIO(), new GroupCallStatusLambda(this, groupId, status, null), continuation);
    }

    public final void updateGroupCallStatus(String groupId, GroupCallStatus status) {
        // Stores the status constant's name() text. execSQL returns no row count, so when no
        // square_chat row has the id, nothing changes and nothing signals it.
        database.execSQL("UPDATE square_chat SET group_call_status = ? WHERE chat_id = ?", new Object[]{status.name(), groupId});
    }

    /** Deletes the chat and its messages, then drops its cached messages. */
    public final Object deleteChat(String chatId, Continuation<? super Unit> completion) {
        DeleteChatContinuation frame;
        // A frame whose label has the sign bit set is this method's own frame coming back on
        // resume. The bit is cleared and the saved label picks the step. Any other continuation is
        // the caller, so a new frame wraps it.
        if (completion instanceof DeleteChatContinuation && (((DeleteChatContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (DeleteChatContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new DeleteChatContinuation(this, (ContinuationImpl) completion);
        }
        // On resume, this holds the awaited call's value or failure. On the first call it is
        // unused until throwOnFailure checks it.
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Kept in the frame so the step after a resume reads the chat id from there, not
                // from the parameter.
                frame.chatId = chatId;
                // Set before suspending, so a later resume lands in case 1.
                frame.label = 1;
                String[] args = {chatId};
                // Message rows are deleted before the chat row, both on the IO dispatcher. The
                // lambda returns the number of square_chat rows removed, which case 1 ignores.
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> {
                    database.delete("message", "chat_id = ?", args);
                    return database.delete("square_chat", "chat_id = ?", args);
                }, frame);
                // When the IO work finishes at once, control falls through into case 1 with its
                // result instead of returning.
                if (result == SUSPENDED) {
                    return SUSPENDED;
                }
            case 1:
                // If either delete threw, the failure is rethrown here, before the cache is
                // touched, so the cached messages stay as they were.
                ResultKt.throwOnFailure(result);
                cache.messages.remove(frame.chatId);
                return Unit.INSTANCE;
            default:
                // Only labels 0 and 1 exist, so any other label means the frame was resumed
                // without a first call.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Returns the message decrypted; when its key is missing, restores the chat's keys and tries once
     * more, returning null if it still can't be opened.
     */
    public final Object tryDecryptMessageWithRestoreE2eeKeys(Message message, String chatId, Continuation<? super Message> completion) {
        TryDecryptMessageContinuation frame;
        if (completion instanceof TryDecryptMessageContinuation && (((TryDecryptMessageContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (TryDecryptMessageContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new TryDecryptMessageContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Both arguments go into the frame because the later decrypt and restore steps
                // read them from there.
                frame.message = message;
                frame.chatId = chatId;
                frame.label = 1;
                if ((result = messaging.decrypt(message, frame)) == SUSPENDED) {
                    return SUSPENDED;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                // A non-null result means the first decrypt worked, so it is returned without
                // touching the keys. Null sends control on to the key restore.
                if (result != null) {
                    return result;
                }
                frame.label = 2;
                // The restore's return value is not used. Only a failure, rethrown in case 2,
                // stops the second attempt.
                if ((result = messaging.restoreE2eeKeys(frame.chatId, frame)) == SUSPENDED) {
                    return SUSPENDED;
                }
            case 2:
                ResultKt.throwOnFailure(result);
                frame.label = 3;
                // The retry uses the message saved in the frame, the same one the first attempt
                // used.
                if ((result = messaging.decrypt(frame.message, frame)) == SUSPENDED) {
                    return SUSPENDED;
                }
            case 3:
                ResultKt.throwOnFailure(result);
                // Whatever the second decrypt gives, null included, is the result. A failure in
                // any step propagates through throwOnFailure rather than turning into null.
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Writes the status (see AnnouncementViewStatusLambda), then tells the chat screens; null when nothing could be written. */
    public final Object updateAnnouncementViewStatus(String chatId, int status, Continuation<? super Unit> completion) {
        UpdateAnnouncementViewStatusContinuation frame;
        if (completion instanceof UpdateAnnouncementViewStatusContinuation && (((UpdateAnnouncementViewStatusContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (UpdateAnnouncementViewStatusContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new UpdateAnnouncementViewStatusContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.label = 1;
                // The lambda's result is checked next: null skips the broadcast.
                if ((result = BuildersKt.withContext(Dispatchers.getIO(), new AnnouncementViewStatusLambda(this, chatId, status, null), frame)) == SUSPENDED) {
                    return SUSPENDED;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                // On this path the method returns null, while the broadcast path returns Unit, so
                // a caller can tell whether anything was written.
                if (result == null) {
                    return null;
                }
                frame.label = 2;
                // Screens are told only after the write step has returned a non-null result.
                if ((result = chatContextHandler.notifyChatUpdated(frame)) == SUSPENDED) {
                    return SUSPENDED;
                }
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Stores the chat's latest announcement sequence, then tells the chat screens. */
    public final Object updateLatestAnnouncementSeq(String chatId, Long seq, Continuation<? super Unit> completion) {
        UpdateLatestAnnouncementSeqContinuation frame;
        if (completion instanceof UpdateLatestAnnouncementSeqContinuation && (((UpdateLatestAnnouncementSeqContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (UpdateLatestAnnouncementSeqContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new UpdateLatestAnnouncementSeqContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.label = 1;
                // The arguments are built before the lambda so it captures a fixed array: seq
                // binds to the first placeholder and chatId to the second.
                Object[] args = {seq, chatId};
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> {
                    // execSQL gives no row count, so the broadcast below goes out even when no
                    // chat row matched.
                    database.execSQL("UPDATE square_chat SET latest_announcement_seq = ? WHERE chat_id = ?", args);
                    return Unit.INSTANCE;
                }, frame);
                if (result == SUSPENDED) {
                    return SUSPENDED;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                frame.label = 2;
                // Sent after the IO write has finished, so screens that reload see the new
                // sequence.
                if ((result = chatContextHandler.notifyChatUpdated(frame)) == SUSPENDED) {
                    return SUSPENDED;
                }
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
