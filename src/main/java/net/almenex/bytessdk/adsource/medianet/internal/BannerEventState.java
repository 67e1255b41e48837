/*
 * Holds one banner's load outcome and impression flag as atomics, so that callbacks can move it
 * out of Pending only once and count a single impression.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Per-banner terminal/impression state, shared with a [BannerViewListenerAdapter].
 */
public final class BannerEventState {
    public final AtomicReference<BannerLoadStatus> status = new AtomicReference<>(BannerLoadStatus.Pending);
    public final AtomicBoolean impressionRecorded = new AtomicBoolean(false);
}
