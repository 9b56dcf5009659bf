/*
 * Opens the add-friend page from any context, recording in the intent's fromShortcut extra whether
 * a shortcut led there.
 */
package addfriendpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The add-friend page. */
public class AddFriendPage extends Activity {
    public static void open(Context context, boolean fromShortcut) {
        context.startActivity(new Intent(context, AddFriendPage.class).putExtra("fromShortcut", fromShortcut));
    }
}
