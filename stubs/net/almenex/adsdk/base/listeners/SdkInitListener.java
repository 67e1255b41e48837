/*
 * Stand-in for the ad SDK's init listener (an ad service, not rebuilt here).
 */
package net.almenex.adsdk.base.listeners;

public interface SdkInitListener {
    void onInitializationComplete();

    void onInitializationFailed(Throwable error);
}
