/*
 * Logs a view event under the NONFRIENDS_SETTING_TOAST name, carrying member and subprofile
 * metadata read from CreateNewGroupViewModel plus a settings snapshot. Each logEvent call reads
 * these values fresh and sends one ViewLogEvent.
 */
package ac8

import hf8.LogEvent
import ho3.LogCategory
import jp.naver.line.androif.activity.group.member.CreateNewGroupViewModel
import jp.naver.line.androif.activity.group.member.MemberLogConstants

/**
 * 単一レコード: 友だち追加トーストのCustomViewイベントログ
 *
 * @property viewModel CreateNewGroupViewModelインスタンス（ログメタデータ取得用）
 */
class LogAddFriendToastCustomViewEvent(
    private val viewModel: CreateNewGroupViewModel
) {
    suspend fun logEvent() {
        val recorder = viewModel.logEventRecorder
        val memberCount = viewModel.memberCount
        val subprofileCount = viewModel.getSubprofileCount()
        val subprofileEnabled = viewModel.isSubprofileSettingEnabled()
        val snapshot = viewModel.settingRepository.getSettingsSnapshot()

        // Snapshot entries are added last, so on a shared key the snapshot value replaces the one
        // set here; all values are strings, e.g. a count of 2 becomes "2" and an enabled flag
        // "true".
        val logParams = mapOf(
            MemberLogConstants.LogParamKey.USER_AMOUNT to memberCount.toString(),
            MemberLogConstants.LogParamKey.SUBPROFILE_AMOUNT to subprofileCount.toString(),
            MemberLogConstants.LogParamKey.SUBPROFILE_SETTING_STATUS to subprofileEnabled.toString(),
        ) + snapshot.toMap()

        recorder.eventLogger.log(
            LogEvent.ViewLogEvent(
                logContext = MemberLogConstants.logContext,
                logName = MemberLogConstants.LogEventName.NONFRIENDS_SETTING_TOAST,
                logCategory = LogCategory.ViewCategory.VIEW,
                logParams = logParams,
            )
        )
    }
}
