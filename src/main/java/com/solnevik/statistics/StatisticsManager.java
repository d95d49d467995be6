package com.solnevik.statistics;

import com.solnevik.base.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs custom events with their params; no analytics service is linked into this library.
 */
public class StatisticsManager {
    public static void customEvent(String eventName, String json) throws JSONException {
        JSONObject params = new JSONObject(json);
        LogUtils.d("customEvent " + eventName + " " + params);
    }
}
