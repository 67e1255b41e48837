package net.almenex.bytessdk.ads

/** Returned by loadBanner; destroy tears the banner down. */
interface BytesBannerAdHandle {
    fun destroy()
}
