package messagequery;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.EnumSet;

import kotlin.ranges.LongRange;
import messagedata.MessageKey;
import thrift.ContentType;

/** A search of the message table: a where clause and the values it binds. */
public abstract class MessageQuery {
    final String where;
    final String[] args;

    MessageQuery(String where, Object... values) {
        this.where = where;
        this.args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
    }

    /** The types as one value for "instr(?, ',' || content_type || ',')". */
    static String typeList(EnumSet<ContentType> types) {
        StringBuilder list = new StringBuilder(",");
        for (ContentType type : types) {
            list.append(type.getValue()).append(',');
        }
        return list.toString();
    }

    public static final class ByKey extends MessageQuery {
        public ByKey(MessageKey key) {
            super(key.column + " = ?", key.value);
        }
    }

    /** File messages of a file content type from startTime on, oldest first, at most limit. */
    public static final class ByFileContentType extends MessageQuery {
        public ByFileContentType(int limit, long startTime, String fileContentType) {
            super("content_type = ? AND file_content_type = ? AND created_time >= ? ORDER BY created_time, id LIMIT ?",
                    ContentType.FILE.getValue(), fileContentType, startTime, limit);
        }
    }

    /** A chat's messages created within the range, both ends included. */
    public static final class IdToCreatedTimeInRange extends MessageQuery {
        public IdToCreatedTimeInRange(String chatId, LongRange range) {
            super("chat_id = ? AND created_time BETWEEN ? AND ? ORDER BY created_time, id", chatId, range.getFirst(), range.getLast());
        }
    }

    /** A chat's messages of the types from startTime on, newest first, at most count. */
    public static final class RecentBySpecificContentTypes extends MessageQuery {
        public RecentBySpecificContentTypes(String chatId, long startTime, int count, EnumSet<ContentType> types) {
            super("chat_id = ? AND created_time >= ? AND instr(?, ',' || content_type || ',') > 0 ORDER BY created_time DESC, id DESC LIMIT ?",
                    chatId, startTime, typeList(types), count);
        }
    }

    /** A chat's messages of the types beyond the boundary in the direction, nearest first. */
    public static final class BySpecificContentTypes extends MessageQuery {
        public BySpecificContentTypes(String chatId, EnumSet<ContentType> types, Boundary boundary, Direction direction) {
            super("chat_id = ? AND instr(?, ',' || content_type || ',') > 0 AND (created_time " + direction.operator
                            + " ? OR (created_time = ? AND id " + direction.operator + " ?)) ORDER BY created_time "
                            + direction.order + ", id " + direction.order,
                    chatId, typeList(types), boundary.timestamp, boundary.timestamp, boundary.id);
        }

        /** A place between messages: a created time and, among messages of that time, an id. */
        public static final class Boundary {
            public final long timestamp;
            public final String id;

            public Boundary(long timestamp, String id) {
                this.timestamp = timestamp;
                this.id = id;
            }
        }

        public enum Direction {
            BEFORE("<", "DESC", Long.MAX_VALUE),
            AFTER(">", "ASC", Long.MIN_VALUE);

            final String operator;
            final String order;
            private final long infinity;

            Direction(String operator, String order, long infinity) {
                this.operator = operator;
                this.order = order;
                this.infinity = infinity;
            }

            /** The boundary past every message in this direction. */
            public Boundary getInfinityBoundary() {
                return new Boundary(infinity, "");
            }
        }
    }

    /** Runs queries on the message table. */
    public static final class Executor {
        private final SQLiteDatabase database;

        public Executor(SQLiteDatabase database) {
            this.database = database;
        }

        public Object execute(MessageQuery query, MessageRowMappers.Mapper mapper) {
            try (Cursor cursor = database.rawQuery("SELECT * FROM message WHERE " + query.where, query.args)) {
                return mapper.map(cursor);
            }
        }
    }
}
