/*
 * Builds an error dialog from a DialogType. createErrorDialog first picks the type from a
 * throwable, then hands it to createDialog, which fills an AppDialog with the type's message and
 * an OK button. Each DialogType is a singleton that carries the resource id of its message.
 */
package jp.naver.line.androif.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import dialog.AppDialog;

import java.io.IOException;

import jp.naver.line.androif.R;

/** Builds the app's error dialogs, one message per DialogType. */
public final class ErrorDialogUtil {
    private ErrorDialogUtil() {
    }

    /**
     * Subclasses exist only in this file, since the constructor is package-private and each one
     * keeps a single INSTANCE.
     */
    public abstract static class DialogType {
        public final int messageRes;

        DialogType(int messageRes) {
            this.messageRes = messageRes;
        }

        public static final class Network extends DialogType {
            public static final Network INSTANCE = new Network();

            private Network() {
                super(R.string.error_dialog_network);
            }
        }

        public static final class InvalidUser extends DialogType {
            public static final InvalidUser INSTANCE = new InvalidUser();

            private InvalidUser() {
                super(R.string.error_dialog_invalid_user);
            }
        }

        public static final class Server extends DialogType {
            public static final Server INSTANCE = new Server();

            private Server() {
                super(R.string.error_dialog_server);
            }
        }

        public static final class AgeVerification extends DialogType {
            public static final AgeVerification INSTANCE = new AgeVerification();

            private AgeVerification() {
                super(R.string.error_dialog_age_verification);
            }
        }

        public static final class FriendCountLimit extends DialogType {
            public static final FriendCountLimit INSTANCE = new FriendCountLimit();

            private FriendCountLimit() {
                super(R.string.error_dialog_friend_count_limit);
            }
        }

        public static final class QrCodeFavored extends DialogType {
            public static final QrCodeFavored INSTANCE = new QrCodeFavored();

            private QrCodeFavored() {
                super(R.string.error_dialog_qrcode_favored);
            }
        }

        public static final class AppVersion extends DialogType {
            public static final AppVersion INSTANCE = new AppVersion();

            private AppVersion() {
                super(R.string.error_dialog_app_version);
            }
        }

        /**
         * The only type here that createErrorDialog never picks; callers must pass it by name.
         */
        public static final class LoadFailure extends DialogType {
            public static final LoadFailure INSTANCE = new LoadFailure();

            private LoadFailure() {
                super(R.string.error_dialog_load_failure);
            }
        }
    }

    /** A dialog with the type's message and an OK button; the listeners may be null. */
    public static AppDialog createDialog(Context context, DialogType type, DialogInterface.OnClickListener onOk, DialogInterface.OnDismissListener onDismiss, boolean cancelable) {
        AppDialog dialog = new AppDialog(context);
        // The message and label are resolved to strings now, through this context's resources.
        dialog.setMessage(context.getString(type.messageRes));
        // The label is the platform's OK string, not an app resource.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), onOk);
        dialog.setOnDismissListener(onDismiss);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * The error dialog for a throwable: the network dialog for an I/O failure, else the server
     * dialog. defaultsMask follows Kotlin's default-argument convention: bit 2 set leaves onOk at
     * its default (none).
     */
    public static Dialog createErrorDialog(Context context, Throwable throwable, DialogInterface.OnClickListener onOk, int defaultsMask) {
        // For example, a mask of 4 drops a passed listener, so OK only dismisses, while a mask of
        // 0 keeps it.
        if ((defaultsMask & 4) != 0) {
            onOk = null;
        }
        // A SocketTimeoutException, as an IOException subclass, gives Network; an
        // IllegalStateException or a null throwable gives Server.
        DialogType type = throwable instanceof IOException ? DialogType.Network.INSTANCE : DialogType.Server.INSTANCE;
        // No dismiss listener, and the dialog can always be cancelled.
        return createDialog(context, type, onOk, null, true);
    }
}
