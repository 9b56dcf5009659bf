/*
 * Checks app start on Robolectric. The running Application must be the one held in
 * LineApplication.instance, and the plain splash activity and two nested custom-icon splash
 * variants must all show the same logo drawable.
 */
package jp.naver.line.androif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.ImageView;

import com.linecorp.line.settings.customappicon.CustomAppIconSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static int shownLogo(Class<? extends Activity> type) {
        // setup() takes the activity through create, start and resume, so its layout is inflated
        // before the lookup.
        Activity activity = Robolectric.buildActivity(type).setup().get();
        ImageView logo = activity.findViewById(R.id.splash_logo);
        // Robolectric records which resource a drawable was loaded from, so the test can compare
        // ids instead of bitmaps.
        return org.robolectric.Shadows.shadowOf(logo.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void appStartsAndEveryVariantShowsTheSameSplash() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), LineApplication.instance);
        assertEquals(R.drawable.splash_logo, shownLogo(jp.naver.line.androif.activity.SplashActivity.class));
        for (String variant : new String[] {"Basic1SplashActivity", "DesignPuppy1SplashActivity"}) {
            // The variants are nested classes, so their binary names join the outer name with '$'.
            // asSubclass makes a wrong class fail at once.
            String name = CustomAppIconSplashActivity.class.getName() + "$" + variant;
            assertEquals(R.drawable.splash_logo, shownLogo(Class.forName(name).asSubclass(Activity.class)));
        }
    }
}
