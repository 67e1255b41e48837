/*
 * Lets callers destroy a banner through the given dispatcher, while the listener adapter checks
 * isDestroyed to drop late SDK events. destroy only schedules destroyNow. destroyNow sets
 * destroyed under the lock and destroys the wrapped BannerView when one is attached, so a second
 * run does nothing.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

import kotlin.Unit;

import net.almenex.bytessdk.ads.BytesBannerAdHandle;
import net.almenex.bytessdk.ads.MainDispatcher;

/**
 * Real-SDK-backed handle. Owns its `destroyed` flag and `adWrapper`; destruction runs on
 * [dispatcher].
 */
public final class BannerAdHandleImpl implements BytesBannerAdHandle {
    public final MainDispatcher dispatcher;
    // Guards `adWrapper` / `destroyed` so that destroying twice is a no-op.
    public final Object lock;
    public boolean destroyed;
    public BannerAdWrapper adWrapper;

    public BannerAdHandleImpl(MainDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        lock = new Object();
    }

    public static final Unit destroyNow(BannerAdHandleImpl handle) {
        synchronized (handle.lock) {
            if (!handle.destroyed) {
                handle.destroyed = true;
                // adWrapper can still be null when destruction comes first, and the flag is set
                // regardless.
                BannerAdWrapper adWrapper = handle.adWrapper;
                if (adWrapper != null) {
                    adWrapper.bannerView.destroy();
                }
            }
            return Unit.INSTANCE;
        }
    }

    public final boolean isDestroyed() {
        synchronized (lock) {
            return destroyed;
        }
    }

    public final void destroy() {
        dispatcher.dispatch(() -> destroyNow(this));
    }
}
