package chatdata

import chatlocal.LocalChat
import chatmember.ChatMember
import chatroom.ChatRoom
import jp.naver.line.androif.util.onIo
import talkservice.Message

/**
 * The app's local chat store: chats, their chat-list rows, members, messages (by id) and
 * device-only settings. Its calls run on the IO dispatcher.
 */
class ChatStore {
    /** A chat. A fake chat stands for an invitation not accepted yet. */
    class Entry @JvmOverloads constructor(
        @JvmField val chatId: String,
        @JvmField var name: String?,
        @JvmField val createdTime: Long,
        @JvmField val inviter: String? = null,
        @JvmField val fake: Boolean = false,
    )

    private val chats = HashMap<String, Entry>()
    private val rooms = HashMap<String, ChatRoom>()
    private val members = HashMap<String, MutableList<ChatMember>>()
    private val messages = LinkedHashMap<String, Message>()
    private val locals = HashMap<String, LocalChat>()

    private suspend fun <T> io(block: () -> T): T = onIo { synchronized(this, block) }

    suspend fun find(chatId: String): Entry? = io { chats[chatId] }

    suspend fun getOrInsert(entry: Entry): Entry = io { chats.getOrPut(entry.chatId) { entry } }

    suspend fun save(entry: Entry): Entry = io { entry.also { chats[it.chatId] = it } }

    /** Removes the chat with its chat-list row and settings; returns it, or null if there was none. */
    suspend fun delete(chatId: String): Entry? = io {
        rooms.remove(chatId)
        locals.remove(chatId)
        chats.remove(chatId)
    }

    suspend fun room(chatId: String): ChatRoom = io { rooms.getOrPut(chatId) { ChatRoom(chatId) } }

    suspend fun members(chatId: String): List<ChatMember> = io { members[chatId].orEmpty().toList() }

    /** Adds member to the chat unless it has a member with that user id; returns the chat's member. */
    suspend fun addMember(chatId: String, member: ChatMember): ChatMember = io {
        val list = members.getOrPut(chatId) { ArrayList() }
        list.firstOrNull { it.userId == member.userId } ?: member.also { list.add(it) }
    }

    suspend fun deleteMembers(chatId: String): Int = io { members.remove(chatId)?.size ?: 0 }

    fun hasMessage(id: String): Boolean = synchronized(this) { id in messages }

    /** Inserts message unless its id is taken; returns it when inserted. */
    suspend fun insertMessage(message: Message): Message? = io { insert(message, false) }

    /** Inserts message unless its id is taken or its chat has a message at the same time; returns it when inserted. */
    suspend fun insertMessageAtFreeTime(message: Message): Message? = io { insert(message, true) }

    private fun insert(message: Message, timeMustBeFree: Boolean): Message? {
        val taken = message.id in messages || timeMustBeFree && messages.values.any { it.to == message.to && it.createdTime == message.createdTime }
        return if (taken) null else message.also { messages[it.id] = it }
    }

    /** Replaces the message with message's id; returns message, or null if there was none. */
    suspend fun updateMessage(message: Message): Message? = io { if (message.id in messages) message.also { messages[it.id] = it } else null }

    suspend fun messages(chatId: String): List<Message> = io { messages.values.filter { it.to == chatId } }

    suspend fun deleteMessages(chatId: String): Boolean = io { messages.values.removeAll { it.to == chatId } }

    /** Shows a received message as its chat's last, unread one. */
    suspend fun receive(message: Message): ChatRoom = io {
        rooms.getOrPut(message.to) { ChatRoom(message.to) }.apply {
            lastMessage = message
            unreadCount++
        }
    }

    /** Adds content details to a message of the chat; returns it, or null if the chat has no such message. */
    suspend fun updateContent(chatId: String, messageId: String, content: Map<String, String>): Message? = io {
        messages[messageId]?.takeIf { it.to == chatId }?.apply { contentMetadata.putAll(content) }
    }

    /** Gives the messages carrying a combination sticker's key its restored id; returns how many. */
    suspend fun fillStickerId(stickerKey: String, stickerId: String): Int = io {
        messages.values.filter { it.contentMetadata[STICKER_KEY] == stickerKey }.onEach { it.contentMetadata[STICKER_ID] = stickerId }.size
    }

    suspend fun local(chatId: String): LocalChat? = io { locals[chatId] }

    suspend fun saveLocal(chatId: String, local: LocalChat): LocalChat = io { local.also { locals[chatId] = it } }

    companion object {
        const val STICKER_KEY = "STICKER_KEY"
        const val STICKER_ID = "STICKER_ID"
    }
}
