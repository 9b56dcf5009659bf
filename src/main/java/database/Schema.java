/*
 * Wraps table and column names for building SQLite updates. A Column renders itself as a where
 * clause with one placeholder, and an Updater gathers column values for one table, then writes
 * them to the rows its selection matches.
 */
package database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** Names of tables and columns, and updates written through them. */
public final class Schema {
    public static final class Column {
        public final String name;

        public Column(String name) {
            this.name = name;
        }

        /**
         * Gives, for example, "chat_id = ?"; the caller passes the matching value as the single
         * selection argument.
         */
        public String toSelection() {
            return name + " = ?";
        }
    }

    public static final class Table {
        public final String name;

        public Table(String name) {
            this.name = name;
        }

        /**
         * selection and selectionArgs are set directly before execute; left null, the update
         * applies to every row of the table.
         */
        public static final class Updater {
            private final Table table;
            private final SQLiteDatabase database;
            private final ContentValues values = new ContentValues();
            public String selection;
            public String[] selectionArgs;

            public Updater(Table table, SQLiteDatabase database) {
                this.table = table;
                this.database = database;
            }

            /**
             * Returns this so that puts can be chained; putting the same column twice keeps the
             * later value.
             */
            public Updater put(Column column, int value) {
                values.put(column.name, value);
                return this;
            }

            /** Returns the number of rows updated. */
            public int execute() {
                return database.update(table.name, values, selection, selectionArgs);
            }
        }
    }
}
