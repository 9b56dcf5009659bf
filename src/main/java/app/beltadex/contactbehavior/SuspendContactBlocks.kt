/*
 * Turns each contact action into one talk-service call run on the IO dispatcher, giving Success or
 * a Failure built from a ContactErrorType. The shared call helper maps thrown Thrift exceptions to
 * error types. Block and favorite then convert that type by name into their own error enums.
 */
package app.beltadex.contactbehavior

import contactaction.DeleteReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.thrift.TException
import org.apache.thrift.transport.TTransportException
import result.BlockUserResult
import result.ContactErrorType
import result.DeleteContactResult
import result.FavoriteResult
import result.HideContactResult
import talkclient.TalkServiceClient

/** The contact calls of the long-click menus, made to the talk service off the main thread. */
class SuspendContactBlocks {
    private val talk = TalkServiceClient.getInstance()

    /**
     * valueOf by name throws if BlockUserResult.ErrorCode has no constant named like the error
     * type; setFavoriteState relies on the same match.
     */
    suspend fun blockUser(mid: String): BlockUserResult =
        call({ talk.blockContact(mid); BlockUserResult.Success }) { BlockUserResult.Failure(BlockUserResult.ErrorCode.valueOf(it.name)) }

    suspend fun deleteContact(targetContactMid: String, reason: DeleteReason): DeleteContactResult =
        call({ talk.deleteContact(targetContactMid, reason.name); DeleteContactResult.Success }) { DeleteContactResult.Failure(it) }

    suspend fun setFavoriteState(mid: String, designated: Boolean): FavoriteResult =
        call({ talk.setFavorite(mid, designated); FavoriteResult.Success }) { FavoriteResult.Failure(FavoriteResult.ErrorType.valueOf(it.name)) }

    suspend fun hideContact(mid: String): HideContactResult =
        call({ talk.hideContact(mid); HideContactResult.Success }) { HideContactResult.Failure(it) }

    /**
     * Catch order matters: TTransportException is a TException, so it must come first to be
     * reported as NETWORK rather than SERVER.
     */
    private suspend fun <T> call(request: () -> T, failure: (ContactErrorType) -> T): T = withContext(Dispatchers.IO) {
        try {
            request()
        } catch (e: TalkServiceClient.ContactCallException) {
            failure(if (e.invalidTarget) ContactErrorType.INVALID_TARGET_USER else ContactErrorType.MALFORMED_REQUEST)
        } catch (e: TTransportException) {
            failure(ContactErrorType.NETWORK)
        } catch (e: TException) {
            failure(ContactErrorType.SERVER)
        }
    }
}
