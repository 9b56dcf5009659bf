package jp.naver.line.androif.activity.group.member

/** State of the new-group screen's member step, which its log events read. */
class CreateNewGroupViewModel(
    val logEventRecorder: LogEventRecorder,
    val settingRepository: MemberSettingRepository,
) {
    /** Ids of the members picked for the new group. */
    val selectedMemberIds = linkedSetOf<String>()

    /** Ids of the user's subprofiles, which a member may be shown instead of the main profile. */
    val subprofileIds = mutableListOf<String>()

    var subprofileSettingEnabled = false

    val memberCount: Int
        get() = selectedMemberIds.size

    fun getSubprofileCount(): Int = subprofileIds.size

    fun isSubprofileSettingEnabled(): Boolean = subprofileSettingEnabled
}
