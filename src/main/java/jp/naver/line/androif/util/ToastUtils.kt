package jp.naver.line.androif.util

import jp.naver.line.androif.R

object ToastUtils {
    /** The app's error toasts, each with its message. */
    enum class ErrorToast(val messageRes: Int) {
        Network(R.string.toast_error_network),
        InvalidUser(R.string.toast_error_invalid_user),
        Server(R.string.toast_error_server),
        RequestFailed(R.string.toast_error_request_failed),
    }
}
