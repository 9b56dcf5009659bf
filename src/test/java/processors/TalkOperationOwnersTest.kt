package processors

import android.app.NotificationManager
import chatdata.ChatStore
import chatlocal.LocalChat
import chatmember.ChatMember
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import notification.NotificationId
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
import sticker.StickerInfo
import sticker.StickerStore
import talkclient.TalkServiceClient
import talkservice.Message
import talkservice.Operation
import talkservice.OperationType
import talkservice.UserProfile

@RunWith(RobolectricTestRunner::class)
class TalkOperationOwnersTest {
    private val store = ChatStore()
    private val stickers = StickerStore()
    private val restore = RestoreCombinationStickerIdUseCase(stickers)
    private val send = SEND_MESSAGE(store, restore)
    private val client = TalkServiceClient.getInstance()

    private fun msg(id: String, chat: String?, time: Long = 0) = Message().apply { this.id = id; to = chat; createdTime = time; text = id }

    private fun <T> run(block: suspend () -> T) = runBlocking { block() }

    private fun execute(key: String, askServer: Boolean): String? = run {
        val raw = suspendCoroutineUninterceptedOrReturn<Any?> { restore.execute(key, it, askServer) }
        if (raw is Result<*>) raw.getOrNull() as String? else raw as? String
    }

    @Test
    fun sendMessageCreatesTheChatAndMovesATakenTimeOn() {
        val first = msg("m1", "u-new")
        val room = run { send.insertMessage(first, 1000, true) }!!
        assertEquals("u-new", run { store.find("u-new") }!!.chatId)
        assertSame(first, room.lastMessage)
        assertEquals(1, room.pendingSendCount)
        val times = (2..4).map { i -> msg("m$i", "u-new").also { run { send.insertMessage(it, 1000, false) } }.createdTime }
        assertEquals(listOf(1001L, 1002L, 1003L), times)
        assertNull(run { send.insertMessage(msg("m5", "u-new"), 1000, false) })
        assertEquals(4, run { store.messages("u-new") }.size)
        assertEquals(1, room.pendingSendCount)
    }

    @Test
    fun missingChatsAreCreatedExistingOnesLeftAsTheyAre() {
        val created = run { NOTIFIED_REGISTER_USER().createChatRoom("Hiking club") }
        assertEquals("Hiking club", client.getChatName(created.chatId))
        assertEquals("Hiking club", run { send.createChatIfNotExists(created.chatId, null, 5) }.name)
        run { store.getOrInsert(ChatStore.Entry("c-old", "Old name", 1)) }
        val bgm = NOTIFIED_UPDATE_CHATROOMBGM(store)
        assertEquals("Old name", run { bgm.createChatIfNotExists(9, "c-old") }.name)
        val unnamed = run { bgm.createChatIfNotExists(9, "c-unknown") }
        assertNull(unnamed.name)
        assertSame(unnamed, run { store.find("c-unknown") })

        val invite = NOTIFIED_INVITE_INTO_CHAT(store)
        assertTrue(run { invite.createFakeChat("c-inv", null, "u-aki", "Aki", 77) })
        val fake = run { store.find("c-inv") }!!
        assertEquals(listOf("Aki", "u-aki", true), listOf(fake.name, fake.inviter, fake.fake))
        assertEquals("u-aki", run { store.members("c-inv") }.single().userId)
        assertEquals(77L, run { store.room("c-inv") }.lastActivityTime)
        assertFalse(run { invite.createFakeChat("c-old", "Other", "u-ben", null, 78) })
        assertEquals("Old name", run { store.find("c-old") }!!.name)
    }

    @Test
    fun combinationStickerIdIsRestoredLocallyOrFromTheServer() {
        run { stickers.save(StickerInfo("k-local", "id-7")); stickers.save(StickerInfo("k-remote", null)) }
        client.combinationStickerIds["k-remote"] = "id-9"
        val pending = msg("m-stk", "u-stk").apply { contentMetadata[ChatStore.STICKER_KEY] = "k-remote" }
        run { store.insertMessage(pending) }
        assertEquals("id-9", run { suspendCoroutineUninterceptedOrReturn<Any?> { send.restoreLocalCombinationStickerId("k-remote", it, true) } })
        assertEquals("id-9", pending.contentMetadata[ChatStore.STICKER_ID])
        assertEquals("id-9", run { stickers.find("k-remote") }!!.id)
        assertEquals("id-7", execute("k-local", false))
        assertNull(execute("k-unknown", true))
        run { stickers.save(StickerInfo("k-unsaved", null)) }
        client.combinationStickerIds["k-unsaved"] = "id-10"
        assertNull(execute("k-unsaved", false))
        assertNull(run { suspendCoroutineUninterceptedOrReturn<Any?> { send.restoreLocalCombinationStickerId("k-unknown", it, true) } })
    }

    @Test
    fun squareMessageIsSentThenStoredUnderTheServersId() {
        val sent = run { send.sendSquareMessage("sq-1", msg("local", null, 5)) }
        assertTrue(sent.id.startsWith("s"))
        assertSame(sent, run { store.messages("sq-1") }.single())
    }

    @Test
    fun leavingARoomDeletesItWithItsMessagesAndMembers() {
        run {
            store.getOrInsert(ChatStore.Entry("r-leave", "Room", 1))
            store.insertMessage(msg("m-r1", "r-leave", 1))
            store.addMember("r-leave", ChatMember("u-1", "One"))
            store.insertMessage(msg("m-keep", "r-other", 1))
        }
        val leave = LEAVE_ROOM(store)
        assertTrue(run { leave.deleteRoom("r-leave") })
        assertNull(run { store.find("r-leave") })
        assertTrue(run { store.messages("r-leave") + store.members("r-leave") }.isEmpty())
        assertEquals(1, run { store.messages("r-other") }.size)
        assertFalse(run { leave.deleteRoom("r-leave") })
    }

    private fun byPhone(register: NOTIFIED_REGISTER_USER, number: String) =
        run { suspendCoroutineUninterceptedOrReturn<Any?> { register.registerUserByPhoneNumber(number, "81", it, false) } }

    @Test
    fun addressBookSyncRetriesFailedLookups() {
        val book = NOTIFIED_REGISTER_USER.Companion
        val register = NOTIFIED_REGISTER_USER()
        client.usersByPhone["+8190111"] = "u-aki"
        assertEquals("u-aki", byPhone(register, "90111"))
        assertEquals("u-aki", book.userIdOf("+8190111"))
        assertNull(byPhone(register, "+8190999"))

        book.put("+8190222", null)
        client.usersByPhone["+8190222"] = "u-ben"
        client.failures.add(TTransportException("reset"))
        assertTrue(run { register.syncAddressBookWithRetry("tok-1") })
        assertEquals("u-ben", book.userIdOf("+8190222"))
        assertEquals("tok-1", book.syncToken)
        repeat(NOTIFIED_REGISTER_USER.MAX_RETRIES + 1) { client.failures.add(TTransportException("down")) }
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
        fun op(id: String?, revision: Long) = Operation(OperationType.NOTIFIED_REDIRECT).apply { mainParam = id; this.revision = revision }
        assertSame(work, run { update.handleOperationForMultiProfile(op("p-work", 5)) })
        assertEquals(5L, profiles["p-work"]!!.revision)
        client.subProfiles["p-work"] = office
        assertSame(work, run { update.handleOperationForMultiProfile(op("p-work", 4)) })
        assertNull(run { update.handleOperationForMultiProfile(op(null, 6)) })
        assertSame(office, run { update.handleOperationForMultiProfile(op("p-work", 6)) })
    }

    @Test
    fun receivedMessageIsInsertedOrUpdatedAndItsContentSynced() {
        val receive = RECEIVE_MESSAGE(store)
        assertTrue(run { receive.insertOrUpdateMessageToLocalDatabase(msg("m-in", null), "u-from", 300) })
        val room = run { store.room("u-from") }
        assertEquals(1, room.unreadCount)
        assertEquals(300L, room.lastMessage.createdTime)
        val edited = msg("m-in", "u-from", 300).apply { text = "edited" }
        assertFalse(run { receive.insertOrUpdateMessageToLocalDatabase(edited, "u-from", 301) })
        assertEquals(listOf("edited"), run { store.messages("u-from") }.map { it.text })
        assertEquals(1, room.unreadCount)
        val synced = run { receive.syncMessageContent("u-from", "m-in", "IMAGE", null, "2048", "https://example.org/p.jpg") }!!
        assertEquals(mapOf("CONTENT_TYPE" to "IMAGE", "FILE_SIZE" to "2048", "PREVIEW_URL" to "https://example.org/p.jpg"), synced.contentMetadata)
        assertNull(run { receive.syncMessageContent("u-other", "m-in", "FILE", null, null, null) })
    }

    @Test
    fun joinedMemberIsAddedAndAnnounced() {
        val accept = NOTIFIED_ACCEPT_CHAT_INVITATION(RuntimeEnvironment.getApplication(), store)
        val op = Operation(OperationType.NOTIFIED_REDIRECT).apply { revision = 41; createdTime = 500 }
        val notice = run { accept.notifyUserAboutJoinedMember(op, "c-party", ChatMember("u-cy", "Cy")) }!!
        assertEquals(listOf("Cy joined the chat.", "u-cy", 500L), listOf(notice.text, notice.from, notice.createdTime))
        assertEquals("u-cy", run { store.members("c-party") }.single().userId)
        assertNull(run { accept.notifyUserAboutJoinedMember(op.apply { revision = 42 }, "c-party", ChatMember("u-di", "Di")) })
    }

    @Test
    fun serviceChatNotificationTextIsStoredAndShown() {
        val app = RuntimeEnvironment.getApplication()
        val service = UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT(app, store)
        assertFalse(run { service.updateToLocal(LocalChat("3 new coupons"), "svc-1") })
        run { store.getOrInsert(ChatStore.Entry("svc-1", "Shop", 1)) }
        assertTrue(run { service.updateToLocal(LocalChat("3 new coupons"), "svc-1") })
        assertEquals("3 new coupons", run { store.local("svc-1") }!!.notificationText)
        val state = UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT.NotificationState("svc-1")
        assertTrue(run { service.showNotification(state, 1234, "Shop") })
        assertTrue(state.posted)
        val shown = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(NotificationId.SERVICE_CHAT.primaryId))
        assertEquals(listOf("Shop", "3 new coupons"), listOf(shown.contentTitle, shown.contentText))
        assertFalse(run { service.showNotification(UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT.NotificationState("svc-none"), 1, "None") })
    }
}
