package upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** A step the app takes once when it starts after an upgrade to the version that brought it. */
public interface AppUpgradeTask {
    void onPreUpgradeApp(Context context);

    void onPostUpgradeApp(Context context);

    void onUpgradeDatabase(Context context, SQLiteDatabase database);
}
