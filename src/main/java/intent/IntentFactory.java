package intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Builds the intents that start the app's screens. */
public final class IntentFactory {
    private IntentFactory() {
    }

    /**
     * An intent for the activity class; started from a context that is no activity, it opens a new
     * task.
     */
    public static Intent create(Context startingContext, Context packageContext, Class<?> activityClass) {
        Intent intent = new Intent(packageContext, activityClass);
        if (!(startingContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
