/*
 * Logs a click on the OK button under the INDIVIDUAL_SETTING_POPUP name, attaching member count,
 * subprofile count, subprofile setting state and a settings snapshot from CreateNewGroupViewModel.
 * The values are read when logEvent runs, so calling it after the state changes logs the new
 * values.
 */
package ac8

import hf8.LogEvent
import jp.naver.line.androif.activity.group.member.CreateNewGroupViewModel
import jp.naver.line.androif.activity.group.member.MemberLogConstants

/**
 * 単一レコード: 確認ダイアログ OKクリックイベント
 *
 * @property viewModel CreateNewGroupViewModelインスタンス（ログメタデータ取得用）
 */
class LogConfirmationDialogConfirmClickEvent(
    private val viewModel: CreateNewGroupViewModel
) {
    suspend fun logEvent() {
        val recorder = viewModel.logEventRecorder
        val memberCount = viewModel.memberCount
        val subprofileCount = viewModel.getSubprofileCount()
        val subprofileEnabled = viewModel.isSubprofileSettingEnabled()
        val snapshot = viewModel.settingRepository.getSettingsSnapshot()

        // A duplicate key in the snapshot wins over the fixed entries because it is on the right
        // of +; a disabled setting is logged as "false".
        val logParams = mapOf(
            MemberLogConstants.LogParamKey.USER_AMOUNT to memberCount.toString(),
            MemberLogConstants.LogParamKey.SUBPROFILE_AMOUNT to subprofileCount.toString(),
            MemberLogConstants.LogParamKey.SUBPROFILE_SETTING_STATUS to subprofileEnabled.toString(),
        ) + snapshot.toMap()

        // Shares logName with the cancel click; buttonAction OK is the field that differs.
        recorder.eventLogger.log(
            LogEvent.ClickLogEvent(
                logContext = MemberLogConstants.logContext,
                logName = MemberLogConstants.LogEventName.INDIVIDUAL_SETTING_POPUP,
                buttonAction = MemberLogConstants.LogButtonAction.OK,
                logParams = logParams,
            )
        )
    }
}
