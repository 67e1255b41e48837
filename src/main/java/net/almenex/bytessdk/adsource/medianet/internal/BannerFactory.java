/*
 * Marks banner producers and exposes the registry holding the default loader.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

import android.content.Context;

import java.util.List;

import net.almenex.bytessdk.ads.BytesAdSize;

/**
 * Producer of MediaNet banner views.
 */
public interface BannerFactory {
    BannerLoaderRegistry Companion = BannerLoaderRegistry.INSTANCE;

    BannerAdWrapper createBanner(Context context, String placementId, String gamAdUnitId, List<BytesAdSize> adSizes);
}
