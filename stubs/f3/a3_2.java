/*
 * Stand-in for the Compose compiler's runtime helper (minified f3.a3_2.a) for a `when` that
 * matched no branch: opens and closes the branch's group and gives the exception to throw.
 */
package f3;

import j3.c1_2;

import kotlin.NoWhenBranchMatchedException;

public final class a3_2 {
    public static RuntimeException a(c1_2 composer, int key, boolean unused) {
        composer.q(key);
        composer.X(unused);
        return new NoWhenBranchMatchedException();
    }
}
