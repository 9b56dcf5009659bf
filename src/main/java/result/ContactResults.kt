/*
 * Defines the outcomes of blocking, deleting, favouriting and hiding a contact, each either a
 * Success singleton or a Failure that carries an error kind.
 */
package result

/** Why a contact call failed. */
enum class ContactErrorType { NETWORK, INVALID_TARGET_USER, MALFORMED_REQUEST, SERVER }

/**
 * BlockUserResult and FavoriteResult keep their own error enums with the same names as
 * ContactErrorType, so converting between them has to go by name. The order is not shared: SERVER
 * has ordinal 3 in ContactErrorType but 0 in FavoriteResult.ErrorType.
 */
sealed class BlockUserResult {
    object Success : BlockUserResult()
    data class Failure(val errorCode: ErrorCode) : BlockUserResult()
    enum class ErrorCode { NETWORK, INVALID_TARGET_USER, MALFORMED_REQUEST, SERVER }
}

sealed class DeleteContactResult {
    object Success : DeleteContactResult()
    data class Failure(val errorType: ContactErrorType) : DeleteContactResult()
}

sealed class FavoriteResult {
    object Success : FavoriteResult()
    data class Failure(val errorType: ErrorType) : FavoriteResult()
    enum class ErrorType { SERVER, NETWORK, INVALID_TARGET_USER, MALFORMED_REQUEST }
}

sealed class HideContactResult {
    object Success : HideContactResult()
    data class Failure(val errorType: ContactErrorType) : HideContactResult()
}
