package qrcode;

/** The screen the QR code reader was opened from. */
public enum ExternalSource {
    ADD_FRIEND
}
