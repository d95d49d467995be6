/*
 * Initializes the ad SDK and keeps its context, so createAdNative, which uses that context, needs
 * init called first.
 */
package com.solnevik.pangle;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
    private static Context mContext;

    public static void init(Context context, String appId) {
        mContext = context;
        TTAdSdk.init(context, appId);
    }

    public static TTAdNative createAdNative() {
        return TTAdSdk.createAdNative(mContext);
    }
}
