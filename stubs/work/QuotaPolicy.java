/* Stand-in for the work library's (renamed) OutOfQuotaPolicy. */
package work;

public enum QuotaPolicy {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST
}
