/*
 * Marks initializer types and exposes InitializerHolder as Companion.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

public interface MediaNetInitializer {
    InitializerHolder Companion = InitializerHolder.INSTANCE;
}
