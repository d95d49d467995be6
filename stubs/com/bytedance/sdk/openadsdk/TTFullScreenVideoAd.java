package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Pangle ad SDK's full-screen video: showing opens the stand-in's Dialog, the
 * video plays for VIDEO_MS on the main looper, and closing before its end skips it.
 */
public class TTFullScreenVideoAd extends StubAd implements Runnable {
    /**
     * One fixed length for every video; in the Pangle SDK the length depends on the ad served.
     */
    static final long VIDEO_MS = 3000;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;
    private boolean complete;

    TTFullScreenVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        open(activity);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        complete = false;
        listener.onAdShow();
        handler.postDelayed(this, VIDEO_MS);
    }

    @Override
    public void run() {
        complete = true;
        listener.onVideoComplete();
    }

    @Override
    public void onClick(View v) {
        listener.onAdVideoBarClick();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.removeCallbacks(this);
        if (!complete) {
            listener.onSkippedVideo();
        }
        listener.onAdClose();
    }
}
