/*
 * Builds an AlertDialog for an ErrorType. Each type carries the resource id of its message, and
 * create puts that message over an OK button with the given listeners. Each type is a singleton
 * subclass with a private constructor, so one instance stands for each kind, and the instances can
 * be compared by reference.
 */
package jp.naver.line.androif.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import jp.naver.line.androif.R;

/** Builds the dialog that tells the user about an error of a given type. */
public final class ErrorDialogFactory {
    private ErrorDialogFactory() {
    }

    /**
     * onConfirm and onCancel may be null. A null onConfirm gives an OK button that only dismisses.
     */
    public static AlertDialog create(Context context, ErrorType type, DialogInterface.OnClickListener onConfirm,
            DialogInterface.OnCancelListener onCancel, boolean cancelable) {
        // Unlike ErrorDialogUtil, the OK label comes from this app's own error_dialog_ok string.
        return new AlertDialog.Builder(context)
                .setMessage(type.messageResId)
                .setPositiveButton(R.string.error_dialog_ok, onConfirm)
                .setOnCancelListener(onCancel)
                .setCancelable(cancelable)
                .create();
    }

    /** The kinds of error a dialog can tell of, each with its message. */
    public abstract static class ErrorType {
        /**
         * A string resource id, resolved when the builder sets the message.
         */
        public final int messageResId;

        /**
         * Package-private, so only this file's nested types can become ErrorType subclasses.
         */
        ErrorType(int messageResId) {
            this.messageResId = messageResId;
        }

        public static final class Network extends ErrorType {
            /**
             * The only instance; code passes ErrorType.Network.INSTANCE.
             */
            public static final Network INSTANCE = new Network();

            private Network() {
                super(R.string.error_dialog_network);
            }
        }

        public static final class InvalidMid extends ErrorType {
            public static final InvalidMid INSTANCE = new InvalidMid();

            private InvalidMid() {
                super(R.string.error_dialog_invalid_mid);
            }
        }

        public static final class AgeVerification extends ErrorType {
            public static final AgeVerification INSTANCE = new AgeVerification();

            private AgeVerification() {
                super(R.string.error_dialog_age_verification);
            }
        }

        public static final class FriendCountLimitation extends ErrorType {
            public static final FriendCountLimitation INSTANCE = new FriendCountLimitation();

            private FriendCountLimitation() {
                super(R.string.error_dialog_friend_count_limitation);
            }
        }

        public static final class QrCodeFavored extends ErrorType {
            public static final QrCodeFavored INSTANCE = new QrCodeFavored();

            private QrCodeFavored() {
                super(R.string.error_dialog_qrcode_favored);
            }
        }

        public static final class AppVersion extends ErrorType {
            public static final AppVersion INSTANCE = new AppVersion();

            private AppVersion() {
                super(R.string.error_dialog_app_version);
            }
        }

        public static final class Server extends ErrorType {
            public static final Server INSTANCE = new Server();

            private Server() {
                super(R.string.error_dialog_server);
            }
        }

        /**
         * Stands for errors that none of the other types describe.
         */
        public static final class Unknown extends ErrorType {
            public static final Unknown INSTANCE = new Unknown();

            private Unknown() {
                super(R.string.error_dialog_unknown);
            }
        }
    }
}
