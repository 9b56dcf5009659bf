/* Stand-in for Kotlin's exhaustive-when failure: a branch no value can reach. */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Unreachable {
    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
