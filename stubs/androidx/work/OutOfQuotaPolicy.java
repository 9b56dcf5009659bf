/* Stand-in for androidx.work's OutOfQuotaPolicy (the work library isn't served). */
package androidx.work;

public enum OutOfQuotaPolicy {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST
}
