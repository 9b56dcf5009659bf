/*
 * Saves and reads the device locale's language tag under one preferences file and key, so a read
 * returns the tag cached last, or null when none has been cached.
 */
package walletlocale;

import android.content.Context;
import android.content.SharedPreferences;

import service.ServiceLocator;

/** Keeps the device locale the wallet last saw, in the app's preferences. */
public final class CacheDeviceLocaleDependency {
    public static final ServiceLocator.Key<CacheDeviceLocaleDependency> KEY = new ServiceLocator.Key<>();

    private final SharedPreferences preferences;

    public CacheDeviceLocaleDependency(Context context) {
        preferences = context.getSharedPreferences("wallet_locale", Context.MODE_PRIVATE);
    }

    public void cacheDeviceLocale(String languageTag) {
        // apply returns before the disk write completes, but reads in this process see the new
        // value at once.
        preferences.edit().putString("device_locale", languageTag).apply();
    }

    public String getCachedDeviceLocale() {
        return preferences.getString("device_locale", null);
    }
}
