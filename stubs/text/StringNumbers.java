/* Stand-in for a renamed Kotlin text function: hands on to kotlin.text's String.toIntOrNull(radix). */
package text;

import kotlin.text.StringsKt;

public final class StringNumbers {
    public static Integer toIntOrNull(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }
}
