package walletcache

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch
import walletlocale.CacheDeviceLocaleDependency
import java.util.Locale

/** Caches the device's locale for the wallet, as work of the given scope: it ends with that scope. */
class DeviceLocaleCacheManager(val scope: LifecycleCoroutineScope, dependency: CacheDeviceLocaleDependency) {
    init {
        scope.launch { dependency.cacheDeviceLocale(Locale.getDefault().toLanguageTag()) }
    }
}
