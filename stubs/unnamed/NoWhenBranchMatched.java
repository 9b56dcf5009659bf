/*
 * Stand-in under a minified name of the Kotlin runtime's raise of NoWhenBranchMatchedException,
 * thrown when a when-expression meets a value it has no branch for.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class NoWhenBranchMatched {
    private NoWhenBranchMatched() {
    }

    public static Object raise() {
        throw new NoWhenBranchMatchedException();
    }
}
