/*
 * Parses the ad-ID config JSON with Gson into ConfigBean; null or empty input gives null.
 */
package com.solnevik.pangle.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solnevik.pangle.bean.ConfigBean;

public class DataUtil {
    public static ConfigBean getParams(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return new Gson().fromJson(data, ConfigBean.class);
    }
}
