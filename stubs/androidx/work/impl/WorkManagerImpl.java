/* Stand-in for androidx.work's WorkManagerImpl.getInstance (the work library isn't served): one queue for the app. */
package androidx.work.impl;

import android.content.Context;

import androidx.work.WorkManager;

public final class WorkManagerImpl {
    private static final WorkManager INSTANCE = new WorkManager();

    public static WorkManager getInstance(Context context) {
        return INSTANCE;
    }
}
