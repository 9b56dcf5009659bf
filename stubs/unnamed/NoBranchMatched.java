/*
 * Stand-in for the Kotlin runtime's renamed helper that an exhaustive `when` calls when no branch
 * matched: hands on to kotlin.NoWhenBranchMatchedException.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class NoBranchMatched {
    private NoBranchMatched() {
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
