/*
 * Handles a message being sent: it is either stored locally in its chat, or, when the operation's
 * mainParam names a square chat, sent to the server and stored under the id the server returns.
 * After that, if the message carries a sticker key, the combination sticker's id is restored
 * through RestoreCombinationStickerIdUseCase and written into stored messages with that key.
 * insertMessage builds on createChatIfNotExists and the store's free-time insert, retrying at
 * later milliseconds. Every method is a resumable state machine: label records the pending call,
 * and values needed after a suspension are kept in the frame.
 */
package processors;

import chatdata.ChatStore;
import chatroom.ChatRoom;

import kotlin.Result;
import jp.naver.line.androif.util.Io;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import operation.OperationProcessor;
import operation.ProcessContext;
import operation.ProcessSteps;
import runtime.ResultBoxing;
import talkclient.TalkServiceClient;
import talkservice.Message;
import talkservice.Operation;
import talkservice.OperationType;

/** Puts messages being sent into the local store and sends square messages. */
public final class SEND_MESSAGE extends OperationProcessor {
    /** How often insertMessage moves a message to the next millisecond when its time is taken. */
    static final int MAX_RETRIES = 3;
    private final ChatStore store;
    /**
     * Supplies the id lookup used by restoreLocalCombinationStickerId.
     */
    private final RestoreCombinationStickerIdUseCase restoreSticker;

    public SEND_MESSAGE(ChatStore store, RestoreCombinationStickerIdUseCase restoreSticker) {
        super(OperationType.SEND_MESSAGE);
        this.store = store;
        this.restoreSticker = restoreSticker;
    }

    /**
     * Stores the operation's message at its time, or sends it to the square chat that mainParam
     * names; then restores the id of the combination sticker it carries.
     */
    @Override
    public Object process(ProcessContext processContext, Operation operation, Continuation<? super Outcome> continuation) {
        Message message = operation.message;
        // The key is read up front so the second step can use it after the message has been stored
        // or sent.
        String stickerKey = message.contentMetadata.get(ChatStore.STICKER_KEY);
        // With no mainParam the message is inserted at the operation's time with sendFlag false,
        // so it is not counted as pending. A null from the first step gives Success(false);
        // without a sticker key the middle step yields null.
        return ProcessSteps.runSteps(continuation,
                (none, c) -> operation.mainParam != null ? sendSquareMessage(operation.mainParam, message, c) : insertMessage(message, operation.createdTime, false, c),
                (stored, c) -> stored == null ? new Outcome.Success(false) : stickerKey != null ? restoreLocalCombinationStickerId(stickerKey, c, true) : null,
                (stickerId, c) -> new Outcome.Success(true));
    }

    /** The chat with chatId, inserted first if missing; a chat without a name takes the one the server has. */
    public Object createChatIfNotExists(String chatId, String name, long createdTime, Continuation<? super ChatStore.Entry> completion) {
        CreateChatIfNotExistsContinuation frame;
        // A resumed frame is recognised by label's sign bit; clearing it restores the step, while
        // any other completion gets a new frame.
        if (completion instanceof CreateChatIfNotExistsContinuation && (((CreateChatIfNotExistsContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (CreateChatIfNotExistsContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CreateChatIfNotExistsContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                frame.label = 1;
                // The caller's name goes into a new entry. insertMessage passes null, so the chats
                // it creates take their name from the server.
                result = store.getOrInsert(new ChatStore.Entry(chatId, name, createdTime), frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                ChatStore.Entry entry = (ChatStore.Entry) result;
                if (entry.name != null) {
                    return entry;
                }
                frame.label = 2;
                result = Io.onIo(() -> {
                    entry.name = TalkServiceClient.getInstance().getChatName(entry.chatId);
                    return entry;
                }, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 2:
                // When the server gives no name, the entry is returned unsaved.
                if (((ChatStore.Entry) result).name == null) {
                    return result;
                }
                frame.label = 3;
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

    /**
     * Inserts message at timestamp into its chat (created if missing) and shows it in the chat's
     * row; sendFlag counts it as waiting to be sent. A time already taken in the chat moves the
     * message one millisecond on, up to MAX_RETRIES times. Returns the chat's row, or null if no
     * time was free.
     */
    public Object insertMessage(Message message, long timestamp, boolean sendFlag, Continuation<? super ChatRoom> completion) {
        InsertMessageContinuation frame;
        if (completion instanceof InsertMessageContinuation && (((InsertMessageContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (InsertMessageContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new InsertMessageContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                frame.message = message;
                frame.timestamp = timestamp;
                frame.sendFlag = sendFlag;
                frame.label = 1;
                // The chat is created from the message's to field, with the requested timestamp as
                // its creation time.
                result = createChatIfNotExists(message.to, null, timestamp, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                frame.chatInfo = (ChatStore.Entry) result;
                frame.label = 2;
                // The chat row is loaded before any insert attempt, so it is available once an
                // insert succeeds.
                result = store.room(frame.chatInfo.chatId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 2:
                frame.chatRoom = (ChatRoom) result;
            // Resumed from insertMessageAtFreeTime: result holds its answer and label is still 3,
            // so the loop checks that answer first.
            case 3:
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (true) {
            // The first pass arrives from case 2 with label 2 and skips the check; each later pass
            // checks the previous attempt's result.
            if (frame.label == 3) {
                if (result != null) {
                    break;
                }
                // For example, starting at timestamp 1000, attempts run at 1000, 1001, 1002 and
                // 1003; if the fourth one also returns null, retryCount equals MAX_RETRIES and the
                // method returns null.
                if (frame.retryCount == MAX_RETRIES) {
                    return null;
                }
                frame.retryCount++;
                frame.timestamp++;
            }
            // The message takes the current candidate time before each attempt, so the time it is
            // stored with matches the lastActivityTime set below.
            frame.message.createdTime = frame.timestamp;
            frame.label = 3;
            result = store.insertMessageAtFreeTime(frame.message, frame);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        // The room's fields are changed only in memory here; the changed room is returned to the
        // caller.
        ChatRoom room = frame.chatRoom;
        room.lastMessage = frame.message;
        room.lastActivityTime = frame.timestamp;
        // Only messages inserted with sendFlag set add to the pending send count.
        if (frame.sendFlag) {
            room.pendingSendCount++;
        }
        return room;
    }

    /**
     * Restores the id of the combination sticker with stickerKey (from the server too when
     * savedFlag allows) and gives it to the stored messages carrying that key. Returns the id, or
     * null if it could not be restored.
     */
    public Object restoreLocalCombinationStickerId(String stickerKey, Continuation<? super String> completion, boolean savedFlag) {
        RestoreCombinationStickerIdContinuation frame;
        if (completion instanceof RestoreCombinationStickerIdContinuation && (((RestoreCombinationStickerIdContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (RestoreCombinationStickerIdContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RestoreCombinationStickerIdContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                frame.stickerKey = stickerKey;
                frame.savedFlag = savedFlag;
                frame.label = 1;
                // The frame keeps stickerKey because the fillStickerId step after resuming needs
                // it.
                result = restoreSticker.execute(stickerKey, frame, savedFlag);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                // execute's Result arrives boxed when it resumes this frame, raw when it returns.
                frame.savedValue = result instanceof Result ? ResultBoxing.valueOrNull(result) : result;
                // Anything other than a String, such as a failure object returned by execute, ends
                // the method with null, and no stored message is changed.
                if (!(frame.savedValue instanceof String)) {
                    return null;
                }
                frame.resolvedKey = (String) frame.savedValue;
                frame.label = 2;
                // Writes the restored id into the stored messages that carry stickerKey.
                result = store.fillStickerId(frame.stickerKey, frame.resolvedKey, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 2:
                // The id is returned from the frame because fillStickerId's result replaced
                // result.
                return frame.resolvedKey;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Sends message to the square chat; stores it under the id the server gave it. */
    public Object sendSquareMessage(String squareChatId, Message message, Continuation<? super Message> completion) {
        SendSquareMessageContinuation frame;
        if (completion instanceof SendSquareMessageContinuation && (((SendSquareMessageContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SendSquareMessageContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SendSquareMessageContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                // to is set before sending, so the server request and the local insert both carry
                // the square chat.
                message.to = squareChatId;
                frame.message = message;
                frame.label = 1;
                // The server's return value is taken as the message's new id.
                result = Io.onIo(() -> TalkServiceClient.getInstance().sendSquareMessage(message), frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                frame.message.id = (String) result;
                frame.label = 2;
                // insertMessage's result is not used, and there is no free-time retry here; the
                // caller gets the message with the server's id.
                result = store.insertMessage(frame.message, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 2:
                return frame.message;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
