/*
 * Builds the Intent that opens QrCodeReaderActivity, carrying the screen it was opened from; the
 * instance is found through ServiceLocator under KEY.
 */
package qrcode;

import android.content.Context;
import android.content.Intent;

import service.ServiceLocator;

/** Opens the app's QR code reader; found through ServiceLocator under KEY. */
public class QrCodeReader {
    public static final ServiceLocator.Key<QrCodeReader> KEY = new ServiceLocator.Key<>();

    public Intent createIntent(Context context, ReaderMode mode, ExternalSource source) {
        Intent intent = new Intent(context, QrCodeReaderActivity.class).putExtra("source", source);
        // Only Scan carries a tab, so for other modes no "scanTab" extra is set.
        if (mode instanceof ReaderMode.Scan) {
            intent.putExtra("scanTab", ((ReaderMode.Scan) mode).tab);
        }
        return intent;
    }
}
