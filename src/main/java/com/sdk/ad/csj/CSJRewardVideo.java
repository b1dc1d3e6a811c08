/*
 * Reward video ad for the CSJ channel that loads on demand and reports its progress to Unity
 * through Utils.callc("onRewardedVideoAd", ...). showAd picks its step from _loadstate: it shows
 * the ad once loaded, sends "loading" while a load runs, and starts a new load when none has
 * begun. Because _waitplay is true after creation and after every close, a load ends by showing
 * the ad once the SDK reports it cached. The interaction listener sends start, download and error,
 * and on close sends reward or skipped. It resets _loadstate to 0 so the next showAd loads a fresh
 * ad.
 */
package com.sdk.ad.csj;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sdk.ad.BaseRewardVideo;
import com.sdk.ad.JCBridge;
import com.sdk.ad.Utils;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class CSJRewardVideo extends BaseRewardVideo {
    private TTAdNative _mTTAdNative;
    private AdSlot _adslot;
    /**
     * Set when the SDK returns an ad; _show does nothing while it is null.
     */
    private TTRewardVideoAd _ad;
    /**
     * Whether the SDK verified a reward during the current show; cleared at each showAd and after
     * the close result is sent.
     */
    private boolean _isPlay;

    public static CSJRewardVideo creator(String id) {
        CSJRewardVideo ad = new CSJRewardVideo();
        ad.TAG = "CSJRewardVideo(" + id + "):";
        ad._id = id;
        ad._context = UnityPlayer.currentActivity;

        // The slot uses the placement id as its code id, with an empty user id.
        ad._adslot = new AdSlot.Builder().setCodeId(id)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setUserID("")//用户id
                    .setOrientation(1)
                    .build();

        ad._mTTAdNative = TTAdSdk.getAdManager().createAdNative(UnityPlayer.currentActivity);
        // _initState clears _waitplay, so it must run before _waitplay is set true.
        ad._initState();
        ad._waitplay = true;
        ad.showLoge(ad.TAG,"CSJRewardVideo creator");
        return ad;
    }

    @Override
    protected void _load() {
        // State 1 until the SDK answers, so showAd calls meanwhile start no further loads.
        _loadstate = 1;
        _mTTAdNative.loadRewardVideoAd(_adslot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Back to 0 so the next showAd starts another load; Unity gets "error".
                _loadstate = 0;
                showLoge(TAG,"onError:"+ message);
                Utils.callc("onRewardedVideoAd", "error");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                showLoge(TAG, "onRewardVideoAdLoad:");
                // Marks loaded and keeps the ad but does not show it; auto-play waits for the
                // cached callback.
                _loadstate = 2;
                _ad = ttRewardVideoAd;
            }

            @Override
            public void onRewardVideoCached() {
                showLoge(TAG, "onRewardVideoCached:");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                showLoge(TAG, "onRewardVideoCached: 缓存成功");
                _loadstate = 2;
                if(_waitplay)
                    _show();
            }
        });
    }

    @Override
    protected void _show() {
        showLoge(TAG,"_show"+_id);
        if (_ad != null) {
            _ad.setRewardAdInteractionListener(ttRewardVideoAdRewardAdInteractionListener);
            _ad.showRewardVideoAd(_context);
        }
    }

    @Override
    public void showAd(JSONObject info) throws JSONException {


        _isPlay = false;
        showLoge(TAG," showAd"+info);
        _info = info;
        // Trace: a first call at state 0 sends "loading" and starts a load (state 1); a second
        // call before the SDK answers sends "loading" again without loading; once cached, the ad
        // shows itself.
        if (_loadstate == 2) {
            _show();
        } else if (_loadstate == 1) {
            showLoge(TAG, "showAd  _loadstate = 1: 正在加载");
            Utils.callc("onRewardedVideoAd", "loading");
        } else if (_loadstate == 0) {
            showLoge(TAG, "showAd  _loadstate = 0: 正在加载");
            Utils.callc("onRewardedVideoAd", "loading");
            _load();
        }
    }

    @Override
    public void loadAd() {
        // Starts a load only from state 0, so it never overlaps one in progress or discards a
        // loaded ad.
        if (_loadstate == 0)
            _load();
    }

    public TTRewardVideoAd.RewardAdInteractionListener ttRewardVideoAdRewardAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            Utils.callc("onRewardedVideoAd", "start");
            showLoge(TAG, "onAdShow:");
        }

        @Override
        public void onAdVideoBarClick() {
            Utils.callc("onRewardedVideoAd", "download");
            showLoge(TAG, "onAdVideoBarClick:");
        }

        @Override
        public void onAdClose() {
            // The shown ad is spent, so state 0 makes the next showAd load a new one.
            _loadstate = 0;
            showLoge(TAG,"onAdClose");
            // The 300 ms delay gives onRewardVerify time to set _isPlay before the reward or
            // skipped outcome is chosen. The callback runs on the main thread, like the SDK's.
            JCBridge.m_Handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(_isPlay)
                    Utils.callc("onRewardedVideoAd", "reward");
                    else
                    Utils.callc("onRewardedVideoAd", "skipped");
                    // Resets for the next show cycle, keeping auto-play on.
                    _isPlay = false;
                    _waitplay = true;
                    _loadstate = 0;
                }
            }, 300);
        }

        @Override
        public void onVideoComplete() {
            _loadstate = 0;
            showLoge(TAG, "onVideoComplete");
        }

        @Override
        public void onVideoError() {
            _loadstate = 0;
            showLoge(TAG,"onVideoError:");
            Utils.callc("onRewardedVideoAd", "error");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            // rewardVerify alone decides the reward; amount, name and error details are ignored.
            _isPlay = rewardVerify;
            _loadstate = 0;
            showLoge(TAG, "onRewardVerify:");
        }

        @Override
        public void onSkippedVideo() {
            _loadstate = 0;
        }
    };

    public void showLoge(String tag, String msg) {
        Log.e(tag, "CSJ--SDK ===>" + msg);
    }
}
