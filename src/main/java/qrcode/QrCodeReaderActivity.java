package qrcode;

import android.app.Activity;

/** The QR code reader screen. */
public class QrCodeReaderActivity extends Activity {
}
