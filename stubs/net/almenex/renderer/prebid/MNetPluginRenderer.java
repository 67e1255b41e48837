/*
 * Stand-in for the ad SDK's renderer plug-in (part of an ad service, not rebuilt here): setup always
 * succeeds.
 */
package net.almenex.renderer.prebid;

import android.content.Context;

import net.almenex.renderer.MNetInitListener;

public final class MNetPluginRenderer {
    public MNetPluginRenderer(Context context, String accountId, Object options) {}

    public void initialize(MNetInitListener listener) {
        listener.onReady();
    }
}
