/*
 * Checks TaskRunnable's ad kinds when every load is answered "no fill". Kinds 8, 9, 11 and an
 * unknown kind each hand a built Request to the given load callback, which gets a NO_FILL error
 * once the main looper is idled; kind 10 takes two string queues and must empty both.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import ads.LoadError;
import ads.Request;
import ads.RequestBuilder;
import app.callbacks.AppOpenAdManager;
import app.callbacks.AppOpenLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.je0;
import com.google.android.gms.internal.ads.rc0;
import com.mitero.slimbodyshape.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** TaskRunnable's ad kinds on the stand-in SDK: each load is answered "no fill" to its callback. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableAdsTest {

    @Test
    public void kind8IsTheAppOpenLoadAndClearsIsLoading() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        AppOpenAdManager manager = new AppOpenAdManager(app);
        // Set to true first so that the no-fill answer clearing it can be seen.
        manager.isLoading = true;
        Request request = new Request(new RequestBuilder());
        // Kind 8 is run synchronously on the test thread; only the answer is posted to the looper.
        new TaskRunnable(app, "unit", request, new AppOpenLoadCallback(manager), 8, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isLoading);
        // The request gets a load time stamped on it during the run.
        assertTrue(request.data.requestTime > 0);
    }

    @Test
    public void kinds9And11AndDefaultAnswerNoFillAndKind10DrainsItsQueues() {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> codes = new ArrayList<>();
        InterstitialAdLoadCallback interstitial = new InterstitialAdLoadCallback() {
            public void onAdFailedToLoad(LoadError error) { codes.add(error.code); }
        };
        je0 rewarded = new je0() {
            public void onAdFailedToLoad(LoadError error) { codes.add(error.code); }
        };
        new TaskRunnable(context, "unit", new Request(new RequestBuilder()), interstitial, 9, 0).run();
        new TaskRunnable(context, "unit", new Request(new RequestBuilder()), rewarded, 11, 0).run();
        // 12 is not one of the ad kinds and falls through to the default branch, which also
        // answers no fill.
        new TaskRunnable(context, "unit", new Request(new RequestBuilder()), rewarded, 12, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one NO_FILL per run, in order, and nothing else reaches either callback.
        assertEquals(List.of(LoadError.NO_FILL, LoadError.NO_FILL, LoadError.NO_FILL), codes);

        ArrayDeque<String> to = new ArrayDeque<>(List.of("a")), of = new ArrayDeque<>(List.of("b", "c"));
        new TaskRunnable(new g4.y_2(), new rc0(), to, of, 10, 0).run();
        // Kind 10 removes every element from both deques, one holding 1 entry and the other 2.
        assertTrue(to.isEmpty() && of.isEmpty());
    }
}
