/*
 * Defines the onboarding pages, each pairing Android resource IDs for its title, description,
 * placeholder image and an image file name string.
 */
package calendar.onboarding

import jp.naver.line.androif.R

/**
 * Declaration order sets each constant's ordinal and its place in entries, so inserting a page
 * shifts every later one.
 */
enum class OnboardingPage(
    val titleTextResId: Int,
    val descriptionTextResId: Int,
    val placeholderImageResId: Int,
    val imageFileNameTextResId: Int
) {
    PAGE_1(
        R.string.line_calendar_onboarding_1_title,
        R.string.line_calendar_onboarding_1_desc,
        R.drawable.calendar_ui_impl_onboarding_page1,
        R.string.calendar_ui_impl_onboarding_1_filename
    ),
    PAGE_2(
        R.string.line_calendar_onboarding_2_title,
        R.string.line_calendar_onboarding_2_desc,
        R.drawable.calendar_ui_impl_onboarding_page2,
        R.string.calendar_ui_impl_onboarding_2_filename
    )
}
