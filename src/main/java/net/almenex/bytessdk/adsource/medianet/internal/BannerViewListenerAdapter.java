/*
 * Relays one banner's SDK events to a BytesBannerListener. Load and failure race to move the
 * shared status out of Pending, so the listener hears exactly one of them. Impressions and clicks
 * pass only after Loaded, and nothing passes once the handle is destroyed.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

import net.almenex.adsdk.prebid.mobile.api.exceptions.AdException;
import net.almenex.adsdk.prebid.mobile.api.rendering.BannerView;
import net.almenex.adsdk.prebid.mobile.api.rendering.listeners.BannerViewListener;
import net.almenex.bytessdk.ads.BytesAdError;
import net.almenex.bytessdk.ads.BytesBannerListener;

/**
 * Forwards the SDK banner callbacks into [BytesBannerListener], gated on
 * [state]/[handle].
 */
public final class BannerViewListenerAdapter implements BannerViewListener {
    public final BannerAdHandleImpl handle;
    public final BannerEventState state;
    public final BytesBannerListener listener;
    public final MediaNetBannerView wrapper;

    public BannerViewListenerAdapter(
            BannerAdHandleImpl handle,
            BannerEventState state,
            BytesBannerListener listener,
            MediaNetBannerView wrapper) {
        this.handle = handle;
        this.state = state;
        this.listener = listener;
        this.wrapper = wrapper;
    }

    public final void onAdLoaded(BannerView view) {
        // If both onAdLoaded and onAdFailed arrive, the compare-and-set lets only the first of
        // them report.
        if (handle.isDestroyed() || !state.status.compareAndSet(BannerLoadStatus.Pending, BannerLoadStatus.Loaded)) {
            return;
        }
        // The listener receives the view held by the wrapper, not the view passed to this
        // callback.
        listener.onAdLoaded(((BannerAdWrapper) wrapper).bannerView);
    }

    public final void onAdFailed(BannerView view, AdException exception) {
        if (handle.isDestroyed() || !state.status.compareAndSet(BannerLoadStatus.Pending, BannerLoadStatus.Failed)) {
            return;
        }
        String message = exception.getMessage();
        // A null exception message is reported as "no fill".
        if (message == null) {
            message = "no fill";
        }
        listener.onAdLoadFailed(new BytesAdError(2, message));
        // Once the dispatched destroyNow runs, isDestroyed returns true and every later event from
        // this banner is dropped.
        handle.destroy();
    }

    public final void onAdDisplayed(BannerView view) {
        if (handle.isDestroyed() || state.status.get() != BannerLoadStatus.Loaded) {
            return;
        }
        // Report the impression only once per banner.
        if (state.impressionRecorded.compareAndSet(false, true)) {
            listener.onAdImpression();
        }
    }

    public final void onAdClicked(BannerView view) {
        if (handle.isDestroyed() || state.status.get() != BannerLoadStatus.Loaded) {
            return;
        }
        listener.onAdClicked();
    }

    public final void onAdClosed(BannerView view) {
        // Not forwarded to the listener.
    }
}
