/*
 * The load outcome of one banner: Pending until the SDK reports it Loaded or Failed.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

public enum BannerLoadStatus {
    Pending,
    Loaded,
    Failed
}
