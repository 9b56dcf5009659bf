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

/** Keeps a service chat's notification text on the device and shows it. */
public final class UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT {
    private final Context context;
    private final ChatStore store;

    /** A service chat's notification and whether it was posted. */
    public static final class NotificationState {
        public final String chatId;
        public boolean posted;

        public NotificationState(String chatId) {
            this.chatId = chatId;
        }
    }

    public UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT(Context context, ChatStore store) {
        this.context = context;
        this.store = store;
    }

    /** Posts the chat's stored notification text under title at timestamp; false if it has none. */
    public Object showNotification(NotificationState notificationState, long timestamp, String title, Continuation<? super Boolean> completion) {
        ShowNotificationContinuation frame;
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
                frame.notificationState = notificationState;
                frame.timestamp = timestamp;
                frame.title = title;
                frame.label = 1;
                result = store.local(notificationState.chatId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                if (result == null || ((LocalChat) result).notificationText == null) {
                    return false;
                }
                NotificationSpec spec = new NotificationSpec(context, NotificationChannels.Channel.SERVICE_CHAT);
                spec.title = frame.title;
                spec.text = ((LocalChat) result).notificationText;
                spec.when = frame.timestamp;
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
                frame.localChat = localChat;
                frame.chatId = chatId;
                frame.label = 1;
                result = store.find(chatId, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                if (result == null) {
                    return false;
                }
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
