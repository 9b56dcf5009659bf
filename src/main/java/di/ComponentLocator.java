package di;

import android.content.Context;

/** Hands out the app's components by key; each key knows how to make its component. */
public final class ComponentLocator {
    private ComponentLocator() {
    }

    /** The key of a component of type T. */
    public interface Key<T> {
        T create(Context context);
    }

    public static <T> T get(Context context, Key<T> key) {
        return key.create(context.getApplicationContext());
    }
}
