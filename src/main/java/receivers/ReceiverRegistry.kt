package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

object ReceiverRegistry {
    /** Registers a receiver with the given flags (e.g. Context.RECEIVER_NOT_EXPORTED). */
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, permission: String?, flags: Int): Intent? =
        context.registerReceiver(receiver, filter, permission, null, flags)
}
