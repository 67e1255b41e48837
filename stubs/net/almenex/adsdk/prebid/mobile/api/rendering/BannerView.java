/*
 * Stand-in for the ad SDK's base banner view (an ad service, not rebuilt here).
 */
package net.almenex.adsdk.prebid.mobile.api.rendering;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }
}
