/*
 * Provides a banner ad adapter that resolves per-placement ad unit ids, config ids and sizes, and
 * makes sure the ad SDK is initialized once before any banner loads. loadBanner returns a handle
 * at once and delivers the outcome later through the listener. Each load is queued as a callback
 * on shared initializer state: it runs at once if init already has a result, or waits in a pending
 * list until the first waiter's SDK init completes. The load itself runs on the main dispatcher
 * and checks the handle's lock and destroy flags so a destroyed handle never keeps a banner.
 */
package net.almenex.bytessdk.adsource.medianet

import android.content.Context
import android.util.Log
import net.almenex.adsdk.MediaNetAdSDK
import net.almenex.adsdk.prebid.mobile.api.rendering.listeners.BannerViewListener
import net.almenex.bytessdk.BytesSdkException.InvalidConfig
import net.almenex.bytessdk.ads.BytesAdAdapter
import net.almenex.bytessdk.ads.BytesAdError
import net.almenex.bytessdk.ads.BytesAdPlacement
import net.almenex.bytessdk.ads.BytesAdSize
import net.almenex.bytessdk.ads.BytesBannerAdHandle
import net.almenex.bytessdk.ads.BytesBannerListener
import net.almenex.bytessdk.ads.MainDispatcher
import net.almenex.bytessdk.adsource.medianet.internal.BannerAdHandleImpl
import net.almenex.bytessdk.adsource.medianet.internal.BannerEventState
import net.almenex.bytessdk.adsource.medianet.internal.BannerFactory
import net.almenex.bytessdk.adsource.medianet.internal.BannerLoaderRegistry
import net.almenex.bytessdk.adsource.medianet.internal.BannerViewListenerAdapter
import net.almenex.bytessdk.adsource.medianet.internal.InitializerHolder
import net.almenex.bytessdk.adsource.medianet.internal.InitializerState
import net.almenex.bytessdk.adsource.medianet.internal.MediaNetBannerView
import net.almenex.bytessdk.adsource.medianet.internal.MediaNetInitializer
import net.almenex.bytessdk.adsource.medianet.internal.RendererInitListener
import net.almenex.bytessdk.adsource.medianet.internal.SdkInitCallback
import net.almenex.renderer.prebid.MNetPluginRenderer

/**
 * [BytesAdAdapter] backed by the Media.net SDK. Holds the Media.net account id
 * and the ad unit and config ids used for each [BytesAdPlacement].
 */
class MediaNetAdAdapter internal constructor(
    private val accountId: String,
    private val initializer: MediaNetInitializer,
    private val bannerFactory: BannerFactory,
    private val mainDispatcher: MainDispatcher,
    private val defaultAdUnitId: String = "",
    private val bottomAdUnitId: String = "",
    private val defaultConfigId: String = "",
    private val bottomConfigId: String = "",
) : BytesAdAdapter {

    /**
     * Builder turns a null bottom id into "", so ifBlank falls back: for example, bottomAdUnitId
     * "" with defaultAdUnitId "u1" gives "u1" for BOTTOM.
     */
    private fun unitFor(placement: BytesAdPlacement): String = when (placement) {
        BytesAdPlacement.BOTTOM -> bottomAdUnitId.ifBlank { defaultAdUnitId }
        BytesAdPlacement.CARD -> defaultAdUnitId
    }

    /**
     * Unlike the ad unit, the config id cannot be overridden by the caller; it always comes from
     * the placement, with the same blank-to-default fallback as unitFor.
     */
    private fun configIdFor(placement: BytesAdPlacement): String = when (placement) {
        BytesAdPlacement.BOTTOM -> bottomConfigId.ifBlank { defaultConfigId }
        BytesAdPlacement.CARD -> defaultConfigId
    }

    private fun sizesFor(placement: BytesAdPlacement): List<BytesAdSize> = when (placement) {
        BytesAdPlacement.BOTTOM -> BOTTOM_SIZES
        BytesAdPlacement.CARD -> CARD_SIZES
    }

    override fun loadBanner(
        context: Context,
        adUnitId: String,
        size: BytesAdSize,
        listener: BytesBannerListener,
        placement: BytesAdPlacement,
    ): BytesBannerAdHandle {
        // The handle is returned synchronously, before init or load has happened, so callers may
        // destroy it while the load is still queued.
        val handle = BannerAdHandleImpl(mainDispatcher)
        val applicationContext: Context = context.applicationContext

        val runAfterInit: (Boolean) -> Unit = { initSuccess: Boolean ->
            // The load itself runs on the main thread; a handle that was destroyed
            // in the meantime is skipped.
            mainDispatcher.dispatch {
                if (handle.isDestroyed) return@dispatch
                if (!initSuccess) {
                    listener.onAdLoadFailed(
                        BytesAdError(
                            code = 3,
                            message = "Media.net SDK init failed",
                        ),
                    )
                    // Destroying after reporting failure leaves the handle unusable, so a later
                    // dispatch or destroy call finds it already finished.
                    handle.destroy()
                    return@dispatch
                }
                try {
                    // When no explicit adUnitId is given, pick the one configured
                    // for the placement.
                    val resolvedAdUnitId = adUnitId.ifBlank { unitFor(placement) }
                    // An explicit adUnitId replaces only the unit; the config and sizes still
                    // follow the placement, so a CARD call with a custom unit still requests
                    // CARD_SIZES.
                    val configId = configIdFor(placement)
                    val availableSizes = sizesFor(placement)
                    val wrapper = bannerFactory.createBanner(
                        context,
                        configId,
                        resolvedAdUnitId,
                        availableSizes,
                    )
                    // The destroyed check and the wrapper assignment happen under one lock,
                    // so a destroy racing this load either sees the wrapper and can tear it down,
                    // or is seen here and the new banner is destroyed at once.
                    val accepted = synchronized(handle.lock) {
                        if (handle.destroyed) {
                            wrapper.bannerView.destroy()
                            false
                        } else {
                            handle.adWrapper = wrapper
                            true
                        }
                    }
                    if (!accepted) return@dispatch

                    // The listener is attached before loadAd so no load event can fire without it.
                    wrapper.bannerView.setBannerListener(buildBannerListener(wrapper, handle, listener))
                    wrapper.bannerView.setAutoRefreshDelay(0)
                    wrapper.bannerView.loadAd()
                } catch (t: Throwable) {
                    listener.onAdLoadFailed(
                        BytesAdError(
                            code = 4,
                            message = t.message ?: "Media.net banner load threw",
                        ),
                    )
                    // Any throw from creating, attaching or loading the banner is reported as a
                    // load failure instead of escaping the dispatched block.
                    handle.destroy()
                }
            }
        }

        // The initializer must also implement InitializerState; any other implementation makes
        // this cast throw a ClassCastException out of loadBanner.
        val initState = initializer as InitializerState

        // Synchronous ready check — avoids a one-hop dispatch on the common hot
        // path where the SDK is already up.
        val resolvedInitState: Boolean? = initState.result
        // A null result means init has not finished; true or false is final and is passed straight
        // to the load callback.
        if (resolvedInitState != null) {
            runAfterInit(resolvedInitState)
            return handle
        }

        // No ready result yet — re-check and queue the callback under the same
        // lock the completer uses, so it cannot be lost to the ready transition.
        val shouldStartInit: Boolean
        synchronized(initState.lock) {
            val finalResult = initState.result
            if (finalResult != null) {
                // This catches a completion that landed between the unlocked read and taking the
                // lock, so the callback runs now instead of being queued after the pending list
                // was already released.
                runAfterInit(finalResult)
                return handle
            }
            initState.callbacks.add(runAfterInit)
            // Only the call that flips started from false to true starts init; every other
            // concurrent call just leaves its callback in callbacks.
            shouldStartInit = !initState.started
            if (shouldStartInit) initState.started = true
        }
        // Later waiters return here; their queued callback runs when the first waiter's init
        // completes with success or failure.
        if (!shouldStartInit) return handle

        // We're the first waiter — kick off SDK init. A synchronous throw
        // completes the init as failed so the queued callbacks are released.
        try {
            // The completer is bound to the shared initState, so the result it records releases
            // every queued callback, not only this call's.
            val completer = SdkInitCallback(initState)
            MNetPluginRenderer(applicationContext, accountId, null).initialize(RendererInitListener())
            MediaNetAdSDK.init(applicationContext, accountId, completer)
        } catch (t: Throwable) {
            Log.e("MediaNetSdkInit", "MediaNetAdSDK.init threw synchronously", t)
            initState.complete(false)
        }
        return handle
    }

    /**
     * Each banner gets a fresh BannerEventState, so event tracking from one load never carries
     * over to another.
     */
    private fun buildBannerListener(
        banner: MediaNetBannerView,
        handle: BannerAdHandleImpl,
        listener: BytesBannerListener,
    ): BannerViewListener {
        val eventState = BannerEventState()
        return BannerViewListenerAdapter(handle, eventState, listener, banner)
    }

    /**
     * Builder for [MediaNetAdAdapter]. Each `build()` creates a new instance;
     * accountId, adUnitId and configId are required.
     */
    class Builder {
        var accountId: String? = null
        var adUnitId: String? = null
        var configId: String? = null
        /** Optional bottom-placement ad-unit id; falls back to [adUnitId]. */
        var bottomAdUnitId: String? = null
        /** Optional bottom-placement slot config id; falls back to [configId]. */
        var bottomConfigId: String? = null

        fun accountId(value: String): Builder = apply { accountId = value }
        fun adUnitId(value: String): Builder = apply { adUnitId = value }
        fun configId(value: String): Builder = apply { configId = value }

        /** Ad unit used for [BytesAdPlacement.BOTTOM]. */
        fun bottomAdUnitId(value: String?): Builder = apply { bottomAdUnitId = value }

        /** Slot config used for [BytesAdPlacement.BOTTOM]. */
        fun bottomConfigId(value: String?): Builder = apply { bottomConfigId = value }

        /**
         * Arguments are evaluated in order, so a missing accountId is reported before a missing
         * adUnitId or configId; the initializer and banner factory come from InitializerHolder and
         * BannerLoaderRegistry, not from the builder.
         */
        fun build(): MediaNetAdAdapter {
            val account = requireNotBlank("accountId", accountId)
            return MediaNetAdAdapter(
                accountId = account,
                initializer = InitializerHolder.INITIALIZER_STATE,
                bannerFactory = BannerLoaderRegistry.BANNER_LOADER,
                mainDispatcher = MainDispatcher.Default,
                defaultAdUnitId = requireNotBlank("adUnitId", adUnitId),
                bottomAdUnitId = bottomAdUnitId ?: "",
                defaultConfigId = requireNotBlank("configId", configId),
                bottomConfigId = bottomConfigId ?: "",
            )
        }

        /**
         * Null, empty and whitespace-only values all throw InvalidConfig naming the field, for
         * example "MediaNetAdAdapter.configId must not be blank".
         */
        private fun requireNotBlank(name: String, value: String?): String {
            if (value.isNullOrBlank()) throw InvalidConfig("MediaNetAdAdapter.$name must not be blank")
            return value
        }
    }

    /** Banner sizes requested for each placement. */
    private companion object {
        /**
         * Width and height pairs sent as the available sizes for CARD banners, listed in the order
         * passed to createBanner.
         */
        private val CARD_SIZES = listOf(
            BytesAdSize(300, 600),
            BytesAdSize(300, 250),
            BytesAdSize(320, 480),
        )
        /**
         * The BOTTOM list holds only short banner sizes, 100 or 50 high, so a bottom slot is never
         * asked for the tall card sizes.
         */
        private val BOTTOM_SIZES = listOf(
            BytesAdSize(320, 100),
            BytesAdSize(320, 50),
            BytesAdSize(300, 50),
        )
    }
}

/**
 * Kotlin-ergonomic alternative to [MediaNetAdAdapter.Builder]:
 * `MediaNetAdAdapter { accountId = "..."; adUnitId = "..."; configId = "..." }`.
 * See [MediaNetAdAdapter.Builder] for the per-field semantics.
 */
inline fun MediaNetAdAdapter(
    block: MediaNetAdAdapter.Builder.() -> Unit,
): MediaNetAdAdapter = MediaNetAdAdapter.Builder().apply(block).build()
