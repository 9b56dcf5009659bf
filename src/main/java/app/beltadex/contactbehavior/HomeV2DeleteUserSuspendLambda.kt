/*
 * Deletes one contact with USER_ACTION as the reason and closes the progress indicator. On failure
 * it shows the toast that localError picks for the error type; success is silent.
 */
package app.beltadex.contactbehavior

import contactaction.DeleteReason.USER_ACTION
import errormapper.localError
import result.DeleteContactResult

/**
 * Suspend body for [OALongClickBehaviorHomeV2.deleteUser]
 */
internal suspend fun OALongClickBehaviorHomeV2.HomeV2DeleteUserSuspend(targetContactMid: String) {
    val eoContactControllerEvents = eoContactControllerEvents
    // progress is dismissed whether the call returns or throws
    val resultType = try {
        // If this throws, the when below never runs, so no toast appears and the exception goes on
        // to the caller.
        suspendContactBlocks.deleteContact(targetContactMid, USER_ACTION)
    } finally {
        eoContactControllerEvents.dismissProgress()
    }
    when (resultType) {
        is DeleteContactResult.Success -> {
            // nop
        }

        is DeleteContactResult.Failure -> eoContactControllerEvents.showErrorToast(
            resultType.errorType.localError()
        )
    }
}
