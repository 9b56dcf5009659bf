/*
 * Single navigation entry point for add-friend screens: it turns error results into dialogs,
 * builds intents for friend requests and phone settings, and starts activities for QR scanning, ID
 * search, group creation, settings, help and profiles. Every method takes the caller's Context and
 * the class keeps no state of its own, so the shared INSTANCE can be used from any screen. Error
 * codes map to ErrorDialogUtil dialog types, and the invite chooser uses region data to decide
 * which options to offer.
 */
package app.addfriend.external;

import addfriendpage.AddFriendPage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import appcontext.AppContext;

import com.linecorp.line.mainchatdata.model.friendtracking.FriendTrackingRoute;
import com.linecorp.line.profile.ProfileLauncher;
import com.linecorp.line.settings.account.phone.PhoneNumberSettingActivity;
import com.linecorp.line.settings.base.LineUserSettingsFragmentActivity;
import com.linecorp.line.settings.base.LineUserSettingsTwoPaneFragmentActivity;

import dialog.AppDialog;

import friendresult.AddFriendResult;
import friendresult.FriendRequestResult;

import intent.IntentFactory;

import invite.InviteCountry;
import invite.InviteMethodListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.naver.line.androif.R;
import jp.naver.line.androif.activity.addfriend.AddFriendByUserIdActivity;
import jp.naver.line.androif.activity.friendrequest.FriendRequestsListActivity;
import jp.naver.line.androif.activity.group.create.CreateGroupActivity;
import jp.naver.line.androif.activity.group.member.MemberSelection;
import jp.naver.line.androif.activity.setting.fragment.SettingsWebViewFragment;
import jp.naver.line.androif.util.ErrorDialogUtil;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;

import navigation.AddFriendNavigation;

import phonesetting.PhoneSettingFlow;
import phonesetting.PhoneSettingSource;

import profileimage.ProfileImageClickObserver;

import qrcode.ExternalSource;
import qrcode.QrCodeReader;
import qrcode.ReaderMode;

import serverprofile.ServerProfileSettings;

import service.ServiceLocator;

import settingsentry.SettingsEntry;

import settingspane.SettingsPane;


public final class AddFriendNavigator implements AddFriendNavigation {
    /**
     * Created once in the static initializer and never reassigned.
     */
    public static final AddFriendNavigator INSTANCE;

    static {
        INSTANCE = new AddFriendNavigator();
    }

    @Override
    public final AppDialog buildAddFriendErrorDialog(Context context, FriendRequestResult.Error error) {
        ErrorDialogUtil.DialogType dialogType;
        // Each request error code maps to one dialog type; MALFORMED_REQUEST and SERVER both show
        // the server dialog.
        switch(error.code) {
            case NETWORK: {
                dialogType = ErrorDialogUtil.DialogType.Network.INSTANCE;
                break;
            }
            case INVALID_TARGET_USER: {
                dialogType = ErrorDialogUtil.DialogType.InvalidUser.INSTANCE;
                break;
            }
            case MALFORMED_REQUEST: 
            case SERVER: {
                dialogType = ErrorDialogUtil.DialogType.Server.INSTANCE;
                break;
            }
            // Any other code throws NoWhenBranchMatchedException.
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        // Passes null for both optional arguments and false for the flag, the same call that
        // buildErrorDialog makes.
        return ErrorDialogUtil.createDialog(context, dialogType, null, null, false);
    }

    @Override
    public final AppDialog buildErrorDialog(Context context, AddFriendResult.Error error) {
        ErrorDialogUtil.DialogType dialogType;
        // Maps add-friend errors to dialogs, so INVALID_MID shows the invalid-user dialog and
        // UNKNOWN the load-failure dialog; unmatched codes go to the default branch, as in
        // buildAddFriendErrorDialog.
        switch(error.code) {
            case NETWORK: {
                dialogType = ErrorDialogUtil.DialogType.Network.INSTANCE;
                break;
            }
            case INVALID_MID: {
                dialogType = ErrorDialogUtil.DialogType.InvalidUser.INSTANCE;
                break;
            }
            case AGE_VERIFICATION: {
                dialogType = ErrorDialogUtil.DialogType.AgeVerification.INSTANCE;
                break;
            }
            case FRIEND_COUNT_LIMITATION: {
                dialogType = ErrorDialogUtil.DialogType.FriendCountLimit.INSTANCE;
                break;
            }
            case QRCODE_FAVORED: {
                dialogType = ErrorDialogUtil.DialogType.QrCodeFavored.INSTANCE;
                break;
            }
            case APP_VERSION: {
                dialogType = ErrorDialogUtil.DialogType.AppVersion.INSTANCE;
                break;
            }
            case SERVER: {
                dialogType = ErrorDialogUtil.DialogType.Server.INSTANCE;
                break;
            }
            case UNKNOWN: {
                dialogType = ErrorDialogUtil.DialogType.LoadFailure.INSTANCE;
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        return ErrorDialogUtil.createDialog(context, dialogType, null, null, false);
    }

    @Override
    @ip8.d_2
    public final Dialog createThrowableDialog(Throwable throwable, Context activityContext) {
        // Delegates to ErrorDialogUtil with the throwable, no extra argument and the fixed value
        // 12.
        return ErrorDialogUtil.createErrorDialog(activityContext, throwable, null, 12);
    }

    @Override
    public final Intent friendRequestsIntent(Context context) {
        return IntentFactory.create(context, context, FriendRequestsListActivity.class);
    }

    @Override
    public final void openAddFriendById(Context activityContext) {
        activityContext.startActivity(new Intent(activityContext, AddFriendByUserIdActivity.class));
    }

    @Override
    public final void openAddFriendByQr(Context context) {
        Intent intent;
        // Either a rear or a front camera is enough to offer the QR scanner; a device with neither
        // is sent to the settings entry for ADD_FRIEND instead.
        if(context.getPackageManager().hasSystemFeature("android.hardware.camera") || context.getPackageManager().hasSystemFeature("android.hardware.camera.front")) {
            // The reader is looked up through ServiceLocator and opened in scan mode, tagged with
            // ADD_FRIEND as its source.
            intent = ServiceLocator.get(context, QrCodeReader.KEY).createIntent(context, new ReaderMode.Scan(0), ExternalSource.ADD_FRIEND);
        }
        else {
            intent = LineUserSettingsFragmentActivity.Companion.createEntryIntent(context, false, SettingsEntry.ADD_FRIEND);
        }
        context.startActivity(intent);
    }

    @Override
    public final void openAddFriendPage(Context context) {
        AddFriendPage.open(context, false);
    }

    @Override
    public final void openCreateGroup(Context context) {
        // Starts group creation with both member lists empty.
        context.startActivity(CreateGroupActivity.Companion.createIntent(context, EmptyList.INSTANCE, EmptyList.INSTANCE, true, null, MemberSelection.Source.CreateGroup.INSTANCE));
    }

    @Override
    public final void openFriendSettings(Context context) {
        context.startActivity(LineUserSettingsTwoPaneFragmentActivity.Companion.newIntent(LineUserSettingsTwoPaneFragmentActivity.companion, context, SettingsPane.FRIEND_SETTINGS, null, 28));
    }

    @Override
    public final void openHelpCenter(Context context, String helpDeskUrl) {
        Uri uri = Uri.parse(helpDeskUrl);
        // helpDeskUrl is parsed as given and shown in the settings web view under the help-center
        // title, with all four boolean options off.
        context.startActivity(SettingsWebViewFragment.createIntent(context, uri, R.string.settings_helpcenter, false, false, false, false));
    }

    @Override
    public final void openProfileChat(Context context, String mid, FriendTrackingRoute route) {
        // Same launcher setup as openProfileWithRoute except for the first argument, but this path
        // opens the chat instead of the profile and sets no image observer.
        ProfileLauncher profileLauncher = new ProfileLauncher(1, 158, context, mid, null);
        profileLauncher.route = route;
        profileLauncher.openChat(null);
    }

    @Override
    public final void openProfileWithRoute(Context context, String userMid, FriendTrackingRoute friendTrackingRoute, ProfileImageClickObserver onProfileImageClickObserver) {
        ProfileLauncher profileLauncher = new ProfileLauncher(4, 158, context, userMid, null);
        profileLauncher.route = friendTrackingRoute;
        // The observer is stored on the launcher before openProfile runs.
        profileLauncher.imageClickObserver = onProfileImageClickObserver;
        profileLauncher.openProfile(null);
    }

    /**
     * Not part of AddFriendNavigation; opens the main settings screen with no extra argument.
     */
    public final void openSettings(Context context) {
        context.startActivity(LineUserSettingsFragmentActivity.companion.createIntent(context, null));
    }

    @Override
    public final Intent phoneNumberSettingIntent(Context context) {
        return PhoneNumberSettingActivity.Companion.createIntent(context, PhoneSettingSource.OTHER, PhoneSettingFlow.RegisterPhone);
    }

    @Override
    public final void showInviteOptions(Context context) {
        String countryCodeInApplication = InviteCountry.CODE;
        // SMS and Email are always the first two items; Share is appended only when the user is
        // judged to be outside InviteCountry.CODE.
        List list = new ArrayList();
        list.add(context.getString(R.string.sms));
        list.add(context.getString(R.string.email));
        String countryCode = InviteCountry.CODE;
        ServerProfileSettings serverProfileSettings = ServiceLocator.get(context, ServerProfileSettings.KEY);
        boolean isInCountry = false;
        // With no region in the server profile the SIM country decides, upper-cased; if that is
        // empty or unavailable, the default locale's country is compared instead.
        if(!serverProfileSettings.getProfile().hasRegion()) {
            // A null TelephonyManager gives a null SIM country, which TextUtils.isEmpty treats as
            // empty, so control falls through to the locale check.
            TelephonyManager telephonyManager = (TelephonyManager)AppContext.get().getSystemService("phone");
            String simCountryIso = telephonyManager == null ? null : telephonyManager.getSimCountryIso();
            String upperSimCountryIso = simCountryIso == null ? null : simCountryIso.toUpperCase();
            if(TextUtils.isEmpty(upperSimCountryIso)) {
                isInCountry = countryCode.equalsIgnoreCase(Locale.getDefault().getCountry());
            }
            else if(countryCode.equalsIgnoreCase(upperSimCountryIso)) {
                isInCountry = true;
            }
        }
        else if(serverProfileSettings.getProfile().isRegion(countryCode)) {
            // Reached when the profile has a region, in which case the SIM and locale are ignored.
            isInCountry = true;
        }
        // For example, with InviteCountry.CODE equal to "JP", no server region and a SIM reporting
        // "jp", isInCountry becomes true and the list stays at SMS and Email; a SIM reporting "us"
        // adds Share as the third item.
        if(!isInCountry) {
            list.add(context.getString(R.string.share));
        }
        AppDialog.Builder builder = new AppDialog.Builder(context);
        builder.title = context.getString(R.string.tell_a_friend_choose_method);
        // Items appear in list order (SMS, Email, then Share when added), and InviteMethodListener
        // handles the choice.
        builder.setItems((CharSequence[]) list.toArray(new String[0]), new InviteMethodListener(context));
        builder.show();
    }
}
