/*
 * Forwards a string message to a named Unity object's method by name.
 */
package com.solnevik.core;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerBridge {
    public static void sendMsg(String gameObject, String method, String msg) {
        UnityPlayer.UnitySendMessage(gameObject, method, msg);
    }
}
