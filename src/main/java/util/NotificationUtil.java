package util;

import android.content.Context;

import service.ServiceLocator;

/** The app's service registry as the UI code asks it: the services the app registers in ServiceLocator. */
public final class NotificationUtil {
    private NotificationUtil() {
    }

    public static <T> T getService(Context context, ServiceLocator.Key<T> key) {
        return ServiceLocator.get(context, key);
    }
}
