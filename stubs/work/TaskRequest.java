/* Stand-in for the work library's (renamed) WorkRequest: a spec built by a Builder. */
package work;

import workspec.TaskSpec;

public abstract class TaskRequest {
    public final TaskSpec spec;

    protected TaskRequest(TaskSpec spec) {
        this.spec = spec;
    }

    public abstract static class Builder {
        public final TaskSpec spec;

        protected Builder(Class<?> workerClass) {
            this.spec = new TaskSpec(workerClass);
        }

        public abstract TaskRequest build();
    }
}
