package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player, the host engine that loads this plug-in; it is not Unity. The host
 * sets the activity that the player runs in, and each message sent to the game is printed, so that
 * a run shows what the game receives.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage -> " + gameObject + "." + method + "(" + message + ")");
    }
}
