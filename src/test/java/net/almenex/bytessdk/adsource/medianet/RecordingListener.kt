/*
 * Collects, in order, a short name for each event a banner's listener hears, with a failure's code
 * and message, so tests compare whole event sequences as string lists.
 */
package net.almenex.bytessdk.adsource.medianet

import android.view.View
import net.almenex.adsdk.ad.rendering.BannerView
import net.almenex.bytessdk.ads.BytesAdError
import net.almenex.bytessdk.ads.BytesBannerListener

/** Records each event that one banner's listener hears, and the banner it was handed. */
class RecordingListener : BytesBannerListener {
    val heard = mutableListOf<String>()
    var banner: BannerView? = null

    override fun onAdLoaded(view: View) {
        // The cast throws ClassCastException if the loaded view is not a BannerView.
        banner = view as BannerView
        heard += "loaded"
    }

    override fun onAdLoadFailed(error: BytesAdError) {
        heard += "failed ${error.code} ${error.message}"
    }

    override fun onAdImpression() {
        heard += "impression"
    }

    override fun onAdClicked() {
        heard += "clicked"
    }
}
