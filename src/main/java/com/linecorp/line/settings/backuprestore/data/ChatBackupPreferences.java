package com.linecorp.line.settings.backuprestore.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The chat-backup settings: the Google account, the last backup file and the auto-backup interval. */
public final class ChatBackupPreferences {
    /** Held while writing values that belong together. */
    public final Object lock = new Object();
    private final Context context;

    public ChatBackupPreferences(Context context) {
        this.context = context;
    }

    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences("chat_backup", Context.MODE_PRIVATE);
    }

    public void setGoogleAccountName(String accountName) {
        synchronized (lock) {
            getSharedPreferences().edit().putString("googleAccountName", accountName).commit();
        }
    }
}
