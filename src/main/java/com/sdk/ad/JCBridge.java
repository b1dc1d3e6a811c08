/*
 * Static entry points that Unity calls with JSON strings to initialise SDKs, send analytics
 * events, load and show reward ads, and vibrate. CSJ init and both ad calls are posted to the main
 * thread through m_Handler, while the Umeng calls and vibration run on the calling thread. JSON
 * errors in the posted and init calls are printed and dropped, whereas JCBridge_umEvent passes its
 * JSONException back to the caller.
 */
package com.sdk.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class JCBridge {
    /**
     * Main-looper handler, also used by CSJRewardVideo to delay its close result.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    private static String TAG = "JSBridge";
    private static JCBridge _inst = null;

    public static JCBridge getInst() {
        if (null == _inst) {
            _inst = new JCBridge();
        }
        return _inst;
    }

    public static void JCBridge_init_csj(String data) {
        showLoge(TAG, "CSJ--SDK ===> JCBridge_initSDK()" + data);
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parsing happens inside the posted task, so a bad JSON string is reported on
                    // the main thread and never reaches the caller.
                    JSONObject object = new JSONObject(data);
                    // The "gameid" field is passed as the CSJ app name.
                    AdChannelMgr.getInst().init_csj(object.getString("appid"), object.getString("gameid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void JCBridge_init_um(String data) {
        showLoge(TAG, "CSJ--SDK ===> JCBridge_initSDK()" + data);
        JSONObject object = null;
        try {
            // Expects {"appid":...,"gameid":...}; appid becomes the Umeng key and gameid the
            // channel, and a missing field stops before init_um runs.
            object = new JSONObject(data);
            showLoge(TAG, "CSJ--SDK ===> appid" + object.getString("appid"));
            showLoge(TAG, "CSJ--SDK ===> gameid" + object.getString("gameid"));
            AdChannelMgr.getInst().init_um(object.getString("appid"), object.getString("gameid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void JCBridge_quit_um() {
        showLoge(TAG, "CSJ--SDK ===> JCBridge_quit_um()");
        AdChannelMgr.getInst().quit_um();
    }

    // 友盟事件
    public static void JCBridge_umEvent(String eventObjectStr) throws JSONException {
        // Runs on the caller's thread; see AdChannelMgr.sendEventObject for the expected JSON
        // shape.
        Log.d(TAG, "JSBridge_sendEventObject");
        AdChannelMgr.getInst().sendEventObject(eventObjectStr);
    }

    // 穿山甲广告加载
    public static void JCBridge_createAD(String data) {
        showLoge(TAG, "CSJ--SDK ===> JCBridge_createRewardedVideoAd()");

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject object = new JSONObject(data);
                    // Expects {"id":...,"channel":...}; this only creates the ad entry.
                    AdChannelMgr.getInst().loadRewardVideoAd(object.getString("id"), object.getString("channel"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //展示穿山甲激励广告
    public static void JCBridge_showADR(String data) {
        showLoge(TAG, "CSJ--SDK ===> JCBridge_showRewardedVideoAd()");
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject object = new JSONObject(data);
                    // Same JSON shape as JCBridge_createAD; if no ad can be made for the pair,
                    // AdChannelMgr logs it and nothing is shown.
                    AdChannelMgr.getInst().showRewardedVideoAd(object.getString("id"), object.getString("channel"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void JCBridge_test() {
        showLoge(TAG, "CSJ--SDK ===> JCBridge_test()");
    }

    public static void showLoge(String tag,String msg) {
         // Logs at error level for every message, whatever it reports.
         Log.e(tag,  msg);
    }

    /**
     * The int duration is widened to the long that Vibrator.vibrate takes.
     */
    public static void JCBridge_Vibrator(int timeMs){
        ((Vibrator)UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(timeMs);
    }
}
