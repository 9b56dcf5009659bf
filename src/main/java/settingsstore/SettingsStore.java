/*
 * Writes settings into the app's "settings" SharedPreferences file, each value under the name of
 * its SettingKey, through one shared instance.
 */
package settingsstore;

import android.content.Context;
import android.content.SharedPreferences;

import jp.naver.line.androif.LineApplication;

import settings.SettingKey;

/** The app's settings, persisted in SharedPreferences under each key's name. */
public final class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences() {
        return LineApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void putLong(SettingKey key, long value) {
        // apply() makes the value readable at once but writes to disk in the background, so the
        // write may not be finished when putLong returns.
        preferences().edit().putLong(key.name(), value).apply();
    }
}
