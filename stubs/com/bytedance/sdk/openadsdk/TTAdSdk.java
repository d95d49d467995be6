package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK's entry point, which no registry here serves. Loads fail until
 * init has been called.
 */
public class TTAdSdk {
    static String appId;

    public static void init(Context context, String appId) {
        TTAdSdk.appId = appId;
    }

    public static TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
