package messagecache;

import android.content.Context;

/** Loads the message cache: hands back the shared cache. */
public final class MessageCacheLoader {
    public static MessageCache load(Context context) {
        return MessageCache.getInstance();
    }
}
