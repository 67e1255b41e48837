/*
 * Checks that InitializerState settles on its first completion and runs each queued callback once
 * with that result.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

public class InitializerStateTest {
    @Test
    public void theFirstResultWinsAndEachQueuedCallbackRunsOnce() {
        InitializerState state = new InitializerState();
        List<String> ran = new ArrayList<>();
        // A Kotlin function type returning Unit must return Unit.INSTANCE when written as a Java
        // lambda.
        state.callbacks.add(success -> { ran.add("a " + success); return Unit.INSTANCE; });
        state.callbacks.add(success -> { ran.add("b " + success); return Unit.INSTANCE; });
        state.complete(false);
        // The second completion changes neither the result nor the callbacks that already ran.
        state.complete(true);
        assertEquals(List.of("a false", "b false"), ran);
        assertEquals(Boolean.FALSE, state.result);
    }
}
