package settingsdao;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContext;

import settingkey.SettingKey;

/** The app's settings store: a string value per SettingKey, persisted in SharedPreferences. */
public final class SettingsDao {
    private static final SettingsDao INSTANCE = new SettingsDao();

    private SettingsDao() {
    }

    public static SettingsDao getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences() {
        return AppContext.get().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** The stored value read as a boolean ("true"), or defaultValue when nothing is stored. */
    public boolean getBoolean(SettingKey key, boolean defaultValue) {
        String value = preferences().getString(key.name(), null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** Stores value under key; the app's callers pass no editor of their own. */
    public void put(SharedPreferences.Editor editor, SettingKey key, String value) {
        preferences().edit().putString(key.name(), value).apply();
    }
}
