/*
 * Declares an empty final class with no fields or methods.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

public final class MediaNetCompanion {}
