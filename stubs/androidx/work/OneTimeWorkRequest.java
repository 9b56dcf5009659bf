/* Stand-in for androidx.work's OneTimeWorkRequest (the work library isn't served). */
package androidx.work;

import androidx.work.impl.model.WorkSpec;

public final class OneTimeWorkRequest extends WorkRequest {
    OneTimeWorkRequest(WorkSpec workSpec) {
        super(workSpec);
    }

    public static final class Builder extends WorkRequest.Builder {
        public Builder(Class<?> workerClass) {
            super(workerClass);
        }

        /**
         * Declared as WorkRequest here, while androidx's build returns OneTimeWorkRequest.
         */
        @Override
        public WorkRequest build() {
            return new OneTimeWorkRequest(workSpec);
        }
    }
}
