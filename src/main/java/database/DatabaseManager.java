package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.EnumMap;
import java.util.Map;

/** Opens the app's databases, creating their tables on first use. */
public final class DatabaseManager {
    private static Context context;
    private static final Map<DatabaseType, SQLiteDatabase> databases = new EnumMap<>(DatabaseType.class);

    /** Binds the databases to the application being started. */
    public static synchronized void init(Context application) {
        context = application;
        databases.clear();
    }

    /** Returns null before the application has started. */
    public static synchronized SQLiteDatabase getDatabase(DatabaseType type) {
        if (context == null) {
            return null;
        }
        return databases.computeIfAbsent(type, t -> new SQLiteOpenHelper(context, t.fileName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : t.schema) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase());
    }
}
