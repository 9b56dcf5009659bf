/*
 * Checks that the onboarding page enum has exactly two pages in declaration order. For each page,
 * the title, description and image file name string ids resolve under Robolectric, and the
 * placeholder drawable decodes to a bitmap 32 pixels wide.
 */
package calendar.onboarding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingPageTest {
    @Test
    public void pagesResolveTheirResourcesInOrder() {
        assertArrayEquals(new OnboardingPage[] {OnboardingPage.PAGE_1, OnboardingPage.PAGE_2}, OnboardingPage.values());
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] expected = {
            "Calendar onboarding: first page title", "Calendar onboarding: first page description", "calendar_onboarding_1.png",
            "Calendar onboarding: second page title", "Calendar onboarding: second page description", "calendar_onboarding_2.png"};
        // expected is read three entries per page, so i covers 0 to 2 for the first page and 3 to
        // 5 for the second.
        int i = 0;
        for (OnboardingPage page : OnboardingPage.values()) {
            assertEquals(expected[i++], res.getString(page.getTitleTextResId()));
            assertEquals(expected[i++], res.getString(page.getDescriptionTextResId()));
            assertEquals(expected[i++], res.getString(page.getImageFileNameTextResId()));
            assertEquals(32, BitmapFactory.decodeResource(res, page.getPlaceholderImageResId()).getWidth());
        }
    }
}
