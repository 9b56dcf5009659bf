/*
 * Looks up stored messages through one MessageQuery.Executor over the given database, turning rows
 * into MessageData with mappers that share a single RowReader. One lookup by key runs on the
 * calling thread. The suspending lookups each hand a lambda to withContext on the IO dispatcher
 * and resume the caller with its result.
 */
package chathistory;

import android.database.sqlite.SQLiteDatabase;

import chatcontent.ChatContentType;

import java.util.EnumSet;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.ranges.ClosedRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import messagedata.MessageData;
import messagedata.MessageKey;
import messagequery.MessageQuery;
import messagequery.MessageRowMappers;
import ordering.MessageOrder;

/** Searches the stored messages; the suspending searches run off the main thread. */
public final class MessageDataSearcher {
    /**
     * Built once in the constructor over the database passed in, and used by every query this
     * searcher runs.
     */
    public final MessageQuery.Executor queryExecutor;
    /**
     * One reader shared by every mapper this searcher creates.
     */
    public final MessageRowMappers.RowReader rowReader = new MessageRowMappers.RowReader();

    public MessageDataSearcher(SQLiteDatabase database) {
        this.queryExecutor = new MessageQuery.Executor(database);
    }

    /** Returns MessageData.EMPTY when no message has the key. */
    @SuppressWarnings("unchecked")
    public final MessageData getMessageData(MessageKey key) {
        // Runs on the calling thread. The cast assumes the MessageDataMapper yields MessageData
        // for each row.
        List<MessageData> found = (List<MessageData>) queryExecutor.execute(new MessageQuery.ByKey(key), new MessageRowMappers.MessageDataMapper(rowReader));
        // When more than one row matches the key, the first one the query returns is used.
        return found.isEmpty() ? MessageData.EMPTY : found.get(0);
    }

    public final Object getMessageData(MessageKey key, Continuation<? super MessageData> continuation) {
        // The same lookup as the blocking overload, but through MessageDataSearchLambda on the IO
        // dispatcher.
        return BuildersKt.withContext(Dispatchers.getIO(), new MessageDataSearchLambda(this, key, null), continuation);
    }

    public final Object getMessageDataWithFileContentType(long startTime, int limit, String fileContentType, Continuation<? super List<MessageData>> continuation) {
        // Passes startTime, limit and the file content type unchanged to
        // FileContentTypeMessageLambda, which runs on the IO dispatcher.
        return BuildersKt.withContext(Dispatchers.getIO(), new FileContentTypeMessageLambda(startTime, limit, fileContentType, this, null), continuation);
    }

    public final Object getMessageIdToCreatedTimeMap(String chatId, ClosedRange<MessageOrder.Position> range, Continuation<? super java.util.Map<String, Long>> continuation) {
        // The range of order positions and the chat id go to MessageIdToCreatedTimeLambda, and the
        // caller gets back its message id to created-time map.
        return BuildersKt.withContext(Dispatchers.getIO(), new MessageIdToCreatedTimeLambda(this, chatId, range, null), continuation);
    }

    public final Object getRecentMessagesWithSpecificContentTypes(String chatId, long startTime, int count, EnumSet<ChatContentType> types, Continuation<? super List<MessageData>> continuation) {
        // Runs RecentSpecificContentTypesLambda on the IO dispatcher with the chat, start time,
        // count and content types.
        return BuildersKt.withContext(Dispatchers.getIO(), new RecentSpecificContentTypesLambda(this, chatId, startTime, count, types, null), continuation);
    }

    /** Messages beyond the anchor message in the direction; without a known anchor, from the direction's end. */
    public final Object getMessagesWithSpecificContentTypes(String chatId, EnumSet<ChatContentType> types, String anchorId, MessageQuery.BySpecificContentTypes.Direction direction, Continuation<? super List<MessageData>> continuation) {
        // The anchor id, direction, chat and types all go to SpecificContentTypesMessagesLambda on
        // the IO dispatcher.
        return BuildersKt.withContext(Dispatchers.getIO(), new SpecificContentTypesMessagesLambda(anchorId, this, direction, chatId, types, null), continuation);
    }
}
