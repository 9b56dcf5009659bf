/* Stand-in for the work library's (renamed) ExistingWorkPolicy: KEEP leaves a queued request, REPLACE swaps it. */
package work;

public enum UniquePolicy {
    KEEP,
    REPLACE
}
