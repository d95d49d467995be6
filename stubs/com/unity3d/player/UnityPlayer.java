package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player, the host engine that is not linked here: each message that would
 * reach a Unity object is logged under tag "Unity".
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String msg) {
        Log.i("Unity", gameObject + "." + method + "(" + msg + ")");
    }
}
