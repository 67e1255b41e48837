/*
 * Stand-in for the ad SDK's entry point (an ad service, not rebuilt here): init always succeeds.
 */
package net.almenex.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.almenex.adsdk.base.listeners.SdkInitListener;

public final class MediaNetAdSDK {
    private MediaNetAdSDK() {}

    /** Reports onInitializationComplete() on the main looper. */
    public static void init(Context context, String accountId, SdkInitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }
}
