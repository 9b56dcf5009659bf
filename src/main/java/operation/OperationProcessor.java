/*
 * Base class of the operation handlers. Each subclass fixes its OperationType and implements
 * process as a Java-form suspend function that yields an Outcome: Success with a changed flag, or
 * Failure with a kind and cause.
 */
package operation;

import kotlin.coroutines.Continuation;

import talkservice.Operation;
import talkservice.OperationType;

/** Processes the operations of one type. */
public abstract class OperationProcessor {
    /**
     * OperationDispatcher indexes processors by this field; if two processors share a type, the
     * later one in its list wins.
     */
    public final OperationType type;

    public OperationProcessor(OperationType type) {
        this.type = type;
    }

    /** A suspend function: returns the Outcome, or COROUTINE_SUSPENDED and resumes continuation with it. */
    public abstract Object process(ProcessContext processContext, Operation operation, Continuation<? super Outcome> continuation);

    /**
     * A silent operation maps to PREVENT_NOTIFICATION, and every other one to NOTIFY.
     */
    public static NotificationPolicy getNotificationPolicy(Operation operation) {
        return operation.silent ? NotificationPolicy.PREVENT_NOTIFICATION : NotificationPolicy.NOTIFY;
    }

    public abstract static class Outcome {
        /**
         * The private constructor lets only classes nested in Outcome extend it.
         */
        private Outcome() {
        }

        public static final class Success extends Outcome {
            /** Whether the app's local state may have changed. */
            public final boolean changed;

            public Success(boolean changed) {
                this.changed = changed;
            }
        }

        public static final class Failure extends Outcome {
            public final FailureKind kind;
            public final Throwable error;

            public Failure(FailureKind kind, Throwable error) {
                this.kind = kind;
                this.error = error;
            }
        }

        public enum FailureKind {
            SERVER,
            NETWORK
        }
    }
}
