/*
 * Checks the app's ad code when every load answers "no fill": each callback logs "<name>: no fill"
 * under the tag "Ads" and the screens go on without an ad. noFills idles the main looper so queued
 * answers are delivered, then counts the matching log lines; the count adds up over the whole test
 * because the log is kept. RecordingAd overrides show and setFullScreenContentCallback so a test
 * can see where an ad would have appeared and then call its callback itself.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.qd;
import com.google.android.gms.internal.ads.ud;
import com.mitero.slimbodyshape.BodyPhotoPreviewActivity;
import com.mitero.slimbodyshape.HomeActivity;
import com.mitero.slimbodyshape.MyApplication;
import com.mitero.slimbodyshape.R;
import com.mitero.slimbodyshape.SlimEditOptionActivity;
import com.mitero.slimbodyshape.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;


/** The app's ad code on the stand-in SDK: every load ends in "no fill" and the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static long noFills(String callback) {
        shadowOf(Looper.getMainLooper()).idle();
        // Matches the whole message exactly, so each callback name is counted apart from the
        // others.
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.equals(callback + ": no fill")).count();
    }

    /** An interstitial that records what it was shown over and the callback it was given. */
    static class RecordingAd extends InterstitialAd {
        Activity shownOver;
        qd callback;

        public void setFullScreenContentCallback(qd callback) { this.callback = callback; }

        public void show(Activity activity) { shownOver = activity; }
    }

    @Test
    public void appOpenLoadFromSplashEndsInNoFillAndClearsIsLoading() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppOpenAdManager manager = ((MyApplication) splash.getApplication()).adManager;
        // One load: the splash's start found no ad to show and the load already running.
        assertEquals(1, noFills("AppOpenLoadCallback"));
        assertEquals(1, manager.startedActivities);
        assertFalse(manager.isLoading);
        assertNull(manager.appOpenAd);
        // A second call while one load is running returns at once: one more answer, not two.
        manager.loadAd(splash);
        // The second call comes while the first is still pending on the looper, so it returns
        // without a request; isLoading is still true before the idle.
        manager.loadAd(splash);
        assertTrue(manager.isLoading);
        // The total is cumulative: 1 from the splash plus 1 from these two calls.
        assertEquals(2, noFills("AppOpenLoadCallback"));
        assertFalse(manager.isLoading);
    }

    @Test
    public void adIsAvailableForLessThanFourHours() {
        AppOpenAdManager manager = new AppOpenAdManager((MyApplication) RuntimeEnvironment.getApplication());
        // Any non-null appOpenAd will do; both overrides are empty because only the age check is
        // under test.
        manager.appOpenAd = new ud() {
            public void b(qd callback) { }
            public void c(Activity activity) { }
        };
        // Exactly four hours old counts as expired; 60 s younger, 3 h 59 min, counts as available.
        manager.loadTime = System.currentTimeMillis() - 4 * 3600000L;
        assertFalse(manager.isAdAvailable());
        manager.loadTime += 60000;
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void optionScreenInterstitialEndsWithNoAd() {
        // Set before create and cleared at the end so no other test sees it.
        HomeActivity.capturedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        SlimEditOptionActivity option = Robolectric.buildActivity(SlimEditOptionActivity.class).create().get();
        // An ad held before the answer arrives: "no fill" must clear it.
        option.loadedAd = new RecordingAd();
        assertEquals(1, noFills("InterstitialLoadCallback"));
        assertNull(option.loadedAd);
        HomeActivity.capturedBitmap = null;
    }

    @Test
    public void homeNativeAdRequestReachesAdErrorLoggerAndLeavesPlaceholderEmpty() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(1, noFills("AdErrorLogger"));
        // No native ad view was added, so the loading view stays visible.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.fl_adplaceholder)).getChildCount());
        assertEquals(View.VISIBLE, home.adLoadingView.getVisibility());
    }

    @Test
    public void previewBackShowsALoadedInterstitialThenCloses() {
        BodyPhotoPreviewActivity preview = Robolectric.buildActivity(BodyPhotoPreviewActivity.class).setup().get();
        RecordingAd ad = new RecordingAd();
        // Hands the ad to the preview as a finished load, without going through a request.
        new InterstitialLoadCallback(preview, 0).onAdLoaded(ad);
        preview.findViewById(R.id.previewBack).performClick();
        assertSame(preview, ad.shownOver);
        // Back shows the ad over the preview and finishes it at the same time, not after the ad
        // closes.
        assertTrue(preview.isFinishing());
        // Calling n on the callback recorded from the ad must leave the preview holding no ad.
        ad.callback.n();
        assertNull(preview.loadedAd);
    }
}
