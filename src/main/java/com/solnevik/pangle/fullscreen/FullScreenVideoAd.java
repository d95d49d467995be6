/*
 * Loads and shows one full-screen video ad at a time, taking its slot ID from the full-screen list
 * in the stored "ConfigData" settings. The object is its own load callback, so a load ends either
 * in onFullScreenVideoAdLoad, which keeps the ad, or in onError, which moves index to the next ID
 * and loads again. showFullScreenVideoAd only acts after a successful load: it runs on the main
 * looper of AdManager.mActivity, attaches interaction callbacks and shows the ad. Load results and
 * the shown, clicked and closed events go to the optional listener and, tagged with the current
 * advertId, to "PottingMobile"; closing the ad starts a new load from the first ID.
 */
package com.solnevik.pangle.fullscreen;

import android.os.Handler;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.solnevik.base.utils.LogUtils;
import com.solnevik.base.utils.SPUtils;
import com.solnevik.core.UnityPlayerBridge;
import com.solnevik.pangle.AdManager;
import com.solnevik.pangle.TTAdManagerHolder;
import com.solnevik.pangle.bean.ConfigBean;
import com.solnevik.pangle.callback.FullScreenVideoAdListener;
import com.solnevik.pangle.utils.DataUtil;

/**
 * Serves as its own load callback, so index, advertId and the loaded ad live on this instance
 * across calls.
 */
public class FullScreenVideoAd   implements TTAdNative.FullScreenVideoAdListener {

   private String advertId = "";
    private FullScreenVideoAdListener mFullScreenVideoAdListener;
    private ConfigBean configBean;
    /**
     * Position in the configured full-screen ID list of the next ID to try; it advances on each
     * load error and returns to 0 on success, on close and when it runs past the end of the list.
     */
    private int index = 0;
    /**
     * Ad from the last successful load, null before that and again after it is closed;
     * showFullScreenVideoAd only logs while it is null.
     */
    public TTFullScreenVideoAd mttFullVideoAd;

    public void setFullScreenVideoAdListener(FullScreenVideoAdListener fullScreenVideoAdListener) {
        this.mFullScreenVideoAdListener = fullScreenVideoAdListener;
    }

    public void loadFullScreenVideoAd() {
        // The config is read again on every load, so a changed ID list takes effect on the next
        // load or retry.
        configBean = DataUtil.getParams(SPUtils.getInstance().getString("ConfigData"));
        if (configBean != null&& configBean.getFullScreen() != null && configBean.getFullScreen().size() > 0) {
            // Wraps around after the last ID: with 3 IDs, a failure at index 2 makes index 3, and
            // this check turns it back to 0, so retries cycle through the list.
            if (configBean.getFullScreen().size() <= index) {
                index = 0;
            }
            advertId = configBean.getFullScreen().get(index);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(advertId)
                    //期望模板渲染的view大小，单位dp
                    .setExpressViewAcceptedSize(500,500)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .build();
            TTAdNative mTTAdNative = TTAdManagerHolder.createAdNative();
            mTTAdNative.loadFullScreenVideoAd(adSlot, this);
        }else {
           LogUtils.e("未配置插屏广告ID");
        }
    }

    public void showFullScreenVideoAd(){
        if (AdManager.mActivity==null){
            LogUtils.e("SDK未初始化");
            return;
        }
        // Showing happens on the activity's main thread, and the null check runs inside the posted
        // task, so it sees the ad as it is when the task runs.
        Handler handler=new Handler(AdManager.mActivity.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mttFullVideoAd==null){
                    LogUtils.e("插屏未初始化");
                    return;
                }
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (mFullScreenVideoAdListener != null) {
                            mFullScreenVideoAdListener.onAdShow();
                        }
                        UnityPlayerBridge.sendMsg("PottingMobile", "onFullScreenShown", advertId);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (mFullScreenVideoAdListener != null) {
                            mFullScreenVideoAdListener.onAdVideoBarClick();
                        }
                        UnityPlayerBridge.sendMsg("PottingMobile", "onFullScreenClicked", advertId);
                    }

                    @Override
                    public void onAdClose() {
                        // Drops the shown ad so that a further show call logs an error instead of
                        // reusing it, until the reload below delivers a new one.
                        if (mttFullVideoAd != null) {
                            mttFullVideoAd = null;
                        }
                        if (mFullScreenVideoAdListener != null) {
                            mFullScreenVideoAdListener.onAdClose();
                        }
                        UnityPlayerBridge.sendMsg("PottingMobile", "onFullScreenDismissed", advertId);
                        //重新加载下一个
                        index = 0;
                        loadFullScreenVideoAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        if (mFullScreenVideoAdListener != null) {
                            mFullScreenVideoAdListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (mFullScreenVideoAdListener != null) {
                            mFullScreenVideoAdListener.onSkippedVideo();
                        }
                    }
                });
                mttFullVideoAd.showFullScreenVideoAd(AdManager.mActivity);
            }
        });

    }

    @Override
    public void onError(int code, String msg) {
        if (mFullScreenVideoAdListener != null) {
            mFullScreenVideoAdListener.onLoadError();
        }
        UnityPlayerBridge.sendMsg("PottingMobile", "onFullScreenFailed", advertId);
        // advertId still holds the failed ID for the message above; the next ID is tried right
        // away.
        index++;
        loadFullScreenVideoAd();
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        mttFullVideoAd = ad;
        // A success resets the rotation, so the next load starts again from the first configured
        // ID.
        index = 0;
        if (mFullScreenVideoAdListener != null) {
            mFullScreenVideoAdListener.onFullScreenVideoAdLoad();
        }

        UnityPlayerBridge.sendMsg("PottingMobile", "onFullScreenLoaded", advertId);
    }

    @Override
    public void onFullScreenVideoCached() {
        if (mFullScreenVideoAdListener != null) {
            mFullScreenVideoAdListener.onFullScreenVideoCached();
        }
        UnityPlayerBridge.sendMsg("PottingMobile", "onFullScreenVideoCached", advertId);
    }
}
