/*
 * Only logs the renderer setup outcome, with ready at info level and failure at error level with
 * its message, and it never stops or retries anything.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

import android.util.Log;

import net.almenex.renderer.MNetInitListener;

public final class RendererInitListener implements MNetInitListener {
    public final void onReady() {
        Log.i("MediaNetSdkInit", "renderer ready, OTA config loaded");
    }

    public final void onSetupFailed(String error) {
        // Log and continue with the default configuration.
        Log.e("MediaNetSdkInit", "renderer OTA config failed (" + error + "), using defaults");
    }
}
