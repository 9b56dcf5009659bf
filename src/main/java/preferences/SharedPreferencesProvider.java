/*
 * Wraps a Context so that preference files can be opened by their file key; the private
 * constructor is reached only through KEY.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import di.ComponentLocator;

/** Opens the app's preference files by their key. */
public final class SharedPreferencesProvider {
    public static final ComponentLocator.Key<SharedPreferencesProvider> KEY = SharedPreferencesProvider::new;

    private final Context context;

    private SharedPreferencesProvider(Context context) {
        this.context = context;
    }

    /**
     * Always opens in MODE_PRIVATE, and the same fileKey always gives the same file, e.g.
     * PreferenceFile.CLOUD_BACKUP_METADATA.key.
     */
    public static SharedPreferences getPreferences(SharedPreferencesProvider provider, String fileKey) {
        return provider.context.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
    }
}
