/*
 * Builds one banner per call by converting the requested sizes to SDK ad sizes and handing them,
 * with the ad unit id, to a GAM event handler. That handler and the placement id create a new
 * BannerView, which is centered and then wrapped for the caller.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.almenex.adsdk.ad.rendering.BannerView;
import net.almenex.adsdk.ad.rendering.gam.GamBannerEventHandler;
import net.almenex.adsdk.prebid.mobile.AdSize;
import net.almenex.bytessdk.ads.AdServerViewCenteringKt;
import net.almenex.bytessdk.ads.BytesAdSize;

/**
 * Default [BannerFactory]: creates a fresh, self-centering [BannerView] for a single load.
 */
public final class BannerLoader implements BannerFactory {

    public final BannerAdWrapper createBanner(
            Context context,
            String placementId,
            String gamAdUnitId,
            List<BytesAdSize> adSizes) {
        ArrayList<AdSize> sizeList = new ArrayList<>(adSizes.size());
        for (BytesAdSize size : adSizes) {
            sizeList.add(new AdSize(size.getWidth(), size.getHeight()));
        }
        AdSize[] sizes = sizeList.toArray(new AdSize[0]);
        BannerView view = new BannerView(context, placementId,
                new GamBannerEventHandler(context, gamAdUnitId, sizes));
        AdServerViewCenteringKt.centerAdServerChild(view);
        return new BannerAdWrapper(view);
    }
}
