package subscriptionslot

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The subscription slots kept on this device: the slots in use and those bought but not yet
 * confirmed, by id. Reads run on the IO dispatcher.
 */
class SubscriptionSlotRepository(context: Context) {
    private val preferences = context.getSharedPreferences("subscription_slots", Context.MODE_PRIVATE)

    suspend fun getSlots(): List<String> = read("slots")

    suspend fun getPendingSlots(): List<String> = read("pendingSlots")

    private suspend fun read(key: String): List<String> = withContext(Dispatchers.IO) {
        preferences.getStringSet(key, emptySet()).orEmpty().sorted()
    }
}
