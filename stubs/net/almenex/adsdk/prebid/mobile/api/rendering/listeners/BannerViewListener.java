/*
 * Stand-in for the ad SDK's banner listener (an ad service, not rebuilt here).
 */
package net.almenex.adsdk.prebid.mobile.api.rendering.listeners;

import net.almenex.adsdk.prebid.mobile.api.exceptions.AdException;
import net.almenex.adsdk.prebid.mobile.api.rendering.BannerView;

public interface BannerViewListener {
    void onAdLoaded(BannerView view);

    void onAdDisplayed(BannerView view);

    void onAdFailed(BannerView view, AdException exception);

    void onAdClicked(BannerView view);

    void onAdClosed(BannerView view);
}
