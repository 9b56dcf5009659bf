/*
 * Function0 whose id chooses among three suppliers over an untyped target: 0 finds the tab
 * ViewPager2 in a ViewContainer's view, 1 sends ScreenEvent.Requested to a callback and returns
 * Unit, and any other id builds a DeviceLocaleCacheManager for a WalletTabFragment. Each case
 * casts target, so its real type has to match the id.
 */
package app.ui.lazy;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.viewpager2.widget.ViewPager2;

import com.linecorp.wallet.WalletTabFragment;

import events.ScreenEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import util.NotificationUtil;

import walletcache.DeviceLocaleCacheManager;

import walletlocale.CacheDeviceLocaleDependency;

public final class LifecycleViewModelSupplier implements Function0 {

    // Selects which value this instance produces.
    public final int id;

    public final Object target;

    public LifecycleViewModelSupplier(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) ((ViewContainer) this.target).view.findViewById(jp.naver.line.androif.R.id.voom_tab_pager);
                return viewPager2;
            case 1:
                ((Function1) this.target).invoke(ScreenEvent.Requested.INSTANCE);
                return Unit.INSTANCE;
            default:
                Fragment fragment = (WalletTabFragment) this.target;
                // The scope comes from the view lifecycle, not the fragment's own;
                // getViewLifecycleOwner throws IllegalStateException while the view does not
                // exist, and requireContext throws when the fragment is detached, so this case
                // must run after the view is created.
                LifecycleCoroutineScope lifecycle = LifecycleKt.getCoroutineScope(fragment.getViewLifecycleOwner().getLifecycle());
                Context requireContext = fragment.requireContext();
                CacheDeviceLocaleDependency cacheDeviceLocaleDependency = (CacheDeviceLocaleDependency) NotificationUtil.getService(requireContext, CacheDeviceLocaleDependency.KEY);
                return new DeviceLocaleCacheManager(lifecycle, cacheDeviceLocaleDependency);
        }
    }
}
