package registry;

import android.content.Context;

import chathistory.MessageDataSearcher;

import component.ComponentFactory;

import database.DatabaseManager;
import database.DatabaseType;

/** Keys of components the older parts of the app look up. */
public final class LegacyComponentKeys {
    /** The message store, searched through a MessageDataSearcher. */
    public static final ComponentFactory<MessageDataSearcher> MESSAGE_STORE = new ComponentFactory<MessageDataSearcher>() {
        @Override
        public MessageDataSearcher create(Context context) {
            return new MessageDataSearcher(DatabaseManager.getDatabase(DatabaseType.SQUARE));
        }
    };
}
