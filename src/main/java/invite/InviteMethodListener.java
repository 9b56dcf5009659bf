/*
 * Turns the invite dialog's chosen index into an intent carrying the invite_message text and
 * starts it from the stored context. The three branches differ only in action, target URI and the
 * extra that holds the text.
 */
package invite;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jp.naver.line.androif.R;

/** Sends the invitation the way chosen in the invite dialog: SMS (0), Email (1) or Share (2). */
public final class InviteMethodListener implements DialogInterface.OnClickListener {
    private final Context context;

    public InviteMethodListener(Context context) {
        this.context = context;
    }

    /**
     * which is the index of the tapped list item, as AppDialog.Builder.setItems passes it; any
     * value other than 0 or 1 takes the Share branch.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = context.getString(R.string.invite_message);
        Intent intent;
        if (which == 0) {
            // An "smsto:" URI with no number lets the user pick the recipient, and sms_body
            // prefills the message.
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text);
        } else if (which == 1) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, text);
        } else {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        }
        // Throws ActivityNotFoundException when no installed app handles the intent.
        context.startActivity(intent);
    }
}
