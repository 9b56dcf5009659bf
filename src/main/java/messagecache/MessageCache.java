/*
 * One process-wide map of the in-memory messages, keyed by chat id.
 */
package messagecache;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import messagedata.MessageData;

/** The messages held in memory, by chat id. */
public final class MessageCache {
    private static final MessageCache INSTANCE = new MessageCache();

    /**
     * ConcurrentHashMap takes no null key or value; the lists stored in it are whatever callers
     * put there.
     */
    public final Map<String, List<MessageData>> messages = new ConcurrentHashMap<>();

    public static MessageCache getInstance() {
        return INSTANCE;
    }
}
