/*
 * Outcome of a friend request; Error holds one of four codes that share their names with
 * ContactErrorType's values.
 */
package friendresult;

/** Outcome of a friend request. */
public abstract class FriendRequestResult {
    public enum ErrorCode {
        NETWORK,
        INVALID_TARGET_USER,
        MALFORMED_REQUEST,
        SERVER
    }

    public static final class Error extends FriendRequestResult {
        public final ErrorCode code;

        public Error(ErrorCode code) {
            this.code = code;
        }
    }
}
