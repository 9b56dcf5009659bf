/*
 * Logs a view event under the INDIVIDUAL_SETTING_DROPDOWN name, the view counterpart of the
 * profile selection click, with member, subprofile and snapshot parameters. Each suspend logEvent
 * call rereads the view model and sends one ViewLogEvent.
 */
package ac8

import hf8.LogEvent
import ho3.LogCategory
import jp.naver.line.androif.activity.group.member.CreateNewGroupViewModel
import jp.naver.line.androif.activity.group.member.MemberLogConstants

/**
 * 単一レコード: 選択肢ダイアログのCustomViewイベントログ
 *
 * @property viewModel CreateNewGroupViewModelインスタンス（ログメタデータ取得用）
 */
class LogSelectionPopupCustomViewEvent(
    private val viewModel: CreateNewGroupViewModel
) {
    suspend fun logEvent() {
        val recorder = viewModel.logEventRecorder
        val memberCount = viewModel.memberCount
        val subprofileCount = viewModel.getSubprofileCount()
        val subprofileEnabled = viewModel.isSubprofileSettingEnabled()
        val snapshot = viewModel.settingRepository.getSettingsSnapshot()

        // Merging with + keeps the snapshot value on a repeated key; e.g. 3 members are logged as
        // "3".
        val logParams = mapOf(
            MemberLogConstants.LogParamKey.USER_AMOUNT to memberCount.toString(),
            MemberLogConstants.LogParamKey.SUBPROFILE_AMOUNT to subprofileCount.toString(),
            MemberLogConstants.LogParamKey.SUBPROFILE_SETTING_STATUS to subprofileEnabled.toString(),
        ) + snapshot.toMap()

        // This record sets logCategory VIEW and no buttonAction, unlike the click logged under the
        // same name.
        recorder.eventLogger.log(
            LogEvent.ViewLogEvent(
                logContext = MemberLogConstants.logContext,
                logName = MemberLogConstants.LogEventName.INDIVIDUAL_SETTING_DROPDOWN,
                logCategory = LogCategory.ViewCategory.VIEW,
                logParams = logParams,
            )
        )
    }
}
