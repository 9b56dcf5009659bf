/*
 * Supplies a chat repository that wraps a square-chat table adapter. Each get call asks
 * DatabaseManager for the square database, then builds a new adapter and a new repository, so this
 * class keeps no instance between calls. KEY builds a component without using its Context.
 */
package chathistory;

import android.content.Context;

import com.linecorp.square.v2.dao.chat.SquareChatTableAdapterImpl;

import component.ComponentFactory;

import database.DatabaseManager;
import database.DatabaseType;

import java.util.function.Supplier;

/** Hands out the chat repository over the square database as it stands at each call. */
public final class ChatHistoryComponent implements Supplier<ChatHistoryComponent.ChatRepository> {
    public static final ComponentFactory<ChatHistoryComponent> KEY = new ComponentFactory<ChatHistoryComponent>() {
        @Override
        public ChatHistoryComponent create(Context context) {
            return new ChatHistoryComponent();
        }
    };

    @Override
    public ChatRepository get() {
        // A new repository on every call, so two callers never share one repository object.
        return new ChatRepository(new SquareChatTableAdapterImpl(DatabaseManager.getDatabase(DatabaseType.SQUARE)));
    }

    public static final class ChatRepository {
        public final SquareChatTableAdapterImpl dao;

        ChatRepository(SquareChatTableAdapterImpl dao) {
            this.dao = dao;
        }
    }
}
