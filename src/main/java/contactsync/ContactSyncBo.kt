package contactsync

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import jp.naver.line.androif.db.generalkv.dao.GeneralKey
import jp.naver.line.androif.db.generalkv.dao.GeneralKeyValueDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import talkclient.TalkServiceClient
import talkservice.CountryGroup

/** Contact-sync work done off the main thread: the sync setting, the address-book sync, the EEA list. */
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
        val numbers = ArrayList<String>()
        context.contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.NUMBER), null, null, null)?.use {
            while (it.moveToNext()) numbers.add(it.getString(0))
        }
        TalkServiceClient.getInstance().syncContacts(numbers)
    }

    /** Fetches the EEA countries and stores them when they differ from the stored list; true when stored. */
    suspend fun updateEeaCountries(): Boolean = withContext(Dispatchers.IO) {
        val countries = TalkServiceClient.getInstance().getUpdatedCountries(CountryGroup.EUROPEAN_ECONOMIC_AREA).joinToString(",")
        if (countries == GeneralKeyValueDao.getString(GeneralKey.EEA_COUNTRY_LIST)) return@withContext false
        GeneralKeyValueDao.putString(GeneralKey.EEA_COUNTRY_LIST, countries)
        true
    }
}
