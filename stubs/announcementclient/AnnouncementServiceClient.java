/*
 * Stand-in for the announcement server behind FendeDexBo.client: the server can't be had here. It
 * keeps each chat's announcements in memory; a run posts them with addAnnouncement, and the
 * client's calls read and remove them. Removing one it doesn't have fails with TException.
 */
package announcementclient;

import fendedex.FendeDex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TException;

public class AnnouncementServiceClient {
    private static final AnnouncementServiceClient INSTANCE = new AnnouncementServiceClient();

    private final Map<String, ArrayList<FendeDex>> chats = new HashMap<>();
    private long lastSequence;

    public static AnnouncementServiceClient getInstance() {
        return INSTANCE;
    }

    /** Posts an announcement in the chat, as a chat member would from another device. */
    public synchronized FendeDex addAnnouncement(String chatId, int permission) {
        FendeDex announcement = new FendeDex(chatId, ++lastSequence, permission, FendeDex.AnnouncementStatus.NOT_READ.getValue());
        chats.computeIfAbsent(chatId, k -> new ArrayList<>()).add(0, announcement);
        return announcement;
    }

    /** The chat's announcements, newest first. */
    public synchronized ArrayList<FendeDex> getLatestAnnouncements(String chatId) {
        return new ArrayList<>(chats.getOrDefault(chatId, new ArrayList<>()));
    }

    public synchronized void removeAnnouncement(long sequence, String chatId) throws TException {
        ArrayList<FendeDex> list = chats.get(chatId);
        if (list == null || !list.removeIf(a -> a.sequence == sequence)) {
            throw new TException("no announcement " + sequence + " in chat " + chatId);
        }
    }
}
