package com.linecorp.line.compose.theme;

import j3.c1_2;

import java.util.Set;

import textstate.TextState;

/**
 * Gives the colour text is drawn in from its palette colour and its states: disabled text is
 * dimmed to 38% of the colour's alpha, pressed text to 60%. Colours are Compose colours (an sRGB
 * ARGB value in the upper 32 bits).
 */
public final class ThemeColorResolver {
    public static long resolve(Set<TextState> states, long color, c1_2 composer, int changed) {
        float alpha = states.contains(TextState.DISABLED) ? 0.38f : states.contains(TextState.PRESSED) ? 0.6f : 1f;
        int argb = (int) (color >>> 32);
        int a = Math.round((argb >>> 24) * alpha);
        return ((long) (a << 24 | argb & 0xFFFFFF)) << 32;
    }
}
