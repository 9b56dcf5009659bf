package util;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app's service registry: the app registers each service when it starts (LineApplication). */
public final class NotificationUtil {
    /** Names one service of type T. */
    public static final class Key<T> {
    }

    private static final Map<Key<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private NotificationUtil() {
    }

    public static <T> void register(Key<T> key, T service) {
        SERVICES.put(key, service);
    }

    /** The service registered under key; the registry is the application's, whatever context asks. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Context context, Key<T> key) {
        return (T) SERVICES.get(key);
    }
}
