/*
 * Holds one BannerLoader built at class load, and INSTANCE is what BannerFactory exposes as
 * Companion.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

/**
 * Companion of [BannerFactory], holding the default [BannerLoader].
 */
public final class BannerLoaderRegistry {
    public static final BannerLoaderRegistry INSTANCE = new BannerLoaderRegistry();
    public static final BannerLoader BANNER_LOADER = new BannerLoader();
}
