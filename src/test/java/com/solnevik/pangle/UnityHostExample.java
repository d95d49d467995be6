/*
 * Runs one interstitial and then one full-screen video through load, show and close on the main
 * looper with no assertions, so the order of Unity messages and log lines can be read from
 * standard output; app ID and config come from system properties, with defaults when they are
 * absent.
 */
package com.solnevik.pangle;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

/**
 * Plays Unity's part on Robolectric's Android host, printing each Unity message and log line:
 * mvn -B test -Dtest=UnityHostExample [-DappId=...] [-Dconfig=...]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        // Sends every android.util.Log call, including the Unity messages, to standard output as
        // it happens.
        ShadowLog.stream = System.out;
        AdManager.init(Robolectric.buildActivity(Activity.class).setup().get(),
                System.getProperty("appId", "5001121"),
                System.getProperty("config", "{\"page\":[\"101\"],\"fullScreen\":[\"abc\",\"102\"]}"));
        AdManager.mInterstitial.loadInterstitialAd();
        idleMainLooper();
        AdManager.mInterstitial.showInterstitialAd();
        idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        idleMainLooper();
        AdManager.mFullScreenVideoAd.loadFullScreenVideoAd();
        idleMainLooper();
        AdManager.mFullScreenVideoAd.showFullScreenVideoAd();
        // Five seconds passes the video's 3000 ms length, so the video completes before the
        // dismiss below and no skip is reported.
        idleMainLooper(5, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().dismiss();
        idleMainLooper();
    }
}
