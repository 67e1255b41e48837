/*
 * Drives the adapter as a host app would, on Robolectric's main looper, where init completion and
 * each banner's loadAd only run when the looper is idled. Each listener keeps its loaded view
 * under its name in banners, which the click and the closing creative count read back.
 */
package net.almenex.bytessdk.adsource.medianet

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import net.almenex.bytessdk.BytesSdkException
import net.almenex.bytessdk.ads.BytesAdError
import net.almenex.bytessdk.ads.BytesAdPlacement
import net.almenex.bytessdk.ads.BytesAdSize
import net.almenex.bytessdk.ads.BytesBannerListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part, under Robolectric: `mvn -B test -Dtest=MediaNetAdAdapterExample`. Loads a CARD and a
 * BOTTOM banner, clicks one, destroys both, and shows what a blank required id gives.
 */
@RunWith(RobolectricTestRunner::class)
class MediaNetAdAdapterExample {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = MediaNetAdAdapter {
            accountId = "8CU000000"
            adUnitId = "/1234567/app_card"
            configId = "card-config"
            bottomConfigId = "bottom-config"
        }
        val banners = mutableMapOf<String, ViewGroup>()
        fun listener(name: String) = object : BytesBannerListener {
            override fun onAdLoaded(view: View) {
                // A BannerView is a FrameLayout, so the cast holds; keeping the view lets the
                // later click and count reach the banner.
                banners[name] = view as ViewGroup
                // Child 0 is the creative that loadAd sized from the first requested size, so CARD
                // prints 300x600 although 300x250 was passed.
                val creative = view.getChildAt(0).layoutParams
                println("$name: loaded, creative ${creative.width}x${creative.height}")
            }
            override fun onAdLoadFailed(error: BytesAdError) = println("$name: failed, $error")
            override fun onAdImpression() = println("$name: impression")
            override fun onAdClicked() = println("$name: clicked")
        }
        val card = adapter.loadBanner(context, "", BytesAdSize(300, 250), listener("CARD"), BytesAdPlacement.CARD)
        val bottom = adapter.loadBanner(context, "", BytesAdSize(320, 50), listener("BOTTOM"), BytesAdPlacement.BOTTOM)
        val mainLooper = shadowOf(Looper.getMainLooper())
        // Without this idle no load has run yet, and getValue("CARD") below throws
        // NoSuchElementException.
        mainLooper.idle()

        println("clicking the CARD banner")
        banners.getValue("CARD").getChildAt(0).performClick()

        card.destroy()
        bottom.destroy()
        mainLooper.idle()
        // Destroy removes every creative, so each banner prints 0.
        banners.forEach { (name, banner) -> println("$name: destroyed, ${banner.childCount} creatives left") }

        try {
            // The builder checks the ids on construction, and an id of only spaces counts as
            // missing.
            MediaNetAdAdapter { accountId = "8CU000000"; adUnitId = " "; configId = "card-config" }
        } catch (e: BytesSdkException.InvalidConfig) {
            println("a blank adUnitId: InvalidConfig \"${e.message}\"")
        }
    }
}
