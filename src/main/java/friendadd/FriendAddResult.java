/*
 * Outcome of adding a friend: Success is one shared instance, while each Failure holds its
 * FailureReason.
 */
package friendadd;

/** Outcome of adding a friend: Success, or Failure with the reason. */
public abstract class FriendAddResult {
    /**
     * Package-private, so every subclass lives in this package.
     */
    FriendAddResult() {
    }

    public static final class Success extends FriendAddResult {
        public static final Success INSTANCE = new Success();

        private Success() {
        }
    }

    public static final class Failure extends FriendAddResult {
        public final FailureReason reason;

        public Failure(FailureReason reason) {
            this.reason = reason;
        }
    }

    public enum FailureReason {
        NETWORK, INVALID_MID, AGE_VERIFICATION, FRIEND_COUNT_LIMITATION, QRCODE_FAVORED, APP_VERSION, SERVER, UNKNOWN
    }
}
