/*
 * Handles UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT operations by saving the new notification text
 * into a service chat's local record and then posting it. process chains four steps through
 * ProcessSteps. updateToLocal saves extraParam only for a chat ChatStore already has. The second
 * step yields Success(false) when the save did not happen, or Success(true) under
 * PREVENT_NOTIFICATION; otherwise it looks up the chat entry. showNotification then reads the
 * saved text back and posts it titled with the chat name. Both helpers are hand-written suspending
 * state machines whose frames carry their arguments across ChatStore calls.
 */
package processors;

import android.content.Context;

import chatdata.ChatStore;
import chatlocal.LocalChat;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import notification.NotificationChannels;
import notification.NotificationId;
import notification.NotificationPoster;
import notification.NotificationSpec;
import operation.NotificationPolicy;
import operation.OperationProcessor;
import operation.ProcessContext;
import operation.ProcessSteps;
import talkservice.Operation;
import talkservice.OperationType;

/** Keeps a service chat's notification text on the device and shows it. */
public final class UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT extends OperationProcessor {
    private final Context context;
    /**
     * Used three ways: find checks that the chat exists, saveLocal persists the text and local
     * reads it back.
     */
    private final ChatStore store;

    /** A service chat's notification and whether it was posted. */
    public static final class NotificationState {
        public final String chatId;
        /**
         * Set to true only after the notification has been handed to NotificationPoster; it stays
         * false when there is no text to show.
         */
        public boolean posted;

        public NotificationState(String chatId) {
            this.chatId = chatId;
        }
    }

    public UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT(Context context, ChatStore store) {
        super(OperationType.UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT);
        this.context = context;
        this.store = store;
    }

    /** Stores extraParam as the notification text of the service chat mainParam names and, unless silent, shows it under the chat's name. */
    @Override
    public Object process(ProcessContext processContext, Operation operation, Continuation<? super Outcome> continuation) {
        // Read once, so every step works on the same chat id.
        String chatId = operation.mainParam;
        // PREVENT_NOTIFICATION still yields Success(true), because the text was saved and only the
        // display is skipped. The last step answers Success(true) even when showNotification
        // returned false.
        return ProcessSteps.runSteps(continuation,
                (none, c) -> updateToLocal(new LocalChat(operation.extraParam), chatId, c),
                (stored, c) -> !(Boolean) stored ? new Outcome.Success(false)
                        : getNotificationPolicy(operation) == NotificationPolicy.PREVENT_NOTIFICATION ? new Outcome.Success(true) : store.find(chatId, c),
                (chat, c) -> showNotification(new NotificationState(chatId), operation.createdTime, ((ChatStore.Entry) chat).name, c),
                (shown, c) -> new Outcome.Success(true));
    }

    /** Posts the chat's stored notification text under title at timestamp; false if it has none. */
    public Object showNotification(NotificationState notificationState, long timestamp, String title, Continuation<? super Boolean> completion) {
        ShowNotificationContinuation frame;
        // A resumed frame has the sign bit set in label; clearing it restores the state, while any
        // other continuation gets a new frame wrapping it.
        if (completion instanceof ShowNotificationContinuation && (((ShowNotificationContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ShowNotificationContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ShowNotificationContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                // The arguments go into the frame because the locals are lost if store.local
                // suspends.
                frame.notificationState = notificationState;
                frame.timestamp = timestamp;
                frame.title = title;
                frame.label = 1;
                // The text is read back from the store, not taken from the operation, so the
                // posted text is whatever was saved.
                result = store.local(notificationState.chatId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                // No local record or no text gives false; nothing is posted and posted stays
                // false.
                if (result == null || ((LocalChat) result).notificationText == null) {
                    return false;
                }
                NotificationSpec spec = new NotificationSpec(context, NotificationChannels.Channel.SERVICE_CHAT);
                spec.title = frame.title;
                spec.text = ((LocalChat) result).notificationText;
                spec.when = frame.timestamp;
                // Every service chat notification uses the same primary id of
                // NotificationId.SERVICE_CHAT, whichever chat it belongs to.
                NotificationPoster.INSTANCE.post(NotificationId.SERVICE_CHAT.getPrimaryId(), spec);
                frame.notificationState.posted = true;
                return true;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Stores localChat (its notification text) for the chat; false if the chat is not stored. */
    public Object updateToLocal(LocalChat localChat, String chatId, Continuation<? super Boolean> completion) {
        UpdateToLocalContinuation frame;
        if (completion instanceof UpdateToLocalContinuation && (((UpdateToLocalContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (UpdateToLocalContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new UpdateToLocalContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                // Kept in the frame so the arguments survive suspension in store.find.
                frame.localChat = localChat;
                frame.chatId = chatId;
                frame.label = 1;
                // The existence check comes first, so saveLocal is reached only for a chat the
                // store already has.
                result = store.find(chatId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                // Unknown chat: nothing is saved and false tells process to stop showing anything.
                if (result == null) {
                    return false;
                }
                // Label 2 makes a resume after saveLocal land in case 2; the save's own result is
                // not inspected.
                frame.label = 2;
                result = store.saveLocal(frame.chatId, frame.localChat, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 2:
                return true;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
