/*
 * Stand-in for the ad SDK's banner (an ad service, not rebuilt here): loadAd shows a blank creative of
 * the first requested size, as the ad server's, and reports it loaded and displayed; a click on it
 * reports a click. After destroy it reports nothing.
 */
package net.almenex.adsdk.ad.rendering;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import net.almenex.adsdk.ad.rendering.gam.GamBannerEventHandler;
import net.almenex.adsdk.prebid.mobile.AdSize;
import net.almenex.adsdk.prebid.mobile.api.rendering.listeners.BannerViewListener;

public class BannerView extends net.almenex.adsdk.prebid.mobile.api.rendering.BannerView {
    public final String configId;
    public final GamBannerEventHandler eventHandler;
    private BannerViewListener listener;
    private boolean destroyed;

    public BannerView(Context context, String configId, GamBannerEventHandler eventHandler) {
        super(context);
        this.configId = configId;
        this.eventHandler = eventHandler;
    }

    public void setBannerListener(BannerViewListener listener) {
        this.listener = listener;
    }

    /** This stand-in never refreshes. */
    public void setAutoRefreshDelay(int seconds) {}

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            AdSize size = eventHandler.sizes[0];
            View creative = new View(getContext());
            creative.setOnClickListener(v -> {
                if (!destroyed) listener.onAdClicked(this);
            });
            addView(creative, new LayoutParams(size.width, size.height));
            listener.onAdLoaded(this);
            listener.onAdDisplayed(this);
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
