/* Stand-in for androidx.work's WorkSpec (the work library isn't served): what a queued task runs and how. */
package androidx.work.impl.model;

import androidx.work.Data;
import androidx.work.OutOfQuotaPolicy;

public final class WorkSpec {
    public final String workerClassName;
    public Data input;
    public boolean expedited;
    public OutOfQuotaPolicy outOfQuotaPolicy;

    public WorkSpec(String workerClassName) {
        this.workerClassName = workerClassName;
    }
}
