package app.beltadex.contactbehavior

import errormapper.localError
import result.HideContactResult

/**
 * Suspend body for [OALongClickBehaviorHomeV2.hideUser]
 */
internal suspend fun OALongClickBehaviorHomeV2.HomeV2HideUserSuspend(mid: String) {
    // Captured once so the finally block and the failure toast share one events object.
    val eoContactControllerEvents = eoContactControllerEvents
    // progress is dismissed whether the call returns or throws
    val resultType = try {
        suspendContactBlocks.hideContact(mid)
    } finally {
        eoContactControllerEvents.dismissProgress()
    }
    // Only a failure reaches the UI, as a toast mapped from its error type.
    when (resultType) {
        is HideContactResult.Success -> {
            // nop
        }

        is HideContactResult.Failure -> eoContactControllerEvents.showErrorToast(
            resultType.errorType.localError()
        )
    }
}
