/*
 * Builds the restore-failed dialog through DialogHelper and shows it immediately, so callers must
 * already be on the main thread.
 */
package cyrovo

import android.content.Context

import jp.naver.line.androif.util.DialogHelper

internal suspend fun RestoreCyroVoDialogCoroutine(context: Context) {
    DialogHelper.createDialog(
        context,
        DialogHelper.DialogType.CyroVoRestoreFailed,
        null,
        null,
        false,
    ).show()
}
