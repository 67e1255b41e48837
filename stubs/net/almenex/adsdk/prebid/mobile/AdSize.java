/*
 * Stand-in for the ad SDK's ad size (an ad service, not rebuilt here).
 */
package net.almenex.adsdk.prebid.mobile;

public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
