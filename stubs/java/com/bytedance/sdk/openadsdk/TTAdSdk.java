package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the CSJ ad SDK's entry point; the SDK and its ad service are served by no registry
 * here. It serves no real ads: init succeeds for a config with an app id, and after that every
 * slot with a code id loads an ad that plays through on the device.
 */
public class TTAdSdk {
    private static boolean sInitialised;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        sInitialised = config.getAppId() != null && !config.getAppId().isEmpty();
        if (sInitialised) {
            callback.success();
        } else {
            callback.fail(4000, "app id is empty");
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    static boolean isInitialised() {
        return sInitialised;
    }
}
