/*
 * Sends a block request for one mid, closes the progress indicator, then maps a failure code to an
 * error toast. Success shows nothing.
 */
package app.beltadex.contactbehavior

import jp.naver.line.androif.util.ToastUtils
import result.BlockUserResult

/**
 * Suspend body for [OALongClickBehaviorHomeV2.blockUser]
 */
internal suspend fun OALongClickBehaviorHomeV2.HomeV2BlockUserSuspend(mid: String) {
    // Read once into a local, so the finally block and the toast use the same events object.
    val eoContactControllerEvents = eoContactControllerEvents
    // Dismissed before the result is checked, so progress closes on success, failure and a throw.
    val res = try {
        suspendContactBlocks.blockUser(mid)
    } finally {
        eoContactControllerEvents.dismissProgress()
    }
    when (res) {
        is BlockUserResult.Success -> {
        }

        is BlockUserResult.Failure -> eoContactControllerEvents.showErrorToast(
            when (res.errorCode) {
                BlockUserResult.ErrorCode.NETWORK -> ToastUtils.ErrorToast.Network
                BlockUserResult.ErrorCode.INVALID_TARGET_USER -> ToastUtils.ErrorToast.InvalidUser
                // A malformed request gets the same Server toast as a server error.
                BlockUserResult.ErrorCode.MALFORMED_REQUEST,
                BlockUserResult.ErrorCode.SERVER -> ToastUtils.ErrorToast.Server
            }
        )
    }
}
