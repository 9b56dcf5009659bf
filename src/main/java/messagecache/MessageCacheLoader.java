package messagecache;

import android.content.Context;

/** Loads the message cache. Chats' messages enter it as they are read, so loading hands back the shared cache. */
public final class MessageCacheLoader {
    public static MessageCache load(Context context) {
        return MessageCache.getInstance();
    }
}
