/*
 * Drives AdManager's two ads on Robolectric and checks three ordered records: messages to Unity
 * (logged under tag Unity), lines logged through LogUtils, and listener callbacks in calls. Loads,
 * dialog show and dismiss, and the video's timed completion all arrive as posted main-looper
 * tasks, so steps are followed by idling the looper.
 */
package com.solnevik.pangle;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowLooper.runMainLooperOneTask;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.solnevik.pangle.callback.FullScreenVideoAdListener;
import com.solnevik.pangle.callback.InterstitialAdListener;
import com.solnevik.pangle.fullscreen.FullScreenVideoAd;
import com.solnevik.pangle.interstitial.Interstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final List<String> calls = new ArrayList<>();
    private Interstitial interstitial;
    private FullScreenVideoAd ad;

    @Before
    public void setUp() {
        // Fresh ad objects, so no loaded ad or ID position carries over between tests.
        interstitial = AdManager.mInterstitial = new Interstitial();
        ad = AdManager.mFullScreenVideoAd = new FullScreenVideoAd();
        // Each callback appends a short name; failed keeps the error text so its format can be
        // checked.
        interstitial.setByteDanceInterstitial(new InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                calls.add("loaded");
            }

            @Override
            public void onInterstitialFailed(String error) {
                calls.add("failed " + error);
            }

            @Override
            public void onInterstitialShown() {
                calls.add("shown");
            }

            @Override
            public void onInterstitialClicked() {
                calls.add("clicked");
            }

            @Override
            public void onInterstitialDismissed() {
                calls.add("dismissed");
            }
        });
        ad.setFullScreenVideoAdListener(new FullScreenVideoAdListener() {
            @Override
            public void onLoadError() {
                calls.add("loadError");
            }

            @Override
            public void onFullScreenVideoAdLoad() {
                calls.add("load");
            }

            @Override
            public void onFullScreenVideoCached() {
                calls.add("cached");
            }

            @Override
            public void onAdShow() {
                calls.add("show");
            }

            @Override
            public void onAdVideoBarClick() {
                calls.add("click");
            }

            @Override
            public void onVideoComplete() {
                calls.add("complete");
            }

            @Override
            public void onSkippedVideo() {
                calls.add("skipped");
            }

            @Override
            public void onAdClose() {
                calls.add("close");
            }
        });
    }

    private static void init(String config) {
        // Each call starts a new Activity for AdManager.mActivity; any non-null app ID passes the
        // SDK's init check.
        AdManager.init(Robolectric.buildActivity(Activity.class).setup().get(), "5001121", config);
    }

    private static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        // Keeps message text in order, including lines from earlier steps of the same test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    /**
     * The content view's first child is the ad view, whose click listener reports the click.
     */
    private static void clickAd(Dialog dialog) {
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    @Test
    public void interstitialLoadShowClickClose() {
        init("{\"page\":[\"101\",\"102\"]}");
        interstitial.loadInterstitialAd();
        // The load answers in a posted task, so nothing is loaded before this idle.
        idleMainLooper();
        assertTrue(interstitial.hasInterstitial());
        interstitial.showInterstitialAd();
        idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickAd(dialog);
        // Dismissal reaches the listener through a posted message, hence the idle before
        // asserting.
        dialog.dismiss();
        idleMainLooper();

        assertFalse(interstitial.hasInterstitial());
        assertEquals(asList("PottingMobile.onInterstitialLoaded(101)", "PottingMobile.onInterstitialShown()",
                "PottingMobile.onInterstitialClicked()", "PottingMobile.onInterstitialDismissed()"), logs("Unity"));
        // One load line, then a customEvent line per event from StatisticsManager, with the ad ID
        // as params.
        assertEquals(asList("插屏加载成功", "customEvent onInterstitialLoaded {\"adUnitId\":\"101\"}",
                "customEvent onInterstitialShown {\"adUnitId\":\"101\"}",
                "customEvent onInterstitialClicked {\"adUnitId\":\"101\"}",
                "customEvent onInterstitialDismissed {\"adUnitId\":\"101\"}"), logs("LogUtils"));
        assertEquals(asList("loaded", "shown", "clicked", "dismissed"), calls);
    }

    @Test
    public void interstitialFailures() {
        // x1 is not all digits, so the loader reports error 2; no other ID exists.
        init("{\"page\":[\"x1\"]}");
        interstitial.loadInterstitialAd();
        idleMainLooper();
        // Code 2 and its message arrive joined, as 2:invalid code id x1.
        assertEquals(asList("PottingMobile.onInterstitialFailed(2:invalid code id x1)"), logs("Unity"));
        assertEquals(asList("failed 2:invalid code id x1"), calls);

        // The new config has no page list; full-screen IDs are not used for the interstitial.
        init("{\"fullScreen\":[\"102\"]}");
        interstitial.loadInterstitialAd();
        interstitial.showInterstitialAd();
        idleMainLooper();
        assertEquals(1, logs("Unity").size());
        // One line from the load and one from the show; the earlier failure logged nothing through
        // LogUtils.
        assertEquals(asList("未配置插屏广告ID", "插屏未初始化"), logs("LogUtils"));

        init("{\"page\":[\"101\"]}");
        interstitial.loadInterstitialAd();
        idleMainLooper();
        interstitial.destroyInterstitial();
        assertFalse(interstitial.hasInterstitial());

        AdManager.mActivity = null;
        interstitial.showInterstitialAd();
        assertTrue(logs("LogUtils").contains("SDK未初始化"));
    }

    @Test
    public void fullScreenRotationShowPlayCloseReload() {
        // abc is not all digits, so it fails and this same idle goes on to 102.
        init("{\"fullScreen\":[\"abc\",\"102\"]}");
        ad.loadFullScreenVideoAd();
        idleMainLooper();
        ad.showFullScreenVideoAd();
        idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickAd(dialog);
        // Three seconds equals the video's 3000 ms, so completion runs and the dismiss below is
        // not a skip.
        idleMainLooper(3, TimeUnit.SECONDS);
        dialog.dismiss();
        // Closing starts a new load from the first ID, so abc fails again before 102 loads.
        idleMainLooper();

        // Completion reaches calls but sends no Unity message.
        assertEquals(asList("PottingMobile.onFullScreenFailed(abc)", "PottingMobile.onFullScreenLoaded(102)",
                "PottingMobile.onFullScreenVideoCached(102)", "PottingMobile.onFullScreenShown(102)",
                "PottingMobile.onFullScreenClicked(102)", "PottingMobile.onFullScreenDismissed(102)",
                "PottingMobile.onFullScreenFailed(abc)", "PottingMobile.onFullScreenLoaded(102)",
                "PottingMobile.onFullScreenVideoCached(102)"), logs("Unity"));
        assertEquals(asList("loadError", "load", "cached", "show", "click", "complete", "close",
                "loadError", "load", "cached"), calls);
    }

    @Test
    public void fullScreenSkipAndMistakes() {
        init("{\"page\":[\"101\"]}");
        ad.loadFullScreenVideoAd();
        ad.showFullScreenVideoAd();
        idleMainLooper();
        // With no fullScreen list the video ad logs the interstitial's two lines, and nothing
        // reaches Unity or calls.
        assertEquals(asList("未配置插屏广告ID", "插屏未初始化"), logs("LogUtils"));

        init("{\"fullScreen\":[\"abc\",\"102\"]}");
        ad.loadFullScreenVideoAd();
        idleMainLooper();
        // the success put the index back, so this load tries "abc" again
        ad.loadFullScreenVideoAd();
        idleMainLooper();
        ad.showFullScreenVideoAd();
        idleMainLooper();
        // Dismissed before the 3000 ms completion, so skipped comes before close and the pending
        // completion is removed.
        ShadowDialog.getLatestDialog().dismiss();
        idleMainLooper();
        assertEquals(asList("loadError", "load", "cached", "loadError", "load", "cached", "show", "skipped", "close",
                "loadError", "load", "cached"), calls);

        // Show without an Activity logs a line and sends no Unity message, which the index count
        // below needs.
        AdManager.mActivity = null;
        ad.showFullScreenVideoAd();
        assertTrue(logs("LogUtils").contains("SDK未初始化"));

        // every ID fails: the failures wrap past the last ID, so this runs task by task
        init("{\"fullScreen\":[\"abc\",\"xyz\"]}");
        ad.loadFullScreenVideoAd();
        // Each run executes one posted load whose failure posts the next: abc, xyz, then abc
        // again.
        runMainLooperOneTask();
        runMainLooperOneTask();
        runMainLooperOneTask();
        // Earlier Unity messages number 11: three rounds of failed, loaded and cached make 9, plus
        // shown and dismissed, none for the skip; so 11 to 13 are the new failures.
        assertEquals(asList("PottingMobile.onFullScreenFailed(abc)", "PottingMobile.onFullScreenFailed(xyz)",
                "PottingMobile.onFullScreenFailed(abc)"), logs("Unity").subList(11, 14));
    }
}
