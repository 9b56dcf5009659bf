/*
 * After the app is upgraded, runs one coroutine that moves chat-backup values into
 * ChatBackupPreferences; the pre-upgrade and database hooks do nothing.
 */
package app.upgrade.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.linecorp.line.settings.backuprestore.data.ChatBackupPreferences;

import upgrade.AppUpgradeTask;
import upgrade.AppUpgradeTasks;

/** Moves the chat-backup values from the general key-value store into the chat-backup preferences. */
public final class AppUpgradeTaskV12_13_0 implements AppUpgradeTask {
    @Override
    public void onPreUpgradeApp(Context context) {
    }

    @Override
    public void onPostUpgradeApp(Context context) {
        migrateGeneralKeysForChatBackupToSharedPreferences(context);
    }

    @Override
    public void onUpgradeDatabase(Context context, SQLiteDatabase database) {
    }

    private void migrateGeneralKeysForChatBackupToSharedPreferences(Context context) {
        // The coroutine is given a new ChatBackupPreferences over this context and is run through
        // AppUpgradeTasks.runToEnd.
        AppUpgradeTasks.runToEnd(new MigrateChatBackupKeysCoroutine(new ChatBackupPreferences(context), context, null));
    }
}
