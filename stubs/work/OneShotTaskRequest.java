/* Stand-in for the work library's (renamed) OneTimeWorkRequest. */
package work;

import workspec.TaskSpec;

public final class OneShotTaskRequest extends TaskRequest {
    OneShotTaskRequest(TaskSpec spec) {
        super(spec);
    }

    public static final class Builder extends TaskRequest.Builder {
        public Builder(Class<?> workerClass) {
            super(workerClass);
        }

        @Override
        public TaskRequest build() {
            return new OneShotTaskRequest(spec);
        }
    }
}
