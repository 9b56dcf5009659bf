/*
 * Writes a chat's announcement view status into the chat table of the square database, from a
 * coroutine block with no suspension point. invokeSuspend reads the manager's square chat data
 * source, skips thread-category chats, and issues an UPDATE that sets the status column on rows
 * whose chat ID column matches. It returns Unit after the write or the skip, and null when the
 * manager has no data source.
 */
package chathistory;

import android.database.sqlite.SQLiteDatabase;

import com.linecorp.square.chat.SquareChatCategory;
import com.linecorp.square.chat.SquareChatUtils;
import com.linecorp.square.v2.db.scheme.chat.SquareChatSchema;

import database.DatabaseManager;
import database.DatabaseType;
import database.Schema;

import kotlinx.coroutines.CoroutineScope;

import squarechat.SquareChatLocalDataSource;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "jp.naver.line.androif.chathistory.MessageDataManager$updateAnnouncementViewStatus$2", f = "MessageDataManager.kt", l = {}, m = "invokeSuspend", v = 2)
public final class AnnouncementViewStatusLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String chatId;
    public final MessageDataManager manager;
    public final int status;

    public AnnouncementViewStatusLambda(MessageDataManager messageDataManager, String chatId, int status, Continuation<? super AnnouncementViewStatusLambda> continuation) {
        super(2, (Continuation) continuation);
        this.manager = messageDataManager;
        this.chatId = chatId;
        this.status = status;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AnnouncementViewStatusLambda(this.manager, this.chatId, this.status, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AnnouncementViewStatusLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SquareChatLocalDataSource dataSource = this.manager.squareChatDataSource;
        // With no data source nothing is written and null, not Unit, is returned, so callers can
        // tell the two outcomes apart.
        if (dataSource != null) {
            String chatId = this.chatId;
            // Thread chats keep no announcement view status
            if (SquareChatUtils.getCategory(chatId) != SquareChatCategory.THREAD) {
                // Throws NullPointerException if the data source has no table adapter, even though
                // the write below does not go through the adapter.
                dataSource.tableAdapter.getClass();
                SQLiteDatabase database = DatabaseManager.getDatabase(DatabaseType.SQUARE);
                Schema.Table table = SquareChatSchema.TABLE;
                table.getClass();
                // The updater starts out targeting the whole table; the selection and its single
                // argument below narrow it to one chat, e.g. chatId "c1" is bound as the only
                // argument.
                Schema.Table.Updater updater = new Schema.Table.Updater(table, database);
                updater.put(SquareChatSchema.ANNOUNCEMENT_VIEW_STATUS, this.status);
                updater.selection = SquareChatSchema.CHAT_ID.toSelection();
                updater.selectionArgs = new String[]{chatId};
                updater.execute();
            }
            // Thread chats also reach this return without any write, so Unit alone does not mean a
            // row changed.
            return Unit.INSTANCE;
        }
        return null;
    }
}
