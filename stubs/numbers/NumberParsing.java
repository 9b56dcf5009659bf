/* Stand-in for a renamed number helper: kotlin.text's toLongOrNull, with a default for null or non-numeric text. */
package numbers;

import kotlin.text.StringsKt;

public final class NumberParsing {
    public static long toLongOrDefault(long defaultValue, String text) {
        Long value = text == null ? null : StringsKt.toLongOrNull(text);
        return value == null ? defaultValue : value;
    }
}
