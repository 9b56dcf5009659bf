package chathistory

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Hides chats from the chat list and brings them back. */
class ChatVisibilityManager(private val database: SQLiteDatabase) {
    sealed interface HiddenStateUpdateResult {
        object Success : HiddenStateUpdateResult
        object Failure : HiddenStateUpdateResult
    }

    /** Sets the chat's hidden flag, and with [touch] its updated time to now; Failure when no such chat is stored. */
    suspend fun updateHiddenState(chatMid: String, isHidden: Boolean, touch: Boolean): HiddenStateUpdateResult =
        withContext(Dispatchers.IO) {
            val values = ContentValues()
            values.put("is_hidden", isHidden)
            if (touch) values.put("updated_time", System.currentTimeMillis())
            if (database.update("square_chat", values, "chat_id = ?", arrayOf(chatMid)) > 0) {
                HiddenStateUpdateResult.Success
            } else {
                HiddenStateUpdateResult.Failure
            }
        }
}
