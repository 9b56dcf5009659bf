package app.ui.lazy;

import android.view.View;

/** Holds a screen's root view, in which the lazy suppliers look up their views. */
public final class ViewContainer {
    public final View view;

    public ViewContainer(View view) {
        this.view = view;
    }
}
