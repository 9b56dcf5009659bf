/*
 * Outcome of adding a friend, where Error holds an ErrorCode whose eight values match
 * FailureReason's names in the same order.
 */
package friendresult;

/** Outcome of adding a friend. */
public abstract class AddFriendResult {
    public enum ErrorCode {
        NETWORK,
        INVALID_MID,
        AGE_VERIFICATION,
        FRIEND_COUNT_LIMITATION,
        QRCODE_FAVORED,
        APP_VERSION,
        SERVER,
        UNKNOWN
    }

    public static final class Error extends AddFriendResult {
        public final ErrorCode code;

        public Error(ErrorCode code) {
            this.code = code;
        }
    }
}
