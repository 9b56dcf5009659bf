/*
 * Stand-in for Compose's restart scope (minified j3.n3_2): holds the lambda that re-runs the
 * composable that ended the group.
 */
package j3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class n3_2 {
    public Function2<q_2, Integer, Unit> d;
}
