/*
 * Loads and shows an express interstitial ad for the first ID in the page list of the stored
 * "ConfigData" settings. The object is both the load callback and the ad's interaction callback:
 * onNativeExpressAdLoad keeps the first returned ad, registers itself on it and starts rendering,
 * and the later show, click, dismiss and render-failure events arrive on the same instance.
 * showInterstitialAd needs a loaded ad and shows it on the main looper of AdManager.mActivity.
 * Each event is reported to "PottingMobile", also to the statistics manager for all but load
 * errors, and then to the optional listener; nothing here loads again after a dismissal or a
 * failure.
 */
package com.solnevik.pangle.interstitial;

import android.os.Handler;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.solnevik.base.utils.LogUtils;
import com.solnevik.base.utils.SPUtils;
import com.solnevik.core.UnityPlayerBridge;
import com.solnevik.pangle.AdManager;
import com.solnevik.pangle.TTAdManagerHolder;
import com.solnevik.pangle.bean.ConfigBean;
import com.solnevik.pangle.callback.InterstitialAdListener;
import com.solnevik.pangle.utils.DataUtil;
import com.solnevik.statistics.StatisticsManager;

import java.util.List;

public class Interstitial  implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener {
    private static final String TAG = "ByteDanceInterstitial";

    /**
     * Ad currently held: set on load, destroyed and cleared on render failure, on dismissal or by
     * destroyInterstitial, and read from the main-thread show task.
     */
    public TTNativeExpressAd mTTAd;

    /**
     * ID of the last load request, used as payload in the load-success message and in the
     * statistics events; it stays set after the ad is gone.
     */
    private String advertId = "";

    public void loadInterstitialAd() {
        ConfigBean configBean = DataUtil.getParams(SPUtils.getInstance().getString("ConfigData"));
        if (configBean != null  && configBean.getPage() != null && configBean.getPage().size() > 0) {
            advertId = configBean.getPage().get(0);
            // Two ads are requested, but the load callback keeps only the first one.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(configBean.getPage().get(0)) //广告位id
                    .setSupportDeepLink(true)
                    .setAdCount(2)
                    .setExpressViewAcceptedSize(350, 0)
                    .setImageAcceptedSize(640, 320)
                    .build();
            TTAdNative mTTAdNative = TTAdManagerHolder.createAdNative();
            mTTAdNative.loadInteractionExpressAd(adSlot, this);
        }else {
            LogUtils.e("未配置插屏广告ID");
        }
    }

    public void showInterstitialAd(){
        if (AdManager.mActivity==null){
            LogUtils.e("SDK未初始化");
            return;
        }
        Handler handler=new Handler(AdManager.mActivity.getMainLooper());//在主线程中执行
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted task, so a dismissal or render failure handled before
                // the task runs leads to the log instead of a show.
                if (mTTAd==null){
                    LogUtils.e("插屏未初始化");
                    return;
                }
                mTTAd.showInteractionExpressAd(AdManager.mActivity);
            }
        });
    }

    /**
     * True as soon as a load delivered an ad, whether or not its rendering has finished, until
     * the ad fails to render, is dismissed or is destroyed.
     */
    public boolean hasInterstitial(){
        return mTTAd!=null;
    }

    /**
     * Does nothing when no ad is held, so repeated calls, and the call from onRenderFail after a
     * dismissal, have no further effect.
     */
    public void destroyInterstitial(){
        if (mTTAd!=null){
            mTTAd.destroy();
            mTTAd=null;
        }
    }

    private InterstitialAdListener byteDanceInterstitial;

    public void setByteDanceInterstitial(InterstitialAdListener byteDanceInterstitial) {
        this.byteDanceInterstitial = byteDanceInterstitial;
    }

    /**
     * Load failure: no ad is stored and no retry is made; the message joins code and text with a
     * colon, so code 5 with "no fill" becomes "5:no fill".
     */
    @Override
    public void onError(int code, String msg) {
        LogUtils.e("ByteDanceInterstitialbytedance",code+":"+msg);
        // Bridge exceptions are caught here so the listener below is still notified.
        try {
            UnityPlayerBridge.sendMsg("PottingMobile", "onInterstitialFailed", code+":"+msg);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (byteDanceInterstitial != null) {
            byteDanceInterstitial.onInterstitialFailed(code+":"+msg);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list reports nothing, neither to the bridge nor to the listener.
        if (list != null && list.size() != 0) {
            LogUtils.d("插屏加载成功");
            mTTAd = list.get(0);
            mTTAd.setExpressInteractionListener(this);
            //调用render开始渲染广告
            mTTAd.render();
            // Loaded is reported right after render starts, before onRenderSuccess or
            // onRenderFail, so an ad reported as loaded can still fail afterwards.
            try {
                UnityPlayerBridge.sendMsg("PottingMobile", "onInterstitialLoaded", advertId);
                StatisticsManager.customEvent( "onInterstitialLoaded", "{\"adUnitId\":\"" + advertId + "\"}");
            }catch (Exception e){
                e.printStackTrace();
            }
            if (byteDanceInterstitial != null) {
                byteDanceInterstitial.onInterstitialLoaded();
            }
        }
    }

    @Override
    public void onAdDismiss() {
        LogUtils.e("ByteDanceInterstitialbytedance","关闭插屏广告");

        try {
            // Unlike the load message, the Unity payload here is empty; only the statistics event
            // names the ad ID.
            UnityPlayerBridge.sendMsg("PottingMobile", "onInterstitialDismissed", "");
            StatisticsManager.customEvent( "onInterstitialDismissed", "{\"adUnitId\":\"" + advertId + "\"}");
        }catch (Exception e){
            e.printStackTrace();
        }
        if (byteDanceInterstitial != null) {
            byteDanceInterstitial.onInterstitialDismissed();
        }
        // The shown ad is released after the listeners run, so hasInterstitial is false from here
        // until another load succeeds.
        if(mTTAd!=null){
            mTTAd.destroy();
            mTTAd=null;
        }
    }

    @Override
    public void onAdClicked(View view, int i) {
        try {
            UnityPlayerBridge.sendMsg("PottingMobile", "onInterstitialClicked", "");
            StatisticsManager.customEvent( "onInterstitialClicked", "{\"adUnitId\":\"" + advertId + "\"}");
        }catch (Exception e){
            e.printStackTrace();
        }
        if (byteDanceInterstitial != null) {
            byteDanceInterstitial.onInterstitialClicked();
        }
    }

    @Override
    public void onAdShow(View view, int i) {
        LogUtils.e("ByteDanceInterstitialbyteDance","插屏显示成功");
        try {
            UnityPlayerBridge.sendMsg("PottingMobile", "onInterstitialShown", "");
            StatisticsManager.customEvent( "onInterstitialShown", "{\"adUnitId\":\"" + advertId + "\"}");
        }catch (Exception e){
            e.printStackTrace();
        }
        if (byteDanceInterstitial != null) {
           byteDanceInterstitial.onInterstitialShown();
        }
    }

    /**
     * Rendering success needs no action, because the ad was already stored and reported as loaded.
     */
    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Releasing the ad first makes hasInterstitial false before the listeners learn of the
        // failure.
        destroyInterstitial();
        try {
            UnityPlayerBridge.sendMsg("PottingMobile", "onInterstitialFailed", code + ":" + msg);
            StatisticsManager.customEvent( "onInterstitialFailed", "{\"adUnitId\":\"" + advertId + "\"}");
        }catch (Exception e){
            e.printStackTrace();
        }
        if (byteDanceInterstitial != null) {
            byteDanceInterstitial.onInterstitialFailed(code+":"+msg);
        }
    }

}
