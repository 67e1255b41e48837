/*
 * Holds one shared InitializerState, created when this class first loads.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

public final class InitializerHolder {
    public static final InitializerHolder INSTANCE = new InitializerHolder();
    public static final InitializerState INITIALIZER_STATE = new InitializerState();
}
