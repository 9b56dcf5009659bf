/*
 * Tests hiding and restoring chats on Robolectric against the SQUARE database.
 * SettingsHiddenChatsViewModel loads hidden chats through CyroVoRepository into its list state. A
 * restore of one chat goes through ChatVisibilityManager and shows an alert dialog only when it
 * fails.
 */
package cyrovo

import android.app.Activity
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Looper
import chathistory.ChatVisibilityManager
import database.DatabaseManager
import database.DatabaseType
import jp.naver.line.androif.R
import jp.naver.line.androif.activity.setting.cyrovo.CyroVoRepository
import jp.naver.line.androif.activity.setting.cyrovo.SettingsHiddenChatsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class CyroVoTest {
    private val db = DatabaseManager.getDatabase(DatabaseType.SQUARE)!!

    @Test
    fun hiddenChatsAreLoadedAndAFailingFetchKeepsTheList() = runBlocking {
        // Only the two is_hidden = 1 rows should load, newest updated_time first: h2 (2) before h1
        // (1), with 'shown' left out.
        db.execSQL("INSERT INTO square_chat (chat_id, is_hidden, updated_time) VALUES ('h1', 1, 1), ('h2', 1, 2), ('shown', 0, 3)")
        val vm = SettingsHiddenChatsViewModel(CyroVoRepository(db))
        LoadCyroVoListCoroutine(vm)
        assertEquals(listOf("h2", "h1"), vm.cyroVoListState.chats)
        // A database without the chat table makes the fetch throw.
        val broken = SettingsHiddenChatsViewModel(CyroVoRepository(SQLiteDatabase.create(null)))
        // Seeds the state so the failing load below can be shown to leave it untouched.
        broken.cyroVoListState.submitChats(listOf("kept"))
        // assertThrows takes a plain lambda, so the suspend call needs its own runBlocking inside
        // it.
        assertThrows(SQLiteException::class.java) { runBlocking { LoadCyroVoListCoroutine(broken) } }
        assertEquals(listOf("kept"), broken.cyroVoListState.chats)
    }

    @Test
    fun onlyAFailedRestoreShowsTheDialog() {
        db.execSQL("INSERT INTO square_chat (chat_id, is_hidden) VALUES ('h3', 1)")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = ChatVisibilityManager(db)
        // The chat is stored, so the restore clears is_hidden to 0 and no dialog appears.
        restore(manager, "h3", activity)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT is_hidden FROM square_chat WHERE chat_id = 'h3'", null))
        // No row has this id, so the restore fails and the failure message is shown in a dialog.
        restore(manager, "not-stored", activity)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.cyrovo_restore_failed), shadowOf(dialog).message)
        assertEquals(true, dialog.isShowing)
    }

    private fun restore(manager: ChatVisibilityManager, chatMid: String, activity: Activity) {
        // Dispatchers.Main posts to the main looper, which Robolectric runs only when it is idled,
        // so the loop keeps idling it until the job completes. The 1 ms sleep gives work on other
        // threads time to post back between passes.
        val job = CoroutineScope(Dispatchers.Main).launch { RestoreCyroVoCoroutine(manager, chatMid, activity) }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(1)
        }
    }
}
