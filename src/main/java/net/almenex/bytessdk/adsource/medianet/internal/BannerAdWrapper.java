/*
 * Pairs a MediaNetBannerView with the SDK BannerView it carries, and the handle and listener
 * adapter reach that view through bannerView.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

import net.almenex.adsdk.ad.rendering.BannerView;

/** Real [MediaNetBannerView] wrapping the MediaNet SDK's banner view. */
public final class BannerAdWrapper implements MediaNetBannerView {
    public final BannerView bannerView;

    public BannerAdWrapper(BannerView bannerView) {
        this.bannerView = bannerView;
    }
}
