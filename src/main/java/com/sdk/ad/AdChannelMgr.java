/*
 * Singleton that JCBridge calls to set up the CSJ ad SDK and the Umeng analytics SDK, forward
 * analytics events, and load or show reward videos. Reward ads are kept in a map keyed by channel
 * and id. _getOrCreatorRewardAD creates each one on its first request, and later load and show
 * calls reuse it. Every SDK call uses UnityPlayer.currentActivity as its context.
 */
package com.sdk.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sdk.ad.csj.CSJRewardVideo;
import com.sdk.ad.interfaces.IRewardAD;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdChannelMgr {
    private static String TAG = "AdChannelMgr";
    private static AdChannelMgr _inst = null;
    /**
     * Cache of created ads keyed "channel_id"; entries are never removed, so one ad object serves
     * every later request for that pair.
     */
    private HashMap<String, IRewardAD> _rewardADMap = new HashMap<>();

    public static AdChannelMgr getInst() {
        if (null == _inst) {
            _inst = new AdChannelMgr();
        }
        return _inst;
    }

    /**
     * The init callback only logs, so callers learn nothing of failure; appname comes from the
     * "gameid" field in JCBridge.
     */
    public void init_csj(String appid, String appname) {
        TTAdSdk.init(UnityPlayer.currentActivity,
                new TTAdConfig.Builder()
                        .appId(appid)
                        .useTextureView(true)
                        .appName(appname)
                        .titleBarTheme(1)
                        .debug(false)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .directDownloadNetworkType(4, 3)
                        .supportMultiProcess(false)
                        .build(), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.d(TAG, "CSJ--SDK  ===>  初始化成功");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.d(TAG, "CSJ--SDK  ===>  初始化失败");
                    }
                });
    }

    public void init_um(String key, String channel) {
        Log.d(TAG, "CSJ--SDK  ===>  初始化init_um:" + key);
        // preInit runs before init with the same key and channel; logging and automatic page
        // collection are switched on afterwards.
        UMConfigure.preInit(UnityPlayer.currentActivity, key, channel);
        UMConfigure.init(UnityPlayer.currentActivity, key, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void quit_um() {
        Log.d(TAG, "CSJ--SDK ===> 退出quit_um");
        MobclickAgent.onKillProcess(UnityPlayer.currentActivity);
    }


    /**
     * Example: {"eventID":"level","parameter":{"stage":"3"}} reports event "level" with the map
     * {stage=3}; a missing eventID or parameter throws JSONException before anything is sent.
     */
    public void sendEventObject(String data) throws JSONException {
        JSONObject jObject = new JSONObject(data);
        Map<String, String> map = new HashMap<>();
        //{"eventID":...,"parameter":{...}}
        jObject.getString("eventID");
        JSONObject logInfo = new JSONObject(jObject.getString("parameter"));
        Iterator<String> it = logInfo.keys();
        while (it.hasNext()) { //遍历JSONObject
            String key = it.next();
            // A key named eventID inside parameter is dropped so it is not sent as an event
            // attribute.
            if (!"eventID".equals(key)) {
                String value = logInfo.getString(key);
                Log.e(TAG, "key=>  " + key + "|| value=>" + value);
                map.put(key, value);
            }
        }
        MobclickAgent.onEvent(UnityPlayer.currentActivity, jObject.getString("eventID"), map);
    }

    private IRewardAD _getOrCreatorRewardAD(String id, String cl) {
        // Key joins channel and id, e.g. channel "csj" and id "945" give "csj_945".
        String key = cl + "_" + id;
        Log.e(TAG, "======================================>" + key);
        IRewardAD ad = _rewardADMap.get(key);
        if (null == ad) {
            if (cl.equals(ADChannelDef.CSJ)) {
                ad = CSJRewardVideo.creator(id);
            }
            // A failed creation is not cached, so the next request for the same pair tries again.
            if (ad != null) {
                _rewardADMap.put(key, ad);
            }
        }
        return ad;
    }

    /**
     * Only creates and caches the ad object; for the CSJ ad, loading begins on the first showAd.
     */
    public void loadRewardVideoAd(String id, String cl) {
        IRewardAD ad = _getOrCreatorRewardAD(id, cl);
        if (null == ad) {
            Log.e(TAG, "loadRewardVideoAd->创建视频失败 channel:" + cl + " id:" + id);
            return;
        }
    }

    //激励视频广告展示
    public void showRewardedVideoAd(String id, String cl) throws JSONException {
        Log.e(TAG, "showRewardedVideoAd->视频:");
        IRewardAD ad = _getOrCreatorRewardAD(id, cl);
        if (null == ad) {
            Log.e(TAG, "showRewardedVideoAd->创建视频失败 channel:" + cl + " id:" + id);
            return;
        }
        // No extra info is passed; the ad itself decides whether to show, report loading, or start
        // a load.
        ad.showAd(null);
    }
}
