/*
 * Starts a VIEW activity for a URI and records where the link came from as an intent extra.
 */
package deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a URI as an activity intent, naming its origin. */
public final class DeepLinkLauncher {
    /**
     * Holds origin.name, for example "redirect" for DeepLinkOrigin.Redirect.
     */
    public static final String EXTRA_ORIGIN = "deeplink_origin";

    private DeepLinkLauncher() {
    }

    public static void launch(Context context, Uri uri, DeepLinkOrigin origin) {
        // The new-task flag lets a context that is not an activity, such as the application, start
        // the activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent.putExtra(EXTRA_ORIGIN, origin.name));
    }
}
