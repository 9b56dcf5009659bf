package qrcode;

/** How the QR code reader opens. */
public abstract class ReaderMode {
    private ReaderMode() {
    }

    /** Scanning with the camera, on the given tab of the reader. */
    public static final class Scan extends ReaderMode {
        public final int tab;

        public Scan(int tab) {
            this.tab = tab;
        }
    }
}
