/*
 * Declares the navigation that the add-friend screens need, with no behaviour of its own. Methods
 * that return an AppDialog, Dialog or Intent leave showing or starting it to the caller. Every
 * method takes a Context.
 */
package navigation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.linecorp.line.mainchatdata.model.friendtracking.FriendTrackingRoute;

import dialog.AppDialog;

import friendresult.AddFriendResult;
import friendresult.FriendRequestResult;

import profileimage.ProfileImageClickObserver;

/** Navigation of the add-friend screens: error dialogs, intents and the screens they open. */
public interface AddFriendNavigation {
    AppDialog buildAddFriendErrorDialog(Context context, FriendRequestResult.Error error);

    AppDialog buildErrorDialog(Context context, AddFriendResult.Error error);

    /**
     * Unlike every other method here, this takes the Throwable before the context, and it returns
     * a plain Dialog rather than an AppDialog.
     */
    Dialog createThrowableDialog(Throwable throwable, Context activityContext);

    Intent friendRequestsIntent(Context context);

    void openAddFriendById(Context activityContext);

    void openAddFriendByQr(Context context);

    void openAddFriendPage(Context context);

    void openCreateGroup(Context context);

    void openFriendSettings(Context context);

    void openHelpCenter(Context context, String helpDeskUrl);

    void openProfileChat(Context context, String mid, FriendTrackingRoute route);

    void openProfileWithRoute(Context context, String userMid, FriendTrackingRoute friendTrackingRoute, ProfileImageClickObserver onProfileImageClickObserver);

    Intent phoneNumberSettingIntent(Context context);

    void showInviteOptions(Context context);
}
