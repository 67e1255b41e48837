package net.almenex.bytessdk.ads

import android.view.View

/** The caller's view of one banner's events. */
interface BytesBannerListener {
    fun onAdLoaded(view: View)
    fun onAdLoadFailed(error: BytesAdError)
    fun onAdImpression()
    fun onAdClicked()
}
