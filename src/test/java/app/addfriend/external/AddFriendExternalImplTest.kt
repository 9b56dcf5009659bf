/*
 * Tests AddFriendExternalImpl on Robolectric against the shared TalkServiceClient instance and the
 * settings stores. It covers the cached contact-sync confirmation, the sync-allowed flag that
 * gates an address book sync, and the storing of EEA countries. Fake server answers are set
 * through the client's maps, and its failures queue makes the next call throw.
 */
package app.addfriend.external

import android.provider.ContactsContract.CommonDataKinds.Phone
import contactsync.ContactSyncSettings
import jp.naver.line.androif.db.generalkv.dao.GeneralKey
import jp.naver.line.androif.db.generalkv.dao.GeneralKeyValueDao
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import settingkey.SettingKey
import settingsdao.SettingsDao
import talkclient.TalkServiceClient
import talkservice.CountryGroup
import talkservice.ServerException

@RunWith(RobolectricTestRunner::class)
class AddFriendExternalImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private val impl = AddFriendExternalImpl(app)
    private val talk = TalkServiceClient.getInstance()

    @Test
    fun confirmedIsReadOnceAndSetConfirmedIsStored() = runBlocking {
        // Resetting confirmedLoaded makes the next isContactSyncConfirmed read the store again
        // instead of a value cached earlier.
        ContactSyncSettings.confirmedLoaded = false
        assertFalse(impl.isContactSyncConfirmed())
        // Read once: a later change in the store is not seen through the cache.
        SettingsDao.getInstance().put(null, SettingKey.APP_CONFIRMED_SEND_CONTACT, "true")
        assertFalse(impl.isContactSyncConfirmed())
        // The store is set back to "false" first, so the true read after the reset can only come
        // from setContactSyncConfirmed's write.
        SettingsDao.getInstance().put(null, SettingKey.APP_CONFIRMED_SEND_CONTACT, "false")
        impl.setContactSyncConfirmed()
        ContactSyncSettings.confirmedLoaded = false
        assertTrue(impl.isContactSyncConfirmed())
    }

    @Test
    fun syncAllowedIsSetAndTheAddressBookSyncedOnlyWhenAllowed() = runBlocking {
        // Only the first of the two address book numbers has an account on the fake talk service,
        // so a sync yields a one-entry map.
        talk.accountMidsByPhone["+81-90-5555-0101"] = "u_sync_a"
        val book = RoboCursor()
        book.setColumnNames(listOf(Phone.NUMBER))
        book.setResults(arrayOf(arrayOf("+81-90-5555-0101"), arrayOf("+81-90-5555-0202")))
        // The fake cursor is served for queries on Phone.CONTENT_URI and stands in for the address
        // book.
        shadowOf(app.contentResolver).setCursor(Phone.CONTENT_URI, book)
        assertFalse(impl.isContactSyncAllowed())
        // Not allowed yet: nothing is sent.
        assertEquals(emptyMap<String, String>(), impl.syncContactFromAddressBook())
        impl.setContactSyncAllowed(true)
        assertTrue(impl.isContactSyncAllowed())
        assertEquals(mapOf("+81-90-5555-0101" to "u_sync_a"), impl.syncContactFromAddressBook())
        val refused = ServerException("sync refused")
        // A queued failure is thrown by the next sync as the same object, and it is used up, which
        // leaves the queue empty.
        talk.failures.add(refused)
        assertSame(refused, assertThrows(ServerException::class.java) { runBlocking { impl.syncContactFromAddressBook() } })
        assertTrue(talk.failures.isEmpty())
        impl.setContactSyncAllowed(false)
        assertFalse(impl.isContactSyncAllowed())
    }

    @Test
    fun eeaCountriesAreStoredThroughTheFrame() = runBlocking {
        // The sorted set gives DE before FR, matching the order expected in the stored
        // comma-joined list.
        talk.countryGroups[CountryGroup.EUROPEAN_ECONOMIC_AREA] = sortedSetOf("FR", "DE")
        assertTrue(impl.maybeUpdateEeaCountries())
        assertEquals("DE,FR", GeneralKeyValueDao.getString(GeneralKey.EEA_COUNTRY_LIST))
    }
}
