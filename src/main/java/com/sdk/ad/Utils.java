/*
 * Sends param to method func on Unity's "SDKJavaToC" GameObject.
 */
package com.sdk.ad;

import com.unity3d.player.UnityPlayer;

public class Utils {
    public static void callc(String func, String param) {
       UnityPlayer.UnitySendMessage("SDKJavaToC", func, param);
    }
}
