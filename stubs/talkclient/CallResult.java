/* Stand-in for the talk-service client's call result (the talk server can't be had): a value or the error the server answered with. */
package talkclient;

import org.apache.thrift.TException;

public abstract class CallResult<T> {
    private CallResult() {
    }

    public static final class Success<T> extends CallResult<T> {
        public final T value;

        public Success(T value) {
            this.value = value;
        }
    }

    public static final class Failure<T> extends CallResult<T> {
        public final TException error;

        public Failure(TException error) {
            this.error = error;
        }
    }
}
