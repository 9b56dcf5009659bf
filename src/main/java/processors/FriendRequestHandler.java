/*
 * Handles a friend-request notice by storing the receive time and adding one to a new-request
 * counter in the key-value store. Unless the operation's policy is PREVENT_NOTIFICATION, it then
 * posts a notification on the friend request channel that opens the friend requests list. It
 * always returns Success(true).
 */
package processors;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import jp.naver.line.androif.R;
import jp.naver.line.androif.activity.friendrequest.FriendRequestsListActivity;
import jp.naver.line.androif.db.generalkv.dao.GeneralKeyValueDao;
import jp.naver.line.androif.db.generalkv.dao.GeneralKey;

import kotlin.coroutines.Continuation;

import notification.NotificationChannels;
import notification.NotificationId;
import notification.NotificationPoster;
import notification.NotificationSpec;
import operation.NotificationPolicy;
import operation.OperationProcessor;
import operation.ProcessContext;
import talkservice.Operation;
import talkservice.OperationType;

public final class FriendRequestHandler extends OperationProcessor {
    public final Context context;

    public FriendRequestHandler(Context context) {
        super(OperationType.NOTIFIED_FRIEND_REQUEST);
        this.context = context;
    }

    @Override
    public final Object process(ProcessContext processContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        GeneralKeyValueDao.putLong(GeneralKey.FRIEND_REQUESTS_NEW_RECEIVE_TIME, System.currentTimeMillis());
        GeneralKey flagKey = GeneralKey.FRIEND_REQUESTS_NEW_FLAG;
        // An absent counter reads as 0, so the first request stores 1 and a stored 2 becomes 3.
        GeneralKeyValueDao.putInt(flagKey, GeneralKeyValueDao.getInt(flagKey, 0) + 1);
        // The stored time and counter are updated even when the notification is suppressed.
        if (OperationProcessor.getNotificationPolicy(operation) != NotificationPolicy.PREVENT_NOTIFICATION) {
            Intent intent = new Intent(this.context, FriendRequestsListActivity.class);
            NotificationId notificationId = NotificationId.NEW_FRIEND_REQUESTS;
            int primaryId = notificationId.getPrimaryId();
            // Using the notification's primary id as the request code together with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent for every request. FLAG_IMMUTABLE stops
            // the receiver from changing the intent.
            PendingIntent activity = PendingIntent.getActivity(this.context, primaryId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationSpec spec = new NotificationSpec(this.context, NotificationChannels.Channel.FRIEND_REQUEST);
            spec.text = this.context.getString(R.string.notified_friendRequests_user_noti_msg);
            spec.contentIntent = activity;
            // The notification is posted under the fixed NEW_FRIEND_REQUESTS primary id, the same
            // id that was used as the request code.
            NotificationPoster.INSTANCE.post(primaryId, spec);
        }
        return new OperationProcessor.Outcome.Success(true);
    }
}
