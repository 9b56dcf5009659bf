/*
 * Builds a MessageDataManager bound to the square data source and its database. It wires in the
 * message cache, a deferred cache loader, settings, chat room and chat context helpers, and
 * components fetched from the context by key.
 */
package chathistory;

import android.content.Context;

import chatroom.ChatRoomHelper;

import chatsettings.ChatSettingsComponent;

import com.linecorp.square.v2.dao.chat.SquareChatTableAdapterImpl;

import component.ComponentFactory;
import component.NotificationUtil;

import database.DatabaseManager;

import java.util.Objects;

import jp.naver.line.androif.settings.SettingsDao;

import messagecache.MessageCache;
import messagecache.MessageCacheLoader;

import messaging.MessagingComponent;

import registry.LegacyComponentKeys;

import squarechat.SquareChatLocalDataSource;

import squareregistry.SquareComponentKeys;

public final class MessageDataManagerFactory extends ComponentFactory {
    /**
     * A single shared factory; create can be called on it once for each context.
     */
    public static final MessageDataManagerFactory instance = new MessageDataManagerFactory();

    @Override
    public final Object create(Context context) {
        DataSourceType square = DataSourceType.SQUARE;
        // requireNonNull throws if the square database is unavailable, so construction fails at
        // once rather than passing null on. The loader lambda defers MessageCacheLoader.load until
        // something calls it.
        return new MessageDataManager(context, square, Objects.requireNonNull(DatabaseManager.getDatabase(square.getDatabaseType())), MessageCache.getInstance(), () -> MessageCacheLoader.load(context), SettingsDao.INSTANCE_DEPRECATED, new ChatRoomHelper(context), new ChatContextHandler(context), NotificationUtil.get(context, MessagingComponent.KEY), NotificationUtil.get(context, LegacyComponentKeys.MESSAGE_STORE), NotificationUtil.get(context, ChatHistoryComponent.KEY), NotificationUtil.get(context, SquareComponentKeys.SQUARE_CHAT), new SquareChatLocalDataSource(NotificationUtil.get(context, SquareChatTableAdapterImpl.KEY)), NotificationUtil.get(context, ChatSettingsComponent.KEY));
    }
}
