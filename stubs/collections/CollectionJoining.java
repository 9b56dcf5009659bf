/* Stand-in for a renamed joinToString$default call: hands on to kotlin.collections' joinToString. */
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionJoining {
    /** A null prefix, postfix or transform takes joinToString's default (mask names the defaulted arguments). */
    public static String joinToString(List<?> list, String separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(list, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }
}
