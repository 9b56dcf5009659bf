/*
 * Builds an AlertDialog with the type's message and an OK button.
 */
package jp.naver.line.androif.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import jp.naver.line.androif.R

/** Builds the app's message dialogs. */
object DialogHelper {
    /**
     * message is a string resource id, which the builder resolves.
     */
    enum class DialogType(val message: Int) {
        CyroVoRestoreFailed(R.string.cyrovo_restore_failed),
    }

    /**
     * With a null onConfirm, OK only dismisses. With cancelable false, back and outside taps do
     * not close the dialog, and onCancel is not called.
     */
    fun createDialog(
        context: Context,
        type: DialogType,
        onConfirm: DialogInterface.OnClickListener?,
        onCancel: DialogInterface.OnCancelListener?,
        cancelable: Boolean,
    ): AlertDialog = AlertDialog.Builder(context)
        .setMessage(type.message)
        .setPositiveButton(android.R.string.ok, onConfirm)
        .setOnCancelListener(onCancel)
        .setCancelable(cancelable)
        .create()
}
