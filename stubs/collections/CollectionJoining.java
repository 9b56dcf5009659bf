/* Stand-in for a renamed joinToString$default call: hands on to kotlin.collections' joinToString. */
package collections;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CollectionJoining {
    /** mask names the arguments left at joinToString's defaults. */
    public static String joinToString(List<?> list, String separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionUtils.joinToString(list, separator, prefix, postfix, transform, mask);
    }
}
