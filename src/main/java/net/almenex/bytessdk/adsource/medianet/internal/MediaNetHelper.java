/*
 * Declares a final class whose only member is a shared INSTANCE.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

public final class MediaNetHelper {
    public static final MediaNetHelper INSTANCE = new MediaNetHelper();
}
