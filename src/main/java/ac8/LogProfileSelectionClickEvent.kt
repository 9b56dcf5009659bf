/*
 * Logs a click with buttonAction SELECT_PROFILE under the INDIVIDUAL_SETTING_DROPDOWN name, with
 * member and subprofile metadata and a settings snapshot. logEvent is a suspend function, reads
 * every value at call time and emits one ClickLogEvent.
 */
package ac8

import hf8.LogEvent
import jp.naver.line.androif.activity.group.member.CreateNewGroupViewModel
import jp.naver.line.androif.activity.group.member.MemberLogConstants

/**
 * 単一レコード: プロフィール選択クリック（プロフィール選択ボタン）イベント
 *
 * @property viewModel CreateNewGroupViewModelインスタンス（ログメタデータ取得用）
 */
class LogProfileSelectionClickEvent(
    private val viewModel: CreateNewGroupViewModel
) {
    suspend fun logEvent() {
        val recorder = viewModel.logEventRecorder
        val memberCount = viewModel.memberCount
        val subprofileCount = viewModel.getSubprofileCount()
        val subprofileEnabled = viewModel.isSubprofileSettingEnabled()
        val snapshot = viewModel.settingRepository.getSettingsSnapshot()

        // Values become strings before logging, e.g. 0 subprofiles gives "0"; snapshot entries
        // override any equal key set here.
        val logParams = mapOf(
            MemberLogConstants.LogParamKey.USER_AMOUNT to memberCount.toString(),
            MemberLogConstants.LogParamKey.SUBPROFILE_AMOUNT to subprofileCount.toString(),
            MemberLogConstants.LogParamKey.SUBPROFILE_SETTING_STATUS to subprofileEnabled.toString(),
        ) + snapshot.toMap()

        // The same logName is used by the dropdown view event; this record differs by being a
        // ClickLogEvent with a button action.
        recorder.eventLogger.log(
            LogEvent.ClickLogEvent(
                logContext = MemberLogConstants.logContext,
                logName = MemberLogConstants.LogEventName.INDIVIDUAL_SETTING_DROPDOWN,
                buttonAction = MemberLogConstants.LogButtonAction.SELECT_PROFILE,
                logParams = logParams,
            )
        )
    }
}
