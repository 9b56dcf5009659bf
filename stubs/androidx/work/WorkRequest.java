/* Stand-in for androidx.work's WorkRequest (the work library isn't served): a spec built by a Builder. */
package androidx.work;

import androidx.work.impl.model.WorkSpec;

public abstract class WorkRequest {
    public final WorkSpec workSpec;

    protected WorkRequest(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }

    public abstract static class Builder {
        public final WorkSpec workSpec;

        protected Builder(Class<?> workerClass) {
            this.workSpec = new WorkSpec(workerClass.getName());
        }

        public abstract WorkRequest build();
    }
}
