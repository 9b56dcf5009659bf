package errormapper

import jp.naver.line.androif.util.ToastUtils.ErrorToast
import result.ContactErrorType

/** The toast for a failed contact call: network, invalid user, or else the server toast. */
fun ContactErrorType.localError(): ErrorToast = when (this) {
    ContactErrorType.NETWORK -> ErrorToast.Network
    ContactErrorType.INVALID_TARGET_USER -> ErrorToast.InvalidUser
    ContactErrorType.MALFORMED_REQUEST, ContactErrorType.SERVER -> ErrorToast.Server
}
