/*
 * Checks the adapter on Robolectric: each test starts loads through loadBanner, idles the main
 * looper so the posted init completion and banner loads run, then compares the RecordingListener's
 * event names and the banner it got. Tests that need to steer init build the adapter directly with
 * their own InitializerState, BannerFactory and MainDispatcher. recordingFactory keeps every
 * banner it builds in created, so an empty list shows the adapter never asked for one.
 */
package net.almenex.bytessdk.adsource.medianet

import android.os.Looper
import android.view.View
import net.almenex.bytessdk.BytesSdkException.InvalidConfig
import net.almenex.bytessdk.ads.BytesAdPlacement
import net.almenex.bytessdk.ads.BytesAdPlacement.BOTTOM
import net.almenex.bytessdk.ads.BytesAdPlacement.CARD
import net.almenex.bytessdk.ads.BytesAdSize
import net.almenex.bytessdk.ads.BytesBannerAdHandle
import net.almenex.bytessdk.ads.MainDispatcher
import net.almenex.bytessdk.adsource.medianet.internal.BannerAdWrapper
import net.almenex.bytessdk.adsource.medianet.internal.BannerFactory
import net.almenex.bytessdk.adsource.medianet.internal.BannerLoaderRegistry
import net.almenex.bytessdk.adsource.medianet.internal.InitializerState
import net.almenex.bytessdk.adsource.medianet.internal.SdkInitCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MediaNetAdAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val adapter = MediaNetAdAdapter {
        accountId = "acc"; adUnitId = "unit"; configId = "cfg"; bottomAdUnitId = "bunit"; bottomConfigId = "bcfg"
    }
    private val created = mutableListOf<BannerAdWrapper>()
    /**
     * Builds through the registry's loader as usual and only records the result.
     */
    private val recordingFactory = BannerFactory { context, configId, unitId, sizes ->
        BannerLoaderRegistry.BANNER_LOADER.createBanner(context, configId, unitId, sizes).also { created += it }
    }

    /**
     * Runs every block now queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Every load asks for 320x50, yet the expected sizes differ by placement, so the adapter picks
     * the sizes from the placement.
     */
    private fun load(
        adapter: MediaNetAdAdapter,
        placement: BytesAdPlacement,
        adUnitId: String = "",
        listener: RecordingListener = RecordingListener(),
    ): Pair<BytesBannerAdHandle, RecordingListener> =
        adapter.loadBanner(context, adUnitId, BytesAdSize(320, 50), listener, placement) to listener

    /**
     * Taking the state as an argument lets two adapters share one init, or a test finish it by
     * hand through SdkInitCallback.
     */
    private fun freshAdapter(
        state: InitializerState,
        factory: BannerFactory = recordingFactory,
        dispatcher: MainDispatcher = MainDispatcher.Default,
    ) = MediaNetAdAdapter("acc", state, factory, dispatcher, "unit", "", "cfg", "")

    /** The config id, ad unit and sizes that the loaded banner was built with. */
    private fun requested(listener: RecordingListener): String {
        val banner = listener.banner!!
        // joinToString's default ", " separator gives strings such as "300x600, 300x250, 320x480".
        val sizes = banner.eventHandler.sizes.joinToString { "${it.width}x${it.height}" }
        return "${banner.configId} ${banner.eventHandler.adUnitId} $sizes"
    }

    @Test
    fun buildsAndRejectsMissingRequiredIds() {
        MediaNetAdAdapter.Builder().accountId("acc").adUnitId("unit").configId("cfg").build()
        fun message(block: MediaNetAdAdapter.Builder.() -> Unit) =
            assertThrows(InvalidConfig::class.java) { MediaNetAdAdapter(block) }.message
        // With every id unset the message names accountId, and with adUnitId and configId both
        // unset it names adUnitId, so the checks run account, unit, config.
        assertEquals("MediaNetAdAdapter.accountId must not be blank", message { })
        assertEquals("MediaNetAdAdapter.adUnitId must not be blank", message { accountId = "acc"; adUnitId = "" })
        // A configId of one space is rejected as blank, not only an empty one.
        assertEquals("MediaNetAdAdapter.configId must not be blank", message { accountId = "acc"; adUnitId = "u"; configId = " " })
    }

    @Test
    fun loadsACentredBannerForThePlacement() {
        val (_, listener) = load(adapter, CARD)
        idle()
        assertEquals(listOf("loaded", "impression"), listener.heard)
        assertEquals("cfg unit 300x600, 300x250, 320x480", requested(listener))
        val banner = listener.banner!!
        banner.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        banner.layout(0, 0, 400, 800)
        val creative = banner.getChildAt(0)
        // The creative is 300x600 in a 400x800 banner, so centring puts it at (400 - 300) / 2 = 50
        // and (800 - 600) / 2 = 100.
        assertEquals(listOf(50, 100), listOf(creative.left, creative.top))
    }

    @Test
    fun relaysEveryClickOfALoadedBanner() {
        val (_, listener) = load(adapter, BOTTOM)
        idle()
        listener.banner!!.getChildAt(0).performClick()
        listener.banner!!.getChildAt(0).performClick()
        assertEquals(listOf("loaded", "impression", "clicked", "clicked"), listener.heard)
    }

    @Test
    fun destroyDestroysTheLoadedBanner() {
        val (handle, listener) = load(adapter, CARD)
        idle()
        // The creative is taken before destroy because destroy removes it from the banner;
        // clicking it afterwards must report nothing.
        val creative = listener.banner!!.getChildAt(0)
        handle.destroy()
        idle()
        creative.performClick()
        assertEquals(0, listener.banner!!.childCount)
        assertEquals(listOf("loaded", "impression"), listener.heard)
    }

    @Test
    fun resolvesConfigUnitAndSizesPerPlacement() {
        val bottom = load(adapter, BOTTOM).second
        val explicitUnit = load(adapter, CARD, adUnitId = "own").second
        // A bottomConfigId of one space counts as unset, so BOTTOM falls back to cfg and, with no
        // bottomAdUnitId, to unit, while keeping the BOTTOM sizes.
        val fallback = load(MediaNetAdAdapter { accountId = "acc"; adUnitId = "unit"; configId = "cfg"; bottomConfigId = " " }, BOTTOM).second
        idle()
        assertEquals("bcfg bunit 320x100, 320x50, 300x50", requested(bottom))
        assertEquals("cfg own 300x600, 300x250, 320x480", requested(explicitUnit))
        assertEquals("cfg unit 320x100, 320x50, 300x50", requested(fallback))
    }

    @Test
    fun initRunsOnceAndReleasesEveryQueuedLoad() {
        val state = InitializerState()
        val first = load(freshAdapter(state), CARD).second
        val second = load(freshAdapter(state), BOTTOM).second
        // The renderer is set up, and logs that it is ready, once for each SDK init.
        assertEquals(1, ShadowLog.getLogsForTag("MediaNetSdkInit").size)
        // MediaNetAdSDK.init posts its completion to the main looper, so this one idle releases
        // both queued loads.
        idle()
        assertEquals(listOf("loaded", "impression"), first.heard)
        assertEquals(listOf("loaded", "impression"), second.heard)
    }

    @Test
    fun initFailureFailsQueuedLoadsWithCode3AndNoBanner() {
        val state = InitializerState()
        val first = load(freshAdapter(state), CARD).second
        val second = load(freshAdapter(state), CARD).second
        // The failure is reported before idling, so it comes ahead of the success that init
        // posted, and the first result decides.
        SdkInitCallback(state).onInitializationFailed(IllegalStateException("offline"))
        idle()
        val failed = listOf("failed 3 Media.net SDK init failed")
        assertEquals(listOf(failed, failed), listOf(first.heard, second.heard))
        assertTrue(created.isEmpty())
    }

    @Test
    fun aThrowWhileCreatingTheBannerGivesCode4() {
        val throwing = BannerFactory { _, _, _, _ -> throw IllegalStateException("no view") }
        val listener = load(freshAdapter(InitializerState(), throwing), CARD).second
        idle()
        // The factory's exception message becomes the error message.
        assertEquals(listOf("failed 4 no view"), listener.heard)
    }

    @Test
    fun destroyBeforeInitCompletesKeepsNoBanner() {
        val (handle, listener) = load(freshAdapter(InitializerState()), CARD)
        handle.destroy()
        idle()
        assertTrue(created.isEmpty())
        assertTrue(listener.heard.isEmpty())
    }

    @Test
    fun aDestroyWhileTheBannerIsCreatedDestroysTheNewBanner() {
        lateinit var handle: BytesBannerAdHandle
        // Destroys the handle from inside banner creation, before the banner exists.
        val destroying = BannerFactory { context, configId, unitId, sizes ->
            handle.destroy()
            recordingFactory.createBanner(context, configId, unitId, sizes)
        }
        val inline = object : MainDispatcher {
            // Runs each dispatched block at once, so whatever destroy dispatches happens inside
            // the factory call.
            override fun dispatch(block: () -> Unit) = block()
        }
        val (loadedHandle, listener) = load(freshAdapter(InitializerState(), destroying, inline), CARD)
        // handle is assigned only after loadBanner returns; the factory reads it at idle, after
        // init completes, so it is set by then.
        handle = loadedHandle
        idle()
        // The banner built after destroy ends with no creative, and the listener hears nothing.
        assertEquals(0, created.single().bannerView.childCount)
        assertTrue(listener.heard.isEmpty())
    }
}
