/*
 * Stand-in under a minified name of the Kotlin runtime's joinToString with default arguments: the
 * call passes a mask of the arguments left at their defaults (bits of joinToString's parameters). It hands on to the real
 * kotlin.collections.CollectionsKt.joinToString.
 */
package collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        return CollectionsKt.joinToString(items, (defaults & 1) != 0 ? ", " : separator, (defaults & 2) != 0 ? "" : prefix,
                (defaults & 4) != 0 ? "" : postfix, -1, "...", (defaults & 32) != 0 ? null : transform);
    }
}
