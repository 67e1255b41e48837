/*
 * Turns the SDK init listener's two outcomes into one boolean on the shared InitializerState, with
 * success passing true and failure logging before passing false.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

import android.util.Log;

import net.almenex.adsdk.base.listeners.SdkInitListener;

/**
 * `MediaNetAdSDK.init` callback -> [InitializerState.complete]. Logs the failure before
 * completing with `false`.
 */
public final class SdkInitCallback implements SdkInitListener {
    public final InitializerState state;

    public SdkInitCallback(InitializerState state) {
        this.state = state;
    }

    public final void onInitializationComplete() {
        state.complete(true);
    }

    public final void onInitializationFailed(Throwable error) {
        Log.e("MediaNetSdkInit", "MediaNetAdSDK.init failed", error);
        // complete ignores every call after the first, so a late failure cannot replace an earlier
        // result.
        state.complete(false);
    }
}
