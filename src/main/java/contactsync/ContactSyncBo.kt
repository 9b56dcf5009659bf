package contactsync

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import talkclient.TalkServiceClient

/** Contact-sync work done off the main thread: the sync setting and the address-book sync. */
class ContactSyncBo(private val context: Context) {

    suspend fun setSyncAllowed(allowed: Boolean) = withContext(Dispatchers.IO) {
        ContactSyncSettings.setSyncAllowed(allowed)
    }

    /**
     * Sends the address book's phone numbers to the talk server, only when sync is allowed; gives
     * the numbers that belong to accounts, each with its account's mid.
     */
    suspend fun syncAddressBook(): Map<String, String> = withContext(Dispatchers.IO) {
        if (!ContactSyncSettings.isSyncAllowed()) return@withContext emptyMap()
        TalkServiceClient.getInstance().syncContacts(phoneNumbers(context))
    }

    companion object {
        /** The phone numbers in the device's address book. */
        @JvmStatic
        fun phoneNumbers(context: Context): List<String> {
            val numbers = ArrayList<String>()
            context.contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.NUMBER), null, null, null)?.use {
                while (it.moveToNext()) numbers.add(it.getString(0))
            }
            return numbers
        }
    }
}
