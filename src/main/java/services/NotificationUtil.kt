package services

import android.app.NotificationManager
import android.content.Context
import uploadbridge.NotificationSlot

/** The notifications of one slot; cancelling needs only the id and tag they were posted with. */
class NotificationUtil private constructor(private val manager: NotificationManager) {
    fun cancel(id: Int, tag: String) = manager.cancel(tag, id)

    companion object {
        @JvmStatic
        fun get(context: Context, slot: NotificationSlot) =
            NotificationUtil(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    }
}
