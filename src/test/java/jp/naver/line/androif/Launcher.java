/*
 * Finds the launcher activity by asking the PackageManager for ACTION_MAIN with CATEGORY_LAUNCHER,
 * limited to this app's package. It starts the first match and walks the content view tree depth
 * first. Each view is printed on one line, indented two spaces per level, with its id name, quoted
 * text, content description and a hidden mark when present.
 */
package jp.naver.line.androif;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's part: starts the manifest's launcher activity and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if no activity matches. If several match, only the first is started.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        System.out.println("Started " + type.getName() + " in " + activity.getApplication().getClass().getName());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Views without an id print no id part. Others print their resource entry name, such as "
        // #content".
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // Only TextView and its subclasses show text, for example: TextView #title "Hello".
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String label = view.getContentDescription() == null ? "" : " [" + view.getContentDescription() + "]";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + label
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            // Children are visited in layout order, each one level deeper than its parent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
