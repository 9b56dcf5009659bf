/*
 * Hides the contact at user.contact.mid and closes the progress indicator. On failure it shows the
 * toast that localError maps from the error type.
 */
package app.beltadex.contactbehavior

import errormapper.localError
import oaitem.BeltaDexItem
import result.HideContactResult

/**
 * Suspend body for [OALongClickBehavior.hideUser]
 */
internal suspend fun OALongClickBehavior.OALongClickHideUserSuspend(user: BeltaDexItem) {
    val eoContactControllerEvents = eoContactControllerEvents
    // progress is dismissed whether the call returns or throws
    val resultType = try {
        suspendContactBlocks.hideContact(user.contact.mid)
    } finally {
        eoContactControllerEvents.dismissProgress()
    }
    // If hideContact throws, this is never reached, so no toast appears and the exception goes on
    // to the caller.
    when (resultType) {
        is HideContactResult.Success -> {
            // nop
        }

        is HideContactResult.Failure -> eoContactControllerEvents.showErrorToast(
            resultType.errorType.localError()
        )
    }
}
