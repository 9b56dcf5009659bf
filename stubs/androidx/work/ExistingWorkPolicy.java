/* Stand-in for androidx.work's ExistingWorkPolicy (the work library isn't served): KEEP leaves a queued request, REPLACE swaps it. */
package androidx.work;

public enum ExistingWorkPolicy {
    KEEP,
    REPLACE
}
