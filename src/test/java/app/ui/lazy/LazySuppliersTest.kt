/*
 * Exercises supplier classes whose result depends on the integer passed beside their argument.
 * With index 0, several of them look a view up by id; with other indices the same classes read a
 * tracker, post an event, build from a holder, create a locale cache manager, return an event bus
 * or resolve a channel. Each supplier is called through invoke, which returns the found object,
 * returns Unit for side-effect cases, or throws IllegalStateException when the fragment is not
 * ready. Robolectric supplies the application and the services fetched through NotificationUtil.
 */
package app.ui.lazy

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.coroutineScope
import com.linecorp.line.wallet.impl.v3.WalletFragmentHolder
import com.linecorp.rxeventbus.EventBus
import com.linecorp.wallet.WalletTabFragment
import events.ScreenEvent
import jp.naver.line.androif.R
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import profilemodel.Profile
import providers.ProvidedValue
import state.ValueHolder
import tracking.ValueTracker
import userprofile.ProfileProvider
import util.NotificationUtil
import voomchannel.ChannelController
import walletcache.DeviceLocaleCacheManager
import walletlocale.CacheDeviceLocaleDependency
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LazySuppliersTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * Only an IllegalStateException passes; another exception, or none, fails the assertion.
     */
    private fun expectThrows(block: () -> Unit) =
        assertTrue(runCatching(block).exceptionOrNull() is IllegalStateException)

    @Test
    fun viewLookupsFindTheirViewsOrNull() {
        // The layout is inflated without a parent, so its own root is the tree each ViewContainer
        // searches.
        val root = LayoutInflater.from(ctx).inflate(R.layout.voom_tab, null)
        val lookups = listOf(
            BottomAreaWithoutShadowSupplier(ViewContainer(root)) to R.id.voom_bottom_area_without_shadow,
            BottomPaddingSpacerSupplier(ViewContainer(root), 0) to R.id.voom_bottom_padding_spacer,
            LifecycleViewModelSupplier(ViewContainer(root), 0) to R.id.voom_tab_pager,
            PostUploadSupplier(ViewContainer(root), 0) to R.id.post_upload_progress_container,
            VoomBottomAreaSupplier(ViewContainer(root), 0) to R.id.voom_bottom_area,
        )
        // assertSame demands the very view instance from the inflated tree, and the !! fails the
        // test if a supplier returns null.
        for ((supplier, id) in lookups) assertSame(root.findViewById(id), supplier.invoke()!!)
        // A bare FrameLayout holds none of the ids, so the lookup returns null instead of
        // throwing.
        assertNull(VoomBottomAreaSupplier(ViewContainer(FrameLayout(ctx)), 0).invoke())
    }

    @Test
    fun trackerEventAndHolderSuppliers() {
        val tracker = ValueTracker().apply { source = tracking.ValueSource { 42L } }
        // The tracker case returns Unit and copies the source's value into snapshot: 42 while the
        // source gives 42L, then 0 once the source is cleared.
        assertSame(Unit, BottomPaddingSpacerSupplier(tracker, 1).invoke())
        assertEquals(42L, tracker.snapshot)
        tracker.source = null
        BottomPaddingSpacerSupplier(tracker, 1).invoke()
        assertEquals(0L, tracker.snapshot)

        val events = mutableListOf<Any?>()
        assertSame(Unit, LifecycleViewModelSupplier({ e: Any? -> events.add(e) }, 1).invoke())
        assertEquals(listOf(ScreenEvent.Requested.INSTANCE), events)

        var made = 0
        // Each invoke calls the holder's factory again, so made goes 1 and then 2.
        val holder = PostUploadSupplier(ValueHolder({ ProvidedValue(++made) }), 1)
        assertEquals(1, (holder.invoke() as ProvidedValue).value)
        assertEquals(2, (holder.invoke() as ProvidedValue).value)
        // With index 2, a plain function is run for its effect: made becomes 10 and Unit comes
        // back.
        assertSame(Unit, PostUploadSupplier({ made = 10 }, 2).invoke())
        assertEquals(10, made)
    }

    @Test
    fun walletManagerLivesInTheViewScope() {
        val fragment = WalletTabFragment().apply { onAttach(ctx) }
        // The view does not exist yet.
        expectThrows { LifecycleViewModelSupplier(fragment, 2).invoke() }
        // Creating the view gives the fragment a viewLifecycleOwner, and the manager must hold
        // that owner's lifecycle scope.
        fragment.performCreateView()
        val manager = LifecycleViewModelSupplier(fragment, 2).invoke() as DeviceLocaleCacheManager
        val scope = fragment.viewLifecycleOwner.lifecycle.coroutineScope
        assertSame(scope, manager.scope)
        val cache = NotificationUtil.getService(ctx, CacheDeviceLocaleDependency.KEY)
        // Building the manager stores the default locale's language tag in the cache registered
        // under its key.
        assertEquals(Locale.getDefault().toLanguageTag(), cache.cachedDeviceLocale)
        fragment.performDestroyView()
        // Destroying the view cancels that scope's job, so anything running in manager.scope ends
        // with the view.
        assertTrue(scope.coroutineContext.job.isCancelled)
    }

    @Test
    fun eventBusSupplierReturnsTheRegisteredBus() {
        val fragment = WalletTabFragment()
        // Not attached yet.
        expectThrows { PostUploadSupplier(WalletFragmentHolder(fragment), 3).invoke() }
        fragment.onAttach(ctx)
        // After attach, the supplier returns the same bus instance that is registered under
        // EventBus.KEY.
        val bus = PostUploadSupplier(WalletFragmentHolder(fragment), 3).invoke()
        assertNotNull(bus)
        assertSame(NotificationUtil.getService(ctx, EventBus.KEY), bus)
    }

    @Test
    fun channelSupplierFallsBackToTheProfileId() {
        // With no profile and no selected channel the id is null. A profile id fills in next, and
        // a selected channel takes precedence over the profile.
        fun channelId() = (VoomBottomAreaSupplier(ctx, 1).invoke() as ChannelController.Channel).id
        assertNull(channelId())
        NotificationUtil.getService(ctx, ProfileProvider.KEY).profile = Profile("me")
        assertEquals("me", channelId())
        NotificationUtil.getService(ctx, ChannelController.KEY).select("c2")
        assertEquals("c2", channelId())
    }
}
