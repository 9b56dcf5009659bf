package chathistory

import android.content.Context
import android.content.Intent

/** Tells the app's open chat screens, by a broadcast, that stored chat state changed. */
class ChatContextHandler(private val context: Context) {
    suspend fun notifyChatUpdated() {
        context.sendBroadcast(Intent(ACTION_CHAT_UPDATED).setPackage(context.packageName))
    }

    companion object {
        const val ACTION_CHAT_UPDATED = "jp.naver.line.androif.CHAT_UPDATED"
    }
}
