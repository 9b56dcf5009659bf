package component;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The app's component registry: each component is made by its key's factory once per application run. */
public final class NotificationUtil {
    private static final Map<ComponentFactory<?>, Object> components = new HashMap<>();

    /** Starts the registry afresh for the application being started. */
    public static synchronized void init(Context application) {
        components.clear();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Context context, ComponentFactory<T> key) {
        Object component = components.get(key);
        if (component == null) {
            component = key.create(context.getApplicationContext());
            components.put(key, component);
        }
        return (T) component;
    }
}
