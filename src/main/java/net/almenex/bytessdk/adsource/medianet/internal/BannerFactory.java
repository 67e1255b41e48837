/*
 * Marks banner producers and exposes the registry holding the default loader.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

/**
 * Producer of MediaNet banner views.
 */
public interface BannerFactory {
    BannerLoaderRegistry Companion = BannerLoaderRegistry.INSTANCE;
}
