/*
 * Tests the group-creation member log events against a recording EventLogger. Each event's
 * logEvent is run on a view model with three selected members and two subprofiles, and the
 * recorded events are compared with the expected ones. Values stored in the group_member_settings
 * preferences feed into the logged params. JUnit builds a new instance for each test method, so
 * each test starts with its own logger and view model.
 */
package ac8

import analytics.EventLogger
import hf8.LogEvent
import ho3.LogCategory
import jp.naver.line.androif.activity.group.member.CreateNewGroupViewModel
import jp.naver.line.androif.activity.group.member.LogEventRecorder
import jp.naver.line.androif.activity.group.member.MemberLogConstants.LogButtonAction
import jp.naver.line.androif.activity.group.member.MemberLogConstants.LogEventName
import jp.naver.line.androif.activity.group.member.MemberLogConstants.LogParamKey
import jp.naver.line.androif.activity.group.member.MemberSettingRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MemberLogEventsTest {
    private val logger = EventLogger()
    private val repository = MemberSettingRepository(RuntimeEnvironment.getApplication())
    private val viewModel = CreateNewGroupViewModel(LogEventRecorder(logger), repository).apply {
        // Three member ids and two subprofile ids give the expected USER_AMOUNT of "3" and
        // SUBPROFILE_AMOUNT of "2".
        selectedMemberIds += listOf("u1", "u2", "u3")
        subprofileIds += listOf("s1", "s2")
    }

    @Test
    fun eachEventLogsItsTypeNameAndActionWithTheCounts() = runBlocking {
        LogAddFriendToastCustomViewEvent(viewModel).logEvent()
        LogConfirmationDialogCancelClickEvent(viewModel).logEvent()
        LogConfirmationDialogConfirmClickEvent(viewModel).logEvent()
        LogProfileSelectionClickEvent(viewModel).logEvent()
        LogSelectionPopupCustomViewEvent(viewModel).logEvent()
        // Every event is expected with these same params; the status is "false" because this test
        // does not enable the subprofile setting.
        val params = mapOf(LogParamKey.USER_AMOUNT to "3", LogParamKey.SUBPROFILE_AMOUNT to "2", LogParamKey.SUBPROFILE_SETTING_STATUS to "false")
        val context = "group_create_member"
        // The list is compared in order, so the five events must be recorded in the order the
        // calls above ran.
        assertEquals(
            listOf(
                LogEvent.ViewLogEvent(context, LogEventName.NONFRIENDS_SETTING_TOAST, LogCategory.ViewCategory.VIEW, params),
                LogEvent.ClickLogEvent(context, LogEventName.INDIVIDUAL_SETTING_POPUP, LogButtonAction.CANCEL, params),
                LogEvent.ClickLogEvent(context, LogEventName.INDIVIDUAL_SETTING_POPUP, LogButtonAction.OK, params),
                LogEvent.ClickLogEvent(context, LogEventName.INDIVIDUAL_SETTING_DROPDOWN, LogButtonAction.SELECT_PROFILE, params),
                LogEvent.ViewLogEvent(context, LogEventName.INDIVIDUAL_SETTING_DROPDOWN, LogCategory.ViewCategory.VIEW, params),
            ),
            logger.events,
        )
    }

    @Test
    fun storedSettingsOverrideTheFixedKeys() = runBlocking {
        viewModel.subprofileSettingEnabled = true
        // A stored SUBPROFILE_AMOUNT of "0" replaces the view model's count of two, while the flag
        // set above appears as a status of "true". commit writes synchronously, so the value is in
        // place before logEvent reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("group_member_settings", 0).edit().putString("SUBPROFILE_AMOUNT", "0").commit()
        LogConfirmationDialogConfirmClickEvent(viewModel).logEvent()
        val event = logger.events.single() as LogEvent.ClickLogEvent
        assertEquals(
            mapOf(LogParamKey.USER_AMOUNT to "3", LogParamKey.SUBPROFILE_AMOUNT to "0", LogParamKey.SUBPROFILE_SETTING_STATUS to "true"),
            event.logParams,
        )
    }

    @Test
    fun aFailingSnapshotReadLogsNothing() = runBlocking {
        // An unknown stored key makes logEvent fail with IllegalArgumentException, and the test
        // checks that the failure comes before anything is logged.
        RuntimeEnvironment.getApplication().getSharedPreferences("group_member_settings", 0).edit().putString("NO_SUCH_KEY", "1").commit()
        // runCatching keeps the exception, so both its type and the still-empty log can be
        // asserted.
        val failure = runCatching { LogSelectionPopupCustomViewEvent(viewModel).logEvent() }.exceptionOrNull()
        assertTrue(failure is IllegalArgumentException)
        assertTrue(logger.events.isEmpty())
    }
}
