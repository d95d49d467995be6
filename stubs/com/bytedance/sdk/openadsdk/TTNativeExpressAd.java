package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the Pangle ad SDK's express interstitial: render answers at once with its view,
 * and showing opens the stand-in's Dialog.
 */
public class TTNativeExpressAd extends StubAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    private AdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        // Reports success synchronously and never onRenderFail, while the Pangle SDK renders
        // asynchronously and can report a render failure.
        listener.onRenderSuccess(view, slot.expressViewWidth, slot.expressViewHeight);
    }

    public void showInteractionExpressAd(Activity activity) {
        open(activity);
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        listener.onAdShow(view, 0);
    }

    @Override
    public void onClick(View v) {
        listener.onAdClicked(view, 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.onAdDismiss();
    }
}
