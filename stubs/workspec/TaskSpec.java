/* Stand-in for the work library's (renamed) WorkSpec: what a queued task runs and how. */
package workspec;

import androidx.work.Data;

import work.QuotaPolicy;

public final class TaskSpec {
    public final Class<?> workerClass;
    public Data input;
    public boolean expedited;
    public QuotaPolicy quotaPolicy;

    public TaskSpec(Class<?> workerClass) {
        this.workerClass = workerClass;
    }
}
