package net.almenex.bytessdk.ads

import android.content.Context

/** An ad source that can load banners for the Bytes ads SDK. */
interface BytesAdAdapter {
    fun loadBanner(
        context: Context,
        adUnitId: String,
        size: BytesAdSize,
        listener: BytesBannerListener,
        placement: BytesAdPlacement,
    ): BytesBannerAdHandle
}
