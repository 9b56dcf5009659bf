/*
 * Copies chat backup settings from the general key-value store into the shared preferences of
 * ChatBackupPreferences, then clears one entry from the cloud backup metadata file, as a coroutine
 * body that never suspends. The account name and the last auto-backup interval are always written,
 * while file size and date are written together or not at all. create makes a fresh copy with the
 * same repository and context, and invoke runs that copy's body at once.
 */
package app.upgrade.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.linecorp.line.settings.backuprestore.data.ChatBackupPreferences;

import di.ComponentLocator;

import jp.naver.line.androif.db.generalkv.dao.GeneralKey;
import jp.naver.line.androif.db.generalkv.dao.GeneralKeyValueDao;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import preferencefiles.PreferenceFile;

import preferences.SharedPreferencesProvider;

@DebugMetadata(c = "jp.naver.line.androif.upgrade.task.AppUpgradeTaskV12_13_0$migrateGeneralKeysForChatBackupToSharedPreferences$1", f = "AppUpgradeTaskV12_13_0.kt", l = {}, m = "invokeSuspend", v = 2)
public final class MigrateChatBackupKeysCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatBackupPreferences repository;
    public final Context context;

    public MigrateChatBackupKeysCoroutine(ChatBackupPreferences repository, Context context, Continuation<? super MigrateChatBackupKeysCoroutine> continuation) {
        super(2, (Continuation)continuation);
        this.repository = repository;
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure instead of starting normally.
        ResultKt.throwOnFailure(result);
        String accountName = GeneralKeyValueDao.getString(GeneralKey.BACKUP_CHAT_GOOGLE_ACCOUNT_NAME);
        // A missing account name is stored as an empty string rather than skipped.
        if (accountName == null) {
            accountName = "";
        }
        repository.setGoogleAccountName(accountName);
        long defaultValue = 0L;
        Long size = Long.valueOf(GeneralKeyValueDao.getLong(GeneralKey.BACKUP_CHAT_FILE_SIZE, defaultValue));
        // Zero is the default for a missing key, so any value not above it, negatives included,
        // counts as unrecorded: a size of 2048 with a date of 0 writes nothing.
        Long fileSize = size.longValue() > defaultValue ? size : null;
        Long date = Long.valueOf(GeneralKeyValueDao.getLong(GeneralKey.BACKUP_CHAT_FILE_DATE, defaultValue));
        Long fileDate = date.longValue() > defaultValue ? date : null;
        // The backup file info is only migrated when both size and date were recorded.
        if (fileSize != null && fileDate != null) {
            long sizeBytes = fileSize.longValue();
            long createdTime = fileDate.longValue();
            android.content.SharedPreferences.Editor editor = repository.getSharedPreferences().edit().putLong("backupFileSize", sizeBytes).putLong("backupFileCreatedTimeMillis", createdTime);
            Object lock = repository.lock;
            // Both longs go into one editor and are committed in a single synchronous write while
            // repository.lock is held.
            synchronized (lock) {
                editor.commit();
            }
        }
        int interval = GeneralKeyValueDao.getInt(GeneralKey.BACKUP_CHAT_AUTO_BACKUP_LAST_ENABLED_INTERVAL);
        String intervalKey = "lastEnabledAutoBackupInterval";
        android.content.SharedPreferences.Editor intervalEditor = repository.getSharedPreferences().edit();
        intervalEditor.putInt(intervalKey, interval);
        // The interval is written even when the key was never set, taking whatever getInt returns
        // for it, and this commit is not taken under the lock.
        intervalEditor.commit();
        SharedPreferencesProvider provider = ComponentLocator.get(this.context, SharedPreferencesProvider.KEY);
        String metadataKey = PreferenceFile.CLOUD_BACKUP_METADATA.key;
        SharedPreferences.Editor metadataEditor = SharedPreferencesProvider.getPreferences(provider, metadataKey).edit();
        metadataEditor.remove("expectedBackupSizeKey");
        // apply writes in the background instead of blocking like the commits above.
        metadataEditor.apply();
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation)new MigrateChatBackupKeysCoroutine(repository, context, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MigrateChatBackupKeysCoroutine)(Object)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
