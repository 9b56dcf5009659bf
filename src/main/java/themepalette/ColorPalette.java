package themepalette;

import android.content.Context;

/** The theme's colours, read from the app's colour resources as Compose colours. */
public final class ColorPalette {
    private final Context context;

    public ColorPalette(Context context) {
        this.context = context;
    }

    public long getColor(int colorRes) {
        return ((long) context.getColor(colorRes)) << 32;
    }
}
