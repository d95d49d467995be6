package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Pangle ad SDK's loader. Each load answers later on the main looper: an error
 * before init or for a code ID that is not all digits, else the ads made from the request.
 */
public class TTAdNative {
    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadInteractionExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        // Unlike the Pangle SDK, which requests ads from its servers, this stub makes them locally
        // with no network request.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (refused(slot, listener)) {
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(context, slot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (refused(slot, listener)) {
                    return;
                }
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(context, slot));
                listener.onFullScreenVideoCached();
            }
        });
    }

    private static boolean refused(AdSlot slot, CommonListener listener) {
        if (TTAdSdk.appId == null) {
            listener.onError(1, "sdk not initialized");
            return true;
        }
        if (!slot.codeId.matches("\\d+")) {
            listener.onError(2, "invalid code id " + slot.codeId);
            return true;
        }
        return false;
    }
}
