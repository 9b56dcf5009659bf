package jp.naver.line.androif.activity.services.viewmodel

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's persisted store of hidden service badges and of used services, most recent first. */
class ServiceListRepository(context: Context) {
    private val preferences = context.getSharedPreferences("service_list", Context.MODE_PRIVATE)

    suspend fun hideBadge(badgeId: String) {
        withContext(Dispatchers.IO) {
            preferences.edit().putStringSet(HIDDEN_BADGES, getHiddenBadgeIds() + badgeId).commit()
        }
    }

    fun getHiddenBadgeIds(): Set<String> = preferences.getStringSet(HIDDEN_BADGES, null).orEmpty().toSet()

    /** Puts the service first in the history; one used before moves up instead of repeating. */
    suspend fun saveHistory(serviceId: Int) {
        withContext(Dispatchers.IO) {
            val history = listOf(serviceId) + (getHistory() - serviceId)
            preferences.edit().putString(HISTORY, history.joinToString(",")).commit()
        }
    }

    fun getHistory(): List<Int> =
        preferences.getString(HISTORY, null).orEmpty().split(',').filter { it.isNotEmpty() }.map { it.toInt() }

    private companion object {
        const val HIDDEN_BADGES = "hidden_badges"
        const val HISTORY = "history"
    }
}
