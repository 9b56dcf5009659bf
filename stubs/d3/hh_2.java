/*
 * Stand-in for Compose material's Text composable (minified d3.hh_2.c; Compose isn't served here):
 * records the text, colour, font size and weight it would draw in the composer. No rendering.
 */
package d3;

import j3.c1_2;

import q5.j0_2;

public final class hh_2 {
    public record Text(String text, long color, long fontSize, j0_2 fontWeight) {
    }

    public static void c(String text, Object modifier, long color, Object autoSize, long fontSize, j0_2 fontWeight,
            Object fontFamily, long letterSpacing, Object decoration, Object align, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Object onLayout, Object style, c1_2 composer, int changed,
            int changed1, int defaults) {
        composer.drawn.add(new Text(text, color, fontSize, fontWeight));
    }
}
