/*
 * Drives the plug-in's Java entry points as the game would, under Robolectric, and checks what
 * reaches the game, the log and the mocked Umeng and ad SDK classes. Each test gets a fresh
 * activity set as UnityPlayer.currentActivity, and standard output is redirected into a buffer
 * because messages to the game are printed there. Some bridge work, such as the ad SDK init, is
 * posted to the main looper and runs only when a test idles that looper, so assertions made before
 * idling see the state before that work. Umeng and ad SDK statics are mocked in try-with-resources
 * blocks, so each mock ends with its block.
 */
package com.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sdk.ad.csj.CSJRewardVideo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JCBridgeTest {
    /**
     * Captures the argument of each onRewardedVideoAd message sent to the SDKJavaToC game object;
     * only word characters match, so "UnitySendMessage -> SDKJavaToC.onRewardedVideoAd(loading)"
     * yields "loading".
     */
    private static final Pattern AD_STATE = Pattern.compile("SDKJavaToC\\.onRewardedVideoAd\\((\\w+)\\)");
    /**
     * Everything printed during a test collects here, the messages to the game included, and
     * adStates reads it back.
     */
    private final ByteArrayOutputStream game = new ByteArrayOutputStream();
    /**
     * The real standard output, kept so that tearDown can put it back.
     */
    private PrintStream console;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before any bridge call, because the bridge hands this activity to Umeng and the ad
        // SDK, as the verifications below expect.
        UnityPlayer.currentActivity = activity;
        console = System.out;
        System.setOut(new PrintStream(game, true));
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so later output goes to the console again.
        System.setOut(console);
    }

    /** Runs the work posted to the main thread, the delayed close outcome included, and returns the ad states the game got. */
    private List<String> adStates() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        List<String> states = new ArrayList<>();
        // The whole buffer is scanned from its start, so a second call in the same test would list
        // the earlier states again.
        Matcher matcher = AD_STATE.matcher(game.toString());
        while (matcher.find()) {
            states.add(matcher.group(1));
        }
        return states;
    }

    /**
     * Counts the entries under exactly this tag whose message contains the text, so one text
     * logged twice counts 2.
     */
    private static long logCount(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void initCsjInitialisesTheAdSdkOnTheMainThread() {
        JCBridge.JCBridge_init_csj("{\"appid\":\"5001\",\"gameid\":\"game\"}");
        // Nothing is logged yet because the init is a posted task; after one idle, exactly one
        // success line exists.
        assertEquals(0, logCount("AdChannelMgr", "初始化成功"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logCount("AdChannelMgr", "初始化成功"));
    }

    @Test
    public void badJsonIsPrintedAndStartsNothing() throws Exception {
        try (MockedStatic<UMConfigure> umeng = mockStatic(UMConfigure.class)) {
            // Each input here is rejected: truncated JSON, a Umeng config without gameid, a
            // truncated ad config, and a plain word where an ad config is expected; none may yield
            // an ad state, an AdChannelMgr log or a Umeng call.
            JCBridge.JCBridge_init_csj("{\"appid\":");
            JCBridge.JCBridge_init_um("{\"appid\":\"key\"}");
            JCBridge.JCBridge_createAD("{\"id\"");
            JCBridge.JCBridge_showADR("ad");
            assertEquals(Collections.emptyList(), adStates());
            assertTrue(ShadowLog.getLogsForTag("AdChannelMgr").isEmpty());
            umeng.verifyNoInteractions();
        }
    }

    @Test
    public void initUmSetsUpUmengWithKeyAndChannel() {
        try (MockedStatic<UMConfigure> umeng = mockStatic(UMConfigure.class);
             MockedStatic<MobclickAgent> agent = mockStatic(MobclickAgent.class)) {
            JCBridge.JCBridge_init_um("{\"appid\":\"key1\",\"gameid\":\"channel1\"}");
            // preInit and init receive the same key and channel, taken from appid and gameid, with
            // a phone device type and null as the last argument.
            umeng.verify(() -> UMConfigure.preInit(activity, "key1", "channel1"));
            umeng.verify(() -> UMConfigure.init(activity, "key1", "channel1", UMConfigure.DEVICE_TYPE_PHONE, null));
            umeng.verify(() -> UMConfigure.setLogEnabled(true));
            agent.verify(() -> MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO));
        }
    }

    @Test
    public void quitUmKillsUmengOnTheCurrentActivity() {
        try (MockedStatic<MobclickAgent> agent = mockStatic(MobclickAgent.class)) {
            JCBridge.JCBridge_quit_um();
            agent.verify(() -> MobclickAgent.onKillProcess(activity));
        }
    }

    @Test
    public void umEventReachesUmengWithoutANestedEventId() throws JSONException {
        // The parameter carries its own eventID so that the test shows it is dropped: the expected
        // map holds only level and result.
        JSONObject parameter = new JSONObject().put("level", "3").put("result", "win").put("eventID", "nested");
        Map<String, String> expected = new HashMap<>();
        expected.put("level", "3");
        expected.put("result", "win");
        try (MockedStatic<MobclickAgent> agent = mockStatic(MobclickAgent.class)) {
            // The parameter travels as a JSON string inside the outer object, not as a nested
            // object.
            JCBridge.JCBridge_umEvent(new JSONObject().put("eventID", "level_end").put("parameter", parameter.toString()).toString());
            agent.verify(() -> MobclickAgent.onEvent(activity, "level_end", expected));
        }
    }

    @Test
    public void umEventWithoutIdOrObjectParameterThrows() {
        try (MockedStatic<MobclickAgent> agent = mockStatic(MobclickAgent.class)) {
            // Three events are rejected: one with no eventID, one with no parameter, and one whose
            // parameter string holds an array instead of an object; none may reach MobclickAgent.
            for (String event : new String[] {"{\"parameter\":\"{}\"}", "{\"eventID\":\"e\"}", "{\"eventID\":\"e\",\"parameter\":\"[1]\"}"}) {
                assertThrows(event, JSONException.class, () -> JCBridge.JCBridge_umEvent(event));
            }
            agent.verifyNoInteractions();
        }
    }

    @Test
    public void createAdCachesOneCsjAdPerId() {
        // The second create with the same id must reuse the cached ad, so the creator log for 5002
        // appears once and no creation failure is logged.
        JCBridge.JCBridge_createAD("{\"id\":\"5002\",\"channel\":\"csj\"}");
        JCBridge.JCBridge_createAD("{\"id\":\"5002\",\"channel\":\"csj\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logCount("CSJRewardVideo(5002):", "creator"));
        assertEquals(0, logCount("AdChannelMgr", "创建视频失败"));
    }

    @Test
    public void unknownChannelCreatesAndShowsNothing() {
        // gdt is not a known channel, so the create and the show each log a failure that names the
        // channel and id, and the game gets no state.
        JCBridge.JCBridge_createAD("{\"id\":\"5003\",\"channel\":\"gdt\"}");
        JCBridge.JCBridge_showADR("{\"id\":\"5003\",\"channel\":\"gdt\"}");
        assertEquals(Collections.emptyList(), adStates());
        assertEquals(1, logCount("AdChannelMgr", "loadRewardVideoAd->创建视频失败 channel:gdt id:5003"));
        assertEquals(1, logCount("AdChannelMgr", "showRewardedVideoAd->创建视频失败 channel:gdt id:5003"));
    }

    @Test
    public void showAdrPlaysTheCsjAdAndRewards() {
        JCBridge.JCBridge_init_csj("{\"appid\":\"5001\",\"gameid\":\"game\"}");
        // After the init, the load answers at once and the ad plays to the end, so the game sees
        // loading, start and reward in that order.
        JCBridge.JCBridge_showADR("{\"id\":\"5004\",\"channel\":\"csj\"}");
        assertEquals(Arrays.asList("loading", "start", "reward"), adStates());
    }

    @Test
    public void loadErrorIsReportedAndTheNextShowLoadsAgain() {
        // An empty id fails the load whether or not the SDK is initialised, and the failed ad does
        // not stay loading: the second show starts a new load, giving loading and error twice.
        JCBridge.JCBridge_showADR("{\"id\":\"\",\"channel\":\"csj\"}");
        JCBridge.JCBridge_showADR("{\"id\":\"\",\"channel\":\"csj\"}");
        assertEquals(Arrays.asList("loading", "error", "loading", "error"), adStates());
    }

    @Test
    public void showWhileLoadingStartsNoSecondLoad() throws JSONException {
        // This loader never calls back, so the ad stays in its loading state.
        TTAdNative loader = mock(TTAdNative.class);
        TTAdManager manager = mock(TTAdManager.class);
        when(manager.createAdNative(activity)).thenReturn(loader);
        try (MockedStatic<TTAdSdk> sdk = mockStatic(TTAdSdk.class)) {
            sdk.when(TTAdSdk::getAdManager).thenReturn(manager);
            // The ad is created inside the static mock, so the loader it gets is the mock returned
            // by createAdNative for this activity.
            CSJRewardVideo ad = CSJRewardVideo.creator("5006");
            ad.showAd(null);
            ad.showAd(null);
            // The second show, made while the first load is pending, reports loading again but
            // starts no second request.
            verify(loader, times(1)).loadRewardVideoAd(any(), any());
            assertEquals(Arrays.asList("loading", "loading"), adStates());
        }
    }

    @Test
    public void barClickDownloadsAndCloseWithoutRewardSkips() {
        // The listener is driven directly, with no load or show: a bar click reports download, and
        // a close without a verified reward reports skipped.
        CSJRewardVideo ad = CSJRewardVideo.creator("5005");
        ad.ttRewardVideoAdRewardAdInteractionListener.onAdVideoBarClick();
        ad.ttRewardVideoAdRewardAdInteractionListener.onAdClose();
        assertEquals(Arrays.asList("download", "skipped"), adStates());
    }

    @Test
    public void testLogsItsCall() {
        JCBridge.JCBridge_test();
        // The call does nothing but log, under the JSBridge tag.
        assertEquals(1, logCount("JSBridge", "CSJ--SDK ===> JCBridge_test()"));
    }

    @Test
    public void vibratorVibratesForTheGivenTime() {
        // The duration reaches the vibrator as given, 300 ms, and the call does not cancel it.
        JCBridge.JCBridge_Vibrator(300);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        assertFalse(shadowOf(vibrator).isCancelled());
    }
}
