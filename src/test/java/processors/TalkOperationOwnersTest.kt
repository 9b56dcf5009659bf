/*
 * Drives the processors named after OperationType constants, both through the app's dispatcher and
 * by calling their helpers directly. They work on the app's chat store and sticker store and on
 * the TalkServiceClient singleton, whose maps and queued failures set what the server answers.
 * Helpers that take an explicit continuation are called through
 * suspendCoroutineUninterceptedOrReturn inside runBlocking. A contacts provider registered per
 * test supplies the address book.
 */
package processors

import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import chatdata.ChatStore
import jp.naver.line.androif.LineApplication
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import notification.NotificationId
import operation.OperationProcessor.Outcome
import org.apache.thrift.transport.TTransportException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import sticker.StickerInfo
import talkclient.TalkServiceClient
import talkservice.Message
import talkservice.Operation
import talkservice.OperationType
import talkservice.UserProfile

@RunWith(RobolectricTestRunner::class)
class TalkOperationOwnersTest {
    private val app = RuntimeEnvironment.getApplication() as LineApplication
    private val store = app.chatStore
    private val stickers = app.stickerStore
    private val restore = RestoreCombinationStickerIdUseCase(stickers)
    /**
     * SEND_MESSAGE shares the sticker use case, so restoring a sticker id through it and through
     * restore reads the same sticker store.
     */
    private val send = SEND_MESSAGE(store, restore)
    private val client = TalkServiceClient.getInstance()

    /**
     * The text equals the id. A null chat leaves the target to come from the operation.
     */
    private fun msg(id: String, chat: String?, time: Long = 0) = Message().apply { this.id = id; to = chat; createdTime = time; text = id }

    private fun <T> run(block: suspend () -> T) = runBlocking { block() }

    private fun dispatch(type: OperationType, build: Operation.() -> Unit) =
        (run { app.operations.dispatch(Operation(type).apply(build)) } as Outcome.Success).changed

    /** Gives the device an address book holding numbers. */
    private fun addressBook(vararg numbers: String) = ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, object : ContentProvider() {
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(Phone.NUMBER)).apply { numbers.forEach { addRow(arrayOf(it)) } }
        override fun onCreate() = true
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    })

    @Test
    fun talkOperationsReachTheirProcessorsThroughTheAppsDispatcher() {
        // The message has no target, so the chat is taken from mainParam "c1". Its metadata is
        // stored along with it.
        assertTrue(dispatch(OperationType.RECEIVE_MESSAGE) { message = msg("m1", null).apply { contentMetadata["FILE_NAME"] = "a.pdf" }; mainParam = "c1"; createdTime = 100 })
        assertEquals(1, run { store.room("c1") }.unreadCount)
        assertTrue(dispatch(OperationType.SEND_MESSAGE) { message = msg("m2", "c1"); createdTime = 200 })
        assertEquals(listOf("m1", "m2"), run { store.messages("c1") }.map { it.id })
        assertEquals("a.pdf", run { store.messages("c1") }.first().contentMetadata["FILE_NAME"])
        assertTrue(dispatch(OperationType.NOTIFIED_ACCEPT_CHAT_INVITATION) { mainParam = "c1"; extraParam = "u-cy"; thirdParam = "Cy"; revision = 41; createdTime = 300 })
        // Acceptance adds a system message built from thirdParam, "<name> joined the chat.", and
        // adds the extraParam user as a member.
        assertEquals("Cy joined the chat.", run { store.messages("c1") }.last().text)
        assertEquals(listOf("u-cy"), run { store.members("c1") }.map { it.userId })
        assertTrue(dispatch(OperationType.UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT) { mainParam = "c1"; extraParam = "3 new coupons"; createdTime = 400 })
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(NotificationId.SERVICE_CHAT.primaryId)
        assertEquals("3 new coupons", shadowOf(shown).contentText)
        // For a chat that is not stored, the notification text update reports no change.
        assertFalse(dispatch(OperationType.UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT) { mainParam = "c-none"; extraParam = "x" })

        assertTrue(dispatch(OperationType.NOTIFIED_INVITE_INTO_CHAT) { mainParam = "c-inv"; extraParam = "u-aki"; thirdParam = "Aki"; createdTime = 77 })
        val fake = run { store.find("c-inv") }!!
        // Invitation into an unknown chat stores a record marked fake, with the inviter's name and
        // id taken from the operation.
        assertEquals(listOf("Aki", "u-aki", true), listOf(fake.name, fake.inviter, fake.fake))
        assertTrue(dispatch(OperationType.NOTIFIED_UPDATE_CHATROOMBGM) { mainParam = "c-bgm"; createdTime = 9 })
        // BGM for an unknown chat creates it with the operation's createdTime, 9.
        assertEquals(9L, run { store.find("c-bgm") }!!.createdTime)
        client.subProfiles["p-work"] = UserProfile()
        assertTrue(dispatch(OperationType.UPDATE_PROFILE) { mainParam = "p-work"; revision = 5 })
        // The sub-profile named by mainParam takes the operation's revision, 5.
        assertEquals(5L, client.subProfiles["p-work"]!!.revision)

        addressBook("+8190111")
        client.accountMidsByPhone["+8190111"] = "u-ben"
        // The number is "+", extraParam "81" and mainParam "90111", giving "+8190111". It is found
        // in the address book and resolved by the server to u-ben. The sync token becomes the
        // revision as text, "12".
        assertTrue(dispatch(OperationType.NOTIFIED_REGISTER_USER) { mainParam = "90111"; extraParam = "81"; revision = 12 })
        val book = NOTIFIED_REGISTER_USER.Companion
        assertEquals("u-ben", book.userIdOf("+8190111"))
        assertEquals("12", book.syncToken)

        assertTrue(dispatch(OperationType.LEAVE_ROOM) { mainParam = "c1" })
        assertNull(run { store.find("c1") })
        // Leaving removes the chat together with its messages and members.
        assertTrue(run { store.messages("c1") + store.members("c1") }.isEmpty())
    }

    @Test
    fun messagesOfOneChatAtOneTimeAreAllKept() {
        dispatch(OperationType.RECEIVE_MESSAGE) { message = msg("r1", "c2", 500) }
        dispatch(OperationType.RECEIVE_MESSAGE) { message = msg("r2", "c2", 500) }
        dispatch(OperationType.NOTIFIED_ACCEPT_CHAT_INVITATION) { mainParam = "c2"; extraParam = "u-di"; thirdParam = "Di"; revision = 42; createdTime = 500 }
        // Messages sharing createdTime 500 all survive. The acceptance's system message id is "op"
        // plus the revision, "op42", and it comes after them.
        assertEquals(listOf("r1", "r2", "op42"), run { store.messages("c2") }.map { it.id })
    }

    @Test
    fun anAcceptanceDeliveredTwiceAddsTheMemberOnce() {
        val accepted = (1..2).map { dispatch(OperationType.NOTIFIED_ACCEPT_CHAT_INVITATION) { mainParam = "c3"; extraParam = "u-cy"; thirdParam = "Cy"; revision = 43 } }
        // The second delivery of the same acceptance reports no change and adds no second member.
        assertEquals(listOf(true, false), accepted)
        assertEquals(listOf("u-cy"), run { store.members("c3") }.map { it.userId })
    }

    private fun execute(key: String, askServer: Boolean): String? = run {
        val raw = suspendCoroutineUninterceptedOrReturn<Any?> { restore.execute(key, it, askServer) }
        // Unwraps a boxed Result if the use case hands one back; a failure or a non-String value
        // becomes null.
        if (raw is Result<*>) raw.getOrNull() as String? else raw as? String
    }

    @Test
    fun sendMessageCreatesTheChatAndMovesATakenTimeOn() {
        val first = msg("m1", "u-new")
        val room = run { send.insertMessage(first, 1000, true) }!!
        assertEquals("u-new", run { store.find("u-new") }!!.chatId)
        assertSame(first, room.lastMessage)
        // The first message, sent with true, creates a chat named after its target and counts one
        // pending send.
        assertEquals(1, room.pendingSendCount)
        val times = (2..4).map { i -> msg("m$i", "u-new").also { run { send.insertMessage(it, 1000, false) } }.createdTime }
        // 1000 is already taken, so each later message moves one step on: m2 gets 1001, m3 1002,
        // m4 1003.
        assertEquals(listOf(1001L, 1002L, 1003L), times)
        // A fifth message at 1000 gets null and is not stored, so four messages remain.
        assertNull(run { send.insertMessage(msg("m5", "u-new"), 1000, false) })
        assertEquals(4, run { store.messages("u-new") }.size)
        // Inserts made with false do not add pending sends.
        assertEquals(1, room.pendingSendCount)
    }

    @Test
    fun missingChatsAreCreatedExistingOnesLeftAsTheyAre() {
        val created = run { NOTIFIED_REGISTER_USER().createChatRoom("Hiking club") }
        assertEquals("Hiking club", client.getChatName(created.chatId))
        // The name comes from the server for a chat created there.
        assertEquals("Hiking club", run { send.createChatIfNotExists(created.chatId, null, 5) }.name)
        run { store.getOrInsert(ChatStore.Entry("c-old", "Old name", 1)) }
        val bgm = NOTIFIED_UPDATE_CHATROOMBGM(store)
        // A stored chat is returned as it is, name included.
        assertEquals("Old name", run { bgm.createChatIfNotExists(9, "c-old") }.name)
        val unnamed = run { bgm.createChatIfNotExists(9, "c-unknown") }
        assertNull(unnamed.name)
        // An unknown chat is stored without a name, and the stored object is the one returned.
        assertSame(unnamed, run { store.find("c-unknown") })
        // A fake chat is not created over an existing one, and the existing name stays.
        assertFalse(run { NOTIFIED_INVITE_INTO_CHAT(store).createFakeChat("c-old", "Other", "u-ben", null, 78) })
        assertEquals("Old name", run { store.find("c-old") }!!.name)
    }

    @Test
    fun combinationStickerIdIsRestoredLocallyOrFromTheServer() {
        run { stickers.save(StickerInfo("k-local", "id-7")); stickers.save(StickerInfo("k-remote", null)) }
        client.combinationStickerIds["k-remote"] = "id-9"
        val pending = msg("m-stk", "u-stk").apply { contentMetadata[ChatStore.STICKER_KEY] = "k-remote" }
        run { store.insertMessage(pending) }
        assertEquals("id-9", run { suspendCoroutineUninterceptedOrReturn<Any?> { send.restoreLocalCombinationStickerId("k-remote", it, true) } })
        // The server's id is written into the pending message's metadata and saved in the sticker
        // store.
        assertEquals("id-9", pending.contentMetadata[ChatStore.STICKER_ID])
        assertEquals("id-9", run { stickers.find("k-remote") }!!.id)
        // A key with a stored id resolves locally without the server.
        assertEquals("id-7", execute("k-local", false))
        assertNull(execute("k-unknown", true))
        run { stickers.save(StickerInfo("k-unsaved", null)) }
        client.combinationStickerIds["k-unsaved"] = "id-10"
        // The server knows this key, but with askServer false only the local entry, which has no
        // id, is used.
        assertNull(execute("k-unsaved", false))
        assertNull(run { suspendCoroutineUninterceptedOrReturn<Any?> { send.restoreLocalCombinationStickerId("k-unknown", it, true) } })
    }

    private fun byPhone(register: NOTIFIED_REGISTER_USER, number: String) =
        run { suspendCoroutineUninterceptedOrReturn<Any?> { register.registerUserByPhoneNumber(number, "81", it, false) } }

    @Test
    fun addressBookSyncRetriesFailedLookups() {
        val book = NOTIFIED_REGISTER_USER.Companion
        val register = NOTIFIED_REGISTER_USER()
        client.accountMidsByPhone["+8190111"] = "u-aki"
        assertEquals("u-aki", byPhone(register, "90111"))
        assertEquals("u-aki", book.userIdOf("+8190111"))
        // A number the server cannot match gives null.
        assertNull(byPhone(register, "+8190999"))

        addressBook("+8190222")
        client.accountMidsByPhone["+8190222"] = "u-ben"
        client.failures.add(TTransportException("reset"))
        // One failure is queued, so the first attempt fails and the retry succeeds. The mapping is
        // cached and the token saved.
        assertTrue(run { register.syncAddressBookWithRetry("tok-1") })
        assertEquals("u-ben", book.userIdOf("+8190222"))
        assertEquals("tok-1", book.syncToken)
        repeat(NOTIFIED_REGISTER_USER.MAX_RETRIES + 1) { client.failures.add(TTransportException("down")) }
        // With MAX_RETRIES + 1 failures queued, every attempt fails and the call returns false.
        // The empty queue shows each queued failure was used, and the token stays tok-1.
        assertFalse(run { register.syncAddressBookWithRetry("tok-2") })
        assertTrue(client.failures.isEmpty())
        assertEquals("tok-1", book.syncToken)
    }

    @Test
    fun multiProfileIsReadFromTheServerOnceNewer() {
        val profiles = HashMap<String, UserProfile>()
        val update = UPDATE_PROFILE(profiles)
        val work = UserProfile()
        val office = UserProfile()
        client.subProfiles["p-work"] = work
        // The operation type is irrelevant here; the method reads only mainParam and revision.
        fun op(id: String?, revision: Long) = Operation(OperationType.NOTIFIED_REDIRECT).apply { mainParam = id; this.revision = revision }
        // Revision 5 is newer than anything cached, so the profile is fetched and stored with that
        // revision.
        assertSame(work, run { update.handleOperationForMultiProfile(op("p-work", 5)) })
        assertEquals(5L, profiles["p-work"]!!.revision)
        client.subProfiles["p-work"] = office
        // Revision 4 is older, so the cached profile is returned even though the server now holds
        // another one.
        assertSame(work, run { update.handleOperationForMultiProfile(op("p-work", 4)) })
        // Without a profile id the result is null.
        assertNull(run { update.handleOperationForMultiProfile(op(null, 6)) })
        // Revision 6 is newer, so the new server profile is fetched.
        assertSame(office, run { update.handleOperationForMultiProfile(op("p-work", 6)) })
    }

    @Test
    fun receivedMessageIsInsertedOrUpdatedAndItsContentSynced() {
        val receive = RECEIVE_MESSAGE(store)
        // A new message returns true, takes the passed time 300 and adds one unread.
        assertTrue(run { receive.insertOrUpdateMessageToLocalDatabase(msg("m-in", null), "u-from", 300) })
        val room = run { store.room("u-from") }
        assertEquals(1, room.unreadCount)
        assertEquals(300L, room.lastMessage.createdTime)
        val edited = msg("m-in", "u-from", 300).apply { text = "edited" }
        // The same id updates the stored text, returns false and adds no unread.
        assertFalse(run { receive.insertOrUpdateMessageToLocalDatabase(edited, "u-from", 301) })
        assertEquals(listOf("edited"), run { store.messages("u-from") }.map { it.text })
        assertEquals(1, room.unreadCount)
        val synced = run { receive.syncMessageContent("u-from", "m-in", "IMAGE", null, "2048", "https://example.org/p.jpg") }!!
        // The content type, file size and preview URL become metadata entries; the null argument
        // adds no key.
        assertEquals(mapOf("CONTENT_TYPE" to "IMAGE", "FILE_SIZE" to "2048", "PREVIEW_URL" to "https://example.org/p.jpg"), synced.contentMetadata)
        // For a chat without that message the result is null.
        assertNull(run { receive.syncMessageContent("u-other", "m-in", "FILE", null, null, null) })
    }
}
