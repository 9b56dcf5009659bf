/*
 * Turns the rows of a message query's Cursor into results. RowReader builds one MessageData from
 * the current row, and each Mapper subclass walks the cursor with that shared reader, collecting
 * either a list or an id-to-time map. Mappers start from the cursor's current position, stop past
 * its last row, and never close it.
 */
package messagequery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import messagedata.MessageData;

/** Turn the rows of a message query into results. */
public final class MessageRowMappers {
    /** Reads one message row. */
    public static final class RowReader {
        /**
         * Columns are looked up by name for every row, so their order in the query does not
         * matter; a missing column makes getColumnIndexOrThrow throw.
         */
        public MessageData read(Cursor c) {
            return new MessageData(c.getString(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("chat_id")),
                    c.getLong(c.getColumnIndexOrThrow("created_time")), c.getInt(c.getColumnIndexOrThrow("content_type")),
                    c.getString(c.getColumnIndexOrThrow("file_content_type")), c.getString(c.getColumnIndexOrThrow("text")));
        }
    }

    public abstract static class Mapper {
        final RowReader reader;

        Mapper(RowReader reader) {
            this.reader = reader;
        }

        abstract Object map(Cursor cursor);
    }

    /** The rows as a list of MessageData, in query order. */
    public static final class MessageDataMapper extends Mapper {
        public MessageDataMapper(RowReader reader) {
            super(reader);
        }

        @Override
        List<MessageData> map(Cursor cursor) {
            List<MessageData> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                list.add(reader.read(cursor));
            }
            return list;
        }
    }

    /** The rows as message id to created time, in query order. */
    public static final class IdToCreatedTimeMapper extends Mapper {
        public IdToCreatedTimeMapper(RowReader reader) {
            super(reader);
        }

        @Override
        Map<String, Long> map(Cursor cursor) {
            // With a repeated id, the later row's time wins but the key keeps its first row's
            // place, e.g. rows a:5, b:6, a:7 give {a=7, b=6}.
            Map<String, Long> map = new LinkedHashMap<>();
            while (cursor.moveToNext()) {
                MessageData message = reader.read(cursor);
                map.put(message.id, message.timestamp);
            }
            return map;
        }
    }
}
