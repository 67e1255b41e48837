/*
 * Records the SDK init outcome once and hands it to the callbacks queued before it was known. The
 * lock guards result, callbacks and started. complete sets result, then takes a snapshot of the
 * queue and clears it under the lock, and only after that invokes each callback outside the lock.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** SDK init state: buffers callbacks until the result is known and calls each back exactly once. */
public final class InitializerState implements MediaNetInitializer {
    public final Object lock = new Object();
    // Volatile so reads outside the lock see the published result.
    public volatile Boolean result;
    public boolean started;
    public final ArrayList<Function1<Boolean, Unit>> callbacks = new ArrayList<>();

    public final void complete(boolean success) {
        List<Function1<Boolean, Unit>> deliver;
        synchronized (lock) {
            // Only the first call wins, and any later call leaves both result and the queue
            // untouched.
            if (result != null) {
                return;
            }
            result = success;
            // The copy is taken before clearing so that delivery works from a fixed snapshot.
            deliver = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        // Release the lock before invoking callbacks, so a delivered callback can re-enter safely.
        for (Function1<Boolean, Unit> callback : deliver) {
            callback.invoke(success);
        }
    }
}
