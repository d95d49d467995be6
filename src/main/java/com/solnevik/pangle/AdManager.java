package com.solnevik.pangle;

import android.app.Activity;

import com.solnevik.base.utils.SPUtils;
import com.solnevik.pangle.fullscreen.FullScreenVideoAd;
import com.solnevik.pangle.interstitial.Interstitial;

/**
 * The class Unity calls: init first, then drive the two ads through the static fields.
 */
public class AdManager {
    public static Activity mActivity;
    public static Interstitial mInterstitial = new Interstitial();
    public static FullScreenVideoAd mFullScreenVideoAd = new FullScreenVideoAd();

    public static void init(Activity activity, String appId, String configData) {
        mActivity = activity;
        SPUtils.init(activity);
        SPUtils.getInstance().put("ConfigData", configData);
        TTAdManagerHolder.init(activity, appId);
    }
}
