package jp.naver.line.androif.activity.group.member

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The member screen's settings, persisted by their log key; a snapshot of them goes with each event. */
class MemberSettingRepository(context: Context) {
    private val preferences = context.getSharedPreferences("group_member_settings", Context.MODE_PRIVATE)

    /** Every stored setting; a stored name that is no log key fails the read. */
    suspend fun getSettingsSnapshot(): Map<MemberLogConstants.LogParamKey, String> = withContext(Dispatchers.IO) {
        preferences.all.entries.associate { MemberLogConstants.LogParamKey.valueOf(it.key) to it.value.toString() }
    }
}
