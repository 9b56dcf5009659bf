package service;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Finds the app's services by key; the app registers each one when it starts (LineApplication). */
public final class ServiceLocator {
    /** Names one service of type T. */
    public static final class Key<T> {
    }

    private static final Map<Key<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Key<T> key, T service) {
        SERVICES.put(key, service);
    }

    /** The service registered under key; the registry is the application's, whatever context asks. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, Key<T> key) {
        return (T) SERVICES.get(key);
    }
}
