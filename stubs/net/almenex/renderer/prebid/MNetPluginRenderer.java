/*
 * Stand-in for the ad SDK's renderer plug-in (part of an ad service, not rebuilt here): setup always
 * succeeds.
 */
package net.almenex.renderer.prebid;

import android.content.Context;

import net.almenex.renderer.MNetInitListener;

public final class MNetPluginRenderer {
    public final Context context;
    public final String accountId;
    public final Object options;

    public MNetPluginRenderer(Context context, String accountId, Object options) {
        this.context = context;
        this.accountId = accountId;
        this.options = options;
    }

    public void initialize(MNetInitListener listener) {
        listener.onReady();
    }
}
