/*
 * Drives the long-click menus against the shared TalkServiceClient and checks, for each call,
 * whether a progress dialog is still showing and which ErrorToast appeared. The menus get the
 * runBlocking scope, and outcome joins that scope's child jobs before reading the shadows, so each
 * result reflects the finished call. Block, hide, favorite and delete change the contact flags and
 * the deleted list kept by the client. Queued failures and unknown or empty mids decide the toast.
 */
package app.beltadex.contactbehavior

import android.app.Activity
import jp.naver.line.androif.util.ToastUtils.ErrorToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import oaitem.BeltaDexItem
import org.junit.Assert.assertEquals
import org.apache.thrift.TException
import org.apache.thrift.transport.TTransportException
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import talkclient.TalkServiceClient

@RunWith(RobolectricTestRunner::class)
class LongClickBehaviorTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val talk = TalkServiceClient.getInstance()

    /** Waits for the launched action, then tells whether progress still shows and the toast shown, if any. */
    private suspend fun CoroutineScope.outcome(action: () -> Unit): String {
        ShadowToast.reset()
        action()
        // Without this join, the toast and the dialog would be read before the launched work ends.
        coroutineContext.job.children.forEach { it.join() }
        val toast = ShadowToast.getTextOfLatestToast()
        // Gives "<isShowing> <toast>". The first part is null when no dialog was shown, and the
        // last part is null when no ErrorToast's message equals the latest toast text.
        return "${ShadowDialog.getLatestDialog()?.isShowing} ${ErrorToast.values().find { activity.getString(it.messageRes) == toast }}"
    }

    @Test
    fun homeActionsChangeTheContactAndToastFailures() = runBlocking {
        talk.addContact("u_lc_home")
        val menu = OALongClickBehaviorHomeV2(activity, this)
        assertEquals("false null", outcome { menu.blockUser("u_lc_home") })
        assertEquals("false InvalidUser", outcome { menu.blockUser("u_lc_nobody") })
        assertEquals("false null", outcome { menu.hideUser("u_lc_home") })
        assertEquals("false null", outcome { menu.onFavoriteClick(OALongClickBehaviorHomeV2.Item("u_lc_home"), true) })
        assertEquals("[blocked, favorite, hidden]", talk.getContactFlags("u_lc_home").toString())
        // No mid: a malformed request, shown as the request-failed toast.
        assertEquals("false RequestFailed", outcome { menu.onFavoriteClick(OALongClickBehaviorHomeV2.Item(""), true) })
        assertEquals("false null", outcome { menu.deleteUser("u_lc_home") })
        assertEquals("USER_ACTION", talk.deletedContacts["u_lc_home"])
        // The deleted mid is no longer a contact, so deleting it again gives InvalidUser.
        assertEquals("false InvalidUser", outcome { menu.deleteUser("u_lc_home") })
    }

    @Test
    fun errorCodesMapToTheirToasts() = runBlocking {
        talk.addContact("u_lc_err")
        val menu = OALongClickBehaviorHomeV2(activity, this)
        // A transport failure, an unknown mid, no mid, and another server error.
        val cases = listOf(TTransportException() to "u_lc_err", null to "u_lc_nobody", null to "", TException() to "u_lc_err")
        // A case's error is queued before each of the three calls, so every call meets its own
        // failure. Only the toast half of each outcome is kept.
        val shown = cases.map { (error, mid) ->
            listOf({ menu.blockUser(mid) }, { menu.onFavoriteClick(OALongClickBehaviorHomeV2.Item(mid), true) }, { menu.hideUser(mid) })
                .map { call -> error?.let { talk.failures.add(it) }; outcome(call) }
                .joinToString("/") { it.substringAfter(' ') }
        }
        // Favorite reports RequestFailed for both the unknown and the empty mid, while block and
        // hide tell them apart as InvalidUser and Server.
        assertEquals(listOf("Network/Network/Network", "InvalidUser/RequestFailed/InvalidUser", "Server/RequestFailed/Server", "Server/Server/Server"), shown)
    }

    @Test
    fun oaFavoriteIgnoresItsResultAndHideToastsFailures() = runBlocking {
        talk.addContact("u_lc_oa")
        val menu = OALongClickBehavior(activity, this)
        val nobody = BeltaDexItem(BeltaDexItem.Contact("u_lc_oa_nobody", "Nobody"))
        // The OA favorite on an unknown contact shows neither a dialog nor a toast.
        assertEquals("null null", outcome { menu.onFavoriteClick(nobody, true) })
        assertEquals("false InvalidUser", outcome { menu.hideUser(nobody) })
        assertEquals("false null", outcome { menu.hideUser(BeltaDexItem(BeltaDexItem.Contact("u_lc_oa", "Oa"))) })
        assertEquals("[hidden]", talk.getContactFlags("u_lc_oa").toString())
    }
}
