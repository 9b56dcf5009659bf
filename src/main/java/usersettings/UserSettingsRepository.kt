package usersettings

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import usersetting.UserSetting

/** The user's settings, kept on disk; reads and writes run on the IO dispatcher. */
class UserSettingsRepository(context: Context) {
    private val preferences = context.getSharedPreferences("user_settings", Context.MODE_PRIVATE)

    suspend fun contains(setting: UserSetting): Boolean = withContext(Dispatchers.IO) { preferences.contains(setting.key) }

    /** Stores a time as a long and any other value (an on/off state) as its text. */
    suspend fun put(setting: UserSetting, value: Any): Boolean = withContext(Dispatchers.IO) {
        val editor = preferences.edit()
        if (value is Long) editor.putLong(setting.key, value) else editor.putString(setting.key, value.toString())
        editor.commit()
    }
}
