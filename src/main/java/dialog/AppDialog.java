/*
 * Holds a dialog subclass and a builder that shows a titled list of choices.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The app's dialog, and its builder for a titled list of choices. */
public class AppDialog extends AlertDialog {
    public AppDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Assigned directly before show, since it has no setter.
         */
        public String title;
        private CharSequence[] items;
        private DialogInterface.OnClickListener itemListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        public AlertDialog show() {
            // Shows a platform AlertDialog built from the stored values, not an AppDialog; the
            // listener gets the tapped item's index as which.
            return new AlertDialog.Builder(context).setTitle(title).setItems(items, itemListener).show();
        }
    }
}
