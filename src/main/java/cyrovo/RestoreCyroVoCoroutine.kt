/*
 * Restores a hidden chat identified by its mid, and shows the restore-failed dialog only when the
 * visibility update returns a Failure result.
 */
package cyrovo

import android.content.Context

import chathistory.ChatVisibilityManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RestoreCyroVoCoroutine(
    chatRepository: ChatVisibilityManager,
    chatMid: String,
    context: Context,
) {
    val result = chatRepository.updateHiddenState(chatMid, false, true)
    // Any other result ends the call without further action.
    if (result is ChatVisibilityManager.HiddenStateUpdateResult.Failure) {
        // The dialog has to be shown on the main thread.
        withContext(Dispatchers.Main) {
            RestoreCyroVoDialogCoroutine(context)
        }
    }
}
