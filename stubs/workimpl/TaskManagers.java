/* Stand-in for the work library's (renamed) WorkManager.getInstance: one queue for the app. */
package workimpl;

import android.content.Context;

import work.TaskManager;

public final class TaskManagers {
    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager get(Context context) {
        return INSTANCE;
    }
}
