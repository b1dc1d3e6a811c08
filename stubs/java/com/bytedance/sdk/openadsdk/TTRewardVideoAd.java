package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for a CSJ reward video (see TTAdSdk). Shown on an activity, it plays through at once
 * for its listener as a viewer who watches to the end would; with no activity it reports a video
 * error.
 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener mListener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity == null) {
            mListener.onVideoError();
            return;
        }
        mListener.onAdShow();
        mListener.onVideoComplete();
        mListener.onRewardVerify(true, 0, "", 0, "");
        mListener.onAdClose();
    }
}
