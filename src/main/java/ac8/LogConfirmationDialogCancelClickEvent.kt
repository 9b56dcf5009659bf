/*
 * Logs a click on the cancel button under the INDIVIDUAL_SETTING_POPUP name, with the same member,
 * subprofile and settings parameters as the other loggers in this package. logEvent must be called
 * from a coroutine and emits one ClickLogEvent per call.
 */
package ac8

import hf8.LogEvent
import jp.naver.line.androif.activity.group.member.CreateNewGroupViewModel
import jp.naver.line.androif.activity.group.member.MemberLogConstants

/**
 * 単一レコード: 確認ダイアログ キャンセルクリックイベント
 *
 * @property viewModel CreateNewGroupViewModelインスタンス（ログメタデータ取得用）
 */
class LogConfirmationDialogCancelClickEvent(
    private val viewModel: CreateNewGroupViewModel
) {
    suspend fun logEvent() {
        val recorder = viewModel.logEventRecorder
        val memberCount = viewModel.memberCount
        val subprofileCount = viewModel.getSubprofileCount()
        val subprofileEnabled = viewModel.isSubprofileSettingEnabled()
        val snapshot = viewModel.settingRepository.getSettingsSnapshot()

        // The map merge lets snapshot keys override the three fixed keys; e.g. a member count of 5
        // is logged as "5".
        val logParams = mapOf(
            MemberLogConstants.LogParamKey.USER_AMOUNT to memberCount.toString(),
            MemberLogConstants.LogParamKey.SUBPROFILE_AMOUNT to subprofileCount.toString(),
            MemberLogConstants.LogParamKey.SUBPROFILE_SETTING_STATUS to subprofileEnabled.toString(),
        ) + snapshot.toMap()

        // Only buttonAction CANCEL distinguishes this record from the OK click logged under the
        // same name.
        recorder.eventLogger.log(
            LogEvent.ClickLogEvent(
                logContext = MemberLogConstants.logContext,
                logName = MemberLogConstants.LogEventName.INDIVIDUAL_SETTING_POPUP,
                buttonAction = MemberLogConstants.LogButtonAction.CANCEL,
                logParams = logParams,
            )
        )
    }
}
