/*
 * Stores each received message locally, then attaches its content details. process first replaces
 * or inserts the message, marking a new one as its chat's last unread message, and then passes the
 * four detail values from the message's metadata to syncMessageContent. Both methods are resumable
 * state machines whose label records the pending store call, so a suspended call re-enters its
 * switch at the step it left. Companion supplies the metadata keys shared by reading and writing
 * the details.
 */
package processors;

import java.util.HashMap;
import java.util.Map;

import chatdata.ChatStore;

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

/** Puts received messages and their content details into the local store. */
public final class RECEIVE_MESSAGE extends OperationProcessor {
    public static final Companion Companion = new Companion();
    private final ChatStore store;

    /**
     * The same four keys are read from incoming metadata in process and written back in
     * syncMessageContent, so renaming one changes both sides.
     */
    public static final class Companion {
        /** Keys of a message's content details. */
        public static final String CONTENT_TYPE = "CONTENT_TYPE";
        public static final String FILE_NAME = "FILE_NAME";
        public static final String FILE_SIZE = "FILE_SIZE";
        public static final String PREVIEW_URL = "PREVIEW_URL";
    }

    public RECEIVE_MESSAGE(ChatStore store) {
        super(OperationType.RECEIVE_MESSAGE);
        this.store = store;
    }

    /** Stores the operation's message (into the chat mainParam names when it names none) with its content details. */
    @Override
    public Object process(ProcessContext processContext, Operation operation, Continuation<? super Outcome> continuation) {
        Message message = operation.message;
        // Missing keys give null values, which syncMessageContent leaves out of the stored
        // details.
        Map<String, String> content = message.contentMetadata;
        return ProcessSteps.runSteps(continuation,
                (none, c) -> insertOrUpdateMessageToLocalDatabase(message, operation.mainParam, operation.createdTime, c),
                (inserted, c) -> syncMessageContent(message.to, message.id, content.get(Companion.CONTENT_TYPE), content.get(Companion.FILE_NAME), content.get(Companion.FILE_SIZE), content.get(Companion.PREVIEW_URL), c),
                (synced, c) -> new Outcome.Success(true));
    }

    /**
     * Replaces the stored message with message's id, or inserts message (into chatId when it names
     * no chat, at receivedTime when it has no time) and shows it as its chat's last, unread one.
     * Returns whether it was inserted.
     */
    public Object insertOrUpdateMessageToLocalDatabase(Message message, String chatId, long receivedTime, Continuation<? super Boolean> completion) {
        InsertOrUpdateMessageContinuation frame;
        // A resumed frame is recognised by label's sign bit; clearing it restores the step, while
        // any other completion gets a new frame.
        if (completion instanceof InsertOrUpdateMessageContinuation && (((InsertOrUpdateMessageContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (InsertOrUpdateMessageContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new InsertOrUpdateMessageContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                frame.state = Companion;
                // A message whose id is already stored is only updated and reports false; it never
                // reaches receive, so its chat's last message and unread state stay as they were.
                if (store.hasMessage(message.id)) {
                    frame.label = 1;
                    result = store.updateMessage(message, frame);
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                    return false;
                }
                // Both defaults are filled in only for new messages: a missing chat comes from
                // mainParam, and a zero time from the operation's createdTime.
                if (message.to == null) {
                    message.to = chatId;
                }
                if (message.createdTime == 0) {
                    message.createdTime = receivedTime;
                }
                frame.label = 2;
                result = store.insertMessage(message, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                // Resumed after updateMessage; reports false, the same as when the update finished
                // without suspending.
                return false;
            case 2:
                // Resumed after insertMessage; breaking out continues with its result in the null
                // check below.
                break;
            case 3:
                // Resumed after receive, which means the message was inserted.
                return true;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A null from insertMessage counts as not inserted and skips receive; any other value is
        // taken as the stored Message.
        if (result == null) {
            return false;
        }
        frame.label = 3;
        // receive is given the Message that insertMessage returned, not the caller's message
        // object.
        result = store.receive((Message) result, frame);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return true;
    }

    /** Stores the content details given (null ones left out) on the chat's message; returns it, or null if there is none. */
    public Object syncMessageContent(String chatId, String messageId, String contentType, String fileName, String fileSize, String previewUrl, Continuation<? super Message> completion) {
        SyncMessageContentContinuation frame;
        if (completion instanceof SyncMessageContentContinuation && (((SyncMessageContentContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SyncMessageContentContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SyncMessageContentContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                Map<String, String> content = new HashMap<>();
                // values and keys are matched by index, so both arrays must keep the same order.
                String[] values = {contentType, fileName, fileSize, previewUrl};
                String[] keys = {Companion.CONTENT_TYPE, Companion.FILE_NAME, Companion.FILE_SIZE, Companion.PREVIEW_URL};
                // For example, with only contentType and previewUrl given, the map holds just
                // those two keys; with none given it is empty and is still passed to
                // updateContent.
                for (int i = 0; i < keys.length; i++) {
                    if (values[i] != null) {
                        content.put(keys[i], values[i]);
                    }
                }
                frame.label = 1;
                // Whatever updateContent returns, either at once or on resumption, is the method's
                // result.
                result = store.updateContent(chatId, messageId, content, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
