package themelocals;

/** The composition local the theme's ColorPalette is provided under. */
public final class ColorPaletteLocals {
    public static final Object LOCAL_PALETTE = new Object();
}
