/*
 * Stand-in for the renderer's setup listener (part of an ad service, not rebuilt here).
 */
package net.almenex.renderer;

public interface MNetInitListener {
    void onReady();

    void onSetupFailed(String error);
}
