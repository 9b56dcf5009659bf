/*
 * Sets the favorite state for item.mid and shows an error toast if the call fails. Unlike the
 * block and delete bodies, it dismisses no progress.
 */
package app.beltadex.contactbehavior

import jp.naver.line.androif.util.ToastUtils
import result.FavoriteResult

/**
 * Suspend body for [OALongClickBehaviorHomeV2.onFavoriteClick]
 */
internal suspend fun OALongClickBehaviorHomeV2.HomeV2FavoriteClickSuspend(item: OALongClickBehaviorHomeV2.Item, designated: Boolean) {
    // The when gives null on Success, so the let below runs only for a failure.
    val error = when (val res = suspendContactBlocks.setFavoriteState(item.mid, designated)) {
        FavoriteResult.Success -> null
        is FavoriteResult.Failure -> when (res.errorType) {
            FavoriteResult.ErrorType.SERVER -> ToastUtils.ErrorToast.Server
            FavoriteResult.ErrorType.NETWORK -> ToastUtils.ErrorToast.Network
            // An invalid target and a malformed request share the RequestFailed toast.
            FavoriteResult.ErrorType.INVALID_TARGET_USER,
            FavoriteResult.ErrorType.MALFORMED_REQUEST -> ToastUtils.ErrorToast.RequestFailed
        }
    }
    error?.let {
        eoContactControllerEvents.showErrorToast(it)
    }
}
