package net.almenex.bytessdk.adsource.medianet.internal;

/**
 * The MediaNet SDK's wrapped banner view.
 */
public interface MediaNetBannerView {
}
