/*
 * Stand-in for the voice-room (IxleFen) server, which can't be had here. It keeps the rooms in
 * memory (one per chat mid: members and roles, speak requests, pending invitations,
 * subscriptions, an event log) and answers every call from that state on the IO dispatcher; each
 * call first yields, as a round trip to the server would, so it always suspends. An unknown room
 * fails with the server's exception type.
 */
package ixlefenserver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.apache.thrift.TException

class IxleFenServer private constructor() {
    private class Room(val id: String, val squareMid: String, val chatMembers: Set<String>) {
        val roles = LinkedHashMap<String, String>()
        val speakRequests = LinkedHashSet<String>()
        val invitations = LinkedHashMap<String, String>()
        val subscriptions = LinkedHashSet<String>()
        val events = ArrayList<String>()

        fun log(vararg parts: String) {
            events.add(parts.joinToString(":"))
        }

        fun remove(mid: String) {
            roles.remove(mid); speakRequests.remove(mid); invitations.remove(mid); subscriptions.remove(mid)
            log("KICK_OUT", mid)
        }
    }

    private val rooms = HashMap<String, Room>()

    /** Opens the voice room of a chat with its host; no call of the app does this, a run does. */
    fun openRoom(chatMid: String, squareMid: String, hostMid: String, chatMembers: Collection<String>) =
        synchronized(rooms) {
            val room = Room("R" + (rooms.size + 1), squareMid, chatMembers.toSet())
            room.roles[hostMid] = HOST
            rooms[chatMid] = room
        }

    private suspend fun <T> call(chatMid: String, block: Room.() -> T): T {
        yield()
        return withContext(Dispatchers.IO) {
            synchronized(rooms) { (rooms[chatMid] ?: throw TException("no voice room for chat $chatMid")).block() }
        }
    }

    suspend fun joinIxleFen(chatMid: String, mid: String, requestToSpeak: Boolean, historyCount: Int) =
        call(chatMid) {
            roles.putIfAbsent(mid, LISTENER)
            subscriptions.add(mid)
            log("JOIN", mid)
            if (requestToSpeak && speakRequests.add(mid)) log("REQUEST_TO_SPEAK", mid)
            ArrayList(events.takeLast(historyCount))
        }

    /** A member who asked to speak becomes a speaker; any other member gets an invitation. */
    suspend fun inviteToSpeak(chatMid: String, mids: List<String>) = call(chatMid) {
        val invited = ArrayList<String>()
        for (mid in mids.filter { it in roles }) {
            if (speakRequests.remove(mid)) {
                roles[mid] = SPEAKER
                log("SPEAKER", mid)
            } else {
                invitations[mid] = SPEAKER
                log("INVITE_TO_SPEAK", mid)
            }
            invited.add(mid)
        }
        invited
    }

    suspend fun inviteToListen(chatMid: String, mids: List<String>) = call(chatMid) {
        for (mid in mids.filter { it in roles }) {
            roles[mid] = LISTENER
            invitations.remove(mid)
            log("LISTENER", mid)
        }
    }

    suspend fun inviteToChangeRole(chatMid: String, mids: List<String>, role: String) = call(chatMid) {
        for (mid in mids.filter { it in roles }) {
            roles[mid] = role
            log("ROLE", mid, role)
        }
    }

    suspend fun rejectSpeakers(chatMid: String, mids: List<String>) = call(chatMid) {
        for (mid in mids.filter { speakRequests.remove(it) }) log("REJECT_SPEAKER", mid)
    }

    suspend fun rejectToSpeak(chatMid: String, mid: String, inviterMid: String) = call(chatMid) {
        if (invitations.remove(mid) != null) log("REJECT_TO_SPEAK", mid, inviterMid)
    }

    suspend fun cancelToSpeak(chatMid: String, mid: String) = call(chatMid) {
        if (speakRequests.remove(mid)) log("CANCEL_TO_SPEAK", mid)
    }

    suspend fun kickOut(chatMid: String, mids: List<String>) = call(chatMid) {
        mids.filter { it in roles }.forEach { remove(it) }
    }

    suspend fun kicOutNonMembers(chatMid: String) = call(chatMid) {
        roles.keys.filter { it !in chatMembers && roles[it] != HOST }.forEach { remove(it) }
    }

    suspend fun removeIxleFenSubscription(chatMid: String, mid: String) = call(chatMid) {
        if (subscriptions.remove(mid)) log("UNSUBSCRIBE", mid)
    }

    /** The events after the position a sync token names (none: from the start), at most count (0: all). */
    suspend fun fetchIxleFenEvents(chatMid: String, syncToken: String?, count: Int) = call(chatMid) {
        val after = events.drop(syncToken?.toInt() ?: 0)
        ArrayList(if (count > 0) after.take(count) else after)
    }

    suspend fun getIxleFenSpeakersForNonMember(chatMid: String) = call(chatMid) {
        roles.filterValues { it == HOST || it == SPEAKER }.keys.toList()
    }

    suspend fun getSquareMidByChatMid(chatMid: String) = call(chatMid) { squareMid }

    suspend fun getIxleFenInvitationUrl(chatMid: String) = call(chatMid) { "ixlefen://room/$id" }

    suspend fun getIxleFenInvitationTicket(chatMid: String, inviterMid: String, role: String) = call(chatMid) {
        "$id.$role.$inviterMid.${events.size}"
    }

    companion object {
        const val HOST = "HOST"
        const val SPEAKER = "SPEAKER"
        const val LISTENER = "LISTENER"

        @JvmStatic
        val instance = IxleFenServer()
    }
}
