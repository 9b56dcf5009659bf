/*
 * Tests AddFriendNavigator against a real AddFriendByUserIdActivity on Robolectric. It checks each
 * error code's dialog message, the screen and value each open method starts, and the invite
 * chooser's items as the server region, SIM country and locale change. The helpers read a dialog's
 * message and describe the next started activity by its short class name and its data or a named
 * extra.
 */
package app.addfriend.external

import android.app.AlertDialog
import android.content.pm.PackageManager.FEATURE_CAMERA_FRONT
import android.telephony.TelephonyManager
import com.linecorp.line.mainchatdata.model.friendtracking.FriendTrackingRoute
import friendresult.AddFriendResult
import friendresult.FriendRequestResult
import java.io.IOException
import java.util.Locale
import jp.naver.line.androif.R.string.*
import jp.naver.line.androif.activity.addfriend.AddFriendByUserIdActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import serverprofile.ServerProfileSettings
import service.ServiceLocator

@RunWith(RobolectricTestRunner::class)
class AddFriendNavigatorTest {
    private val activity = Robolectric.buildActivity(AddFriendByUserIdActivity::class.java).setup().get()
    private val nav = AddFriendNavigator.INSTANCE

    /**
     * Throws ClassCastException if the navigator returns something other than an
     * android.app.AlertDialog.
     */
    private fun message(dialog: Any?) = shadowOf(dialog as AlertDialog).message.toString()

    /**
     * Gives "ClassName value", where value is the intent's data if it has any and otherwise the
     * named extra, for example "AddFriendByUserIdActivity null". nextStartedActivity removes the
     * intent it returns, so each call sees only the next start.
     */
    private fun started(extra: String = "mid") = shadowOf(activity).nextStartedActivity.let {
        "${it.component?.className?.substringAfterLast('.')} ${it.data ?: it.extras?.get(extra)}"
    }

    @Test
    fun errorCodesShowTheirDialogs() {
        val request = listOf(error_dialog_network, error_dialog_invalid_user, error_dialog_server, error_dialog_server)
        // zip pairs codes with texts in declaration order and stops at the shorter list; the last
        // two codes both expect the server error text.
        FriendRequestResult.ErrorCode.values().zip(request).forEach { (code, text) ->
            assertEquals(activity.getString(text), message(nav.buildAddFriendErrorDialog(activity, FriendRequestResult.Error(code))))
        }
        // The eight texts match the AddFriendResult codes in their declaration order.
        val add = listOf(error_dialog_network, error_dialog_invalid_user, error_dialog_age_verification, error_dialog_friend_count_limit,
            error_dialog_qrcode_favored, error_dialog_app_version, error_dialog_server, error_dialog_load_failure)
        AddFriendResult.ErrorCode.values().zip(add).forEach { (code, text) ->
            assertEquals(activity.getString(text), message(nav.buildErrorDialog(activity, AddFriendResult.Error(code))))
        }
        // An IOException maps to the network text, and another throwable, here
        // IllegalStateException, maps to the server text.
        assertEquals(activity.getString(error_dialog_network), message(nav.createThrowableDialog(IOException("offline"), activity)))
        assertEquals(activity.getString(error_dialog_server), message(nav.createThrowableDialog(IllegalStateException(), activity)))
    }

    @Test
    fun openMethodsStartTheirScreens() {
        // No camera: the ADD_FRIEND settings entry opens instead of the scanner.
        nav.openAddFriendByQr(activity)
        assertEquals("LineUserSettingsFragmentActivity ADD_FRIEND", started("entry"))
        // Once a front camera is reported, the same call starts the QR scanner with ADD_FRIEND as
        // its source extra.
        shadowOf(activity.packageManager).setSystemFeature(FEATURE_CAMERA_FRONT, true)
        nav.openAddFriendByQr(activity)
        assertEquals("QrCodeReaderActivity ADD_FRIEND", started("source"))
        nav.openAddFriendById(activity)
        assertEquals("AddFriendByUserIdActivity null", started())
        nav.openAddFriendPage(activity)
        assertEquals("AddFriendPage null", started())
        nav.openCreateGroup(activity)
        // The brackets show a memberMids extra holding an empty list.
        assertEquals("CreateGroupActivity []", started("memberMids"))
        nav.openFriendSettings(activity)
        assertEquals("LineUserSettingsTwoPaneFragmentActivity FRIEND_SETTINGS", started("pane"))
        nav.openSettings(activity)
        assertEquals("LineUserSettingsFragmentActivity null", started("entry"))
        nav.openHelpCenter(activity, "https://help.example.org/add")
        // The help URL travels as the intent's data, so started prints it instead of an extra.
        assertEquals("LineUserSettingsFragmentActivity https://help.example.org/add", started())
        nav.openProfileWithRoute(activity, "u_profile", FriendTrackingRoute(), null)
        assertEquals("ProfileActivity u_profile", started())
        nav.openProfileChat(activity, "u_chat", FriendTrackingRoute())
        assertEquals("ChatActivity u_chat", started())
        // These two methods return intents, so they are checked without starting anything.
        assertEquals("FriendRequestsListActivity", nav.friendRequestsIntent(activity).component!!.shortClassName.substringAfterLast('.'))
        assertEquals("RegisterPhone", nav.phoneNumberSettingIntent(activity).extras!!.get("flow").toString())
    }

    @Test
    fun inviteChooserAddsShareOnlyOutsideTheInviteCountry() {
        // The settings come from ServiceLocator for this activity, so setting their profile
        // changes what the chooser sees.
        val settings = ServiceLocator.get(activity, ServerProfileSettings.KEY)
        val sim = shadowOf(activity.application.getSystemService(TelephonyManager::class.java))
        fun choices(): String {
            nav.showInviteOptions(activity)
            return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.joinToString()
        }
        // The server region decides first, whatever the SIM says; then the SIM; then the locale.
        settings.profile = ServerProfileSettings.Profile("jp")
        sim.setSimCountryIso("us")
        // A "jp" server region hides Share even though the SIM is "us".
        assertEquals("SMS, Email", choices())
        settings.profile = ServerProfileSettings.Profile("fr")
        assertEquals("SMS, Email, Share", choices())
        // With no server region the SIM decides: "us" adds Share, and "jp" below hides it.
        settings.profile = ServerProfileSettings.Profile(null)
        assertEquals("SMS, Email, Share", choices())
        sim.setSimCountryIso("jp")
        assertEquals("SMS, Email", choices())
        val locale = Locale.getDefault()
        try {
            // An empty SIM country leaves the default locale to decide; the locale is restored in
            // finally so that other tests keep the original one.
            sim.setSimCountryIso("")
            Locale.setDefault(Locale.JAPAN)
            assertEquals("SMS, Email", choices())
            Locale.setDefault(Locale.US)
            assertEquals("SMS, Email, Share", choices())
        } finally {
            Locale.setDefault(locale)
        }
        // Index 2 is Share in the last chooser, and clicking it starts an intent whose EXTRA_TEXT
        // is the invite message.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        assertEquals(activity.getString(invite_message), shadowOf(activity).nextStartedActivity.getStringExtra("android.intent.extra.TEXT"))
    }
}
