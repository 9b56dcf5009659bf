package jp.naver.line.androif.activity.group.member

/** Names used in the analytics events of the new-group member screen. */
object MemberLogConstants {
    const val logContext = "group_create_member"

    enum class LogParamKey { USER_AMOUNT, SUBPROFILE_AMOUNT, SUBPROFILE_SETTING_STATUS }

    enum class LogEventName { NONFRIENDS_SETTING_TOAST, INDIVIDUAL_SETTING_POPUP, INDIVIDUAL_SETTING_DROPDOWN }

    enum class LogButtonAction { OK, CANCEL, SELECT_PROFILE }
}
