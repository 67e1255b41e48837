/*
 * Feeds SDK banner events straight into the listener adapter, with no looper or load, and checks
 * what reaches a RecordingListener. The handle, event state, listener and wrapper are built for
 * each test, so the handle's destroyed flag and the event history start fresh each time.
 */
package net.almenex.bytessdk.adsource.medianet.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import net.almenex.adsdk.ad.rendering.BannerView;
import net.almenex.adsdk.ad.rendering.gam.GamBannerEventHandler;
import net.almenex.adsdk.prebid.mobile.api.exceptions.AdException;
import net.almenex.bytessdk.adsource.medianet.RecordingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drives the listener adapter with SDK events, including those the stand-in never sends. */
@RunWith(RobolectricTestRunner.class)
public class BannerViewListenerAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BannerView view = new BannerView(context, "cfg", new GamBannerEventHandler(context, "unit"));
    /**
     * The dispatcher runs each block at once, so destroy's effects are visible on the very next
     * line.
     */
    private final BannerAdHandleImpl handle = new BannerAdHandleImpl(block -> block.invoke());
    private final RecordingListener listener = new RecordingListener();
    private final BannerViewListenerAdapter adapter =
            new BannerViewListenerAdapter(handle, new BannerEventState(), listener, new BannerAdWrapper(view));

    @Test
    public void loadedIsReportedOnceAndALaterFailureIsDropped() {
        adapter.onAdLoaded(view);
        adapter.onAdLoaded(view);
        // Once loaded, the banner's outcome is fixed; neither the repeat nor the failure reaches
        // the listener.
        adapter.onAdFailed(view, new AdException("late"));
        assertEquals(List.of("loaded"), listener.getHeard());
        assertEquals(view, listener.getBanner());
    }

    @Test
    public void aFailureWithoutMessageIsNoFillAndEndsTheBanner() {
        // An exception with a null message is reported as code 2, "no fill", and the handle is
        // destroyed, so the later loaded is ignored.
        adapter.onAdFailed(view, new AdException(null));
        adapter.onAdLoaded(view);
        assertEquals(List.of("failed 2 no fill"), listener.getHeard());
        assertTrue(handle.isDestroyed());
    }

    @Test
    public void oneImpressionAndEveryClickPassOnlyAfterLoaded() {
        adapter.onAdDisplayed(view);
        // Both events come before loaded and are dropped; after it, two displays give one
        // impression while each click passes.
        adapter.onAdClicked(view);
        adapter.onAdLoaded(view);
        adapter.onAdDisplayed(view);
        adapter.onAdDisplayed(view);
        adapter.onAdClicked(view);
        adapter.onAdClicked(view);
        assertEquals(List.of("loaded", "impression", "clicked", "clicked"), listener.getHeard());
    }

    @Test
    public void nothingPassesAfterDestroy() {
        handle.destroy();
        adapter.onAdLoaded(view);
        adapter.onAdDisplayed(view);
        adapter.onAdClicked(view);
        assertTrue(listener.getHeard().isEmpty());
    }
}
