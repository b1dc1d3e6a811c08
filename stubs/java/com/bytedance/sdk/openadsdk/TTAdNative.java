package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's ad loader (see TTAdSdk). A load answers at once: an error before
 * a successful init or for a slot without a code id, else a loaded and cached ad.
 */
public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!TTAdSdk.isInitialised()) {
            listener.onError(4001, "the SDK is not initialised");
        } else if (slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
            listener.onError(40004, "the slot has no code id");
        } else {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }
    }
}
