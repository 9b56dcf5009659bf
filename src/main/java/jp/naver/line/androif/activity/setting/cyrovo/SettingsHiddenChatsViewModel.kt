package jp.naver.line.androif.activity.setting.cyrovo

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Model of the settings screen that lists the hidden chats. */
class SettingsHiddenChatsViewModel(val cyroVoRepository: CyroVoRepository) {
    val cyroVoListState = CyroVoListState()
}

/** Reads the hidden chats' ids, most recently updated first. */
class CyroVoRepository(private val database: SQLiteDatabase) {
    suspend fun fetchHiddenChats(): List<String> = withContext(Dispatchers.IO) {
        database.rawQuery("SELECT chat_id FROM square_chat WHERE is_hidden = ? ORDER BY updated_time DESC", arrayOf("1")).use {
            buildList { while (it.moveToNext()) add(it.getString(0)) }
        }
    }
}

/** The hidden chats the list shows. */
class CyroVoListState {
    var chats: List<String> = emptyList()
        private set

    fun submitChats(chats: List<String>) {
        this.chats = chats
    }
}
