/*
 * Stand-in for the ad SDK's ad server event handler (an ad service, not rebuilt here): it keeps the
 * ad unit and the sizes to request.
 */
package net.almenex.adsdk.ad.rendering.gam;

import android.content.Context;

import net.almenex.adsdk.prebid.mobile.AdSize;

public final class GamBannerEventHandler {
    public final String adUnitId;
    public final AdSize[] sizes;

    public GamBannerEventHandler(Context context, String adUnitId, AdSize... sizes) {
        this.adUnitId = adUnitId;
        this.sizes = sizes;
    }
}
