/*
 * Checks the U3dTools static helpers that the game calls: opening a URL, reading and writing the
 * clipboard, and vibration. setUp builds a fresh activity and sets it as
 * UnityPlayer.currentActivity before any helper runs, and each test reads the effect back from
 * that activity's system services. The vibrator's shadow is kept in a field so that the tests can
 * see what duration, pattern and repeat were asked of it.
 */
package com.u3d.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class U3dToolsTest {
    private Activity activity;
    private ShadowVibrator vibrator;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void openBrowserStartsAViewIntent() {
        U3dTools.OpenBrowser("https://example.com/help?page=2");
        // The URL, query included, must reach the started intent unchanged as its data.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/help?page=2", intent.getDataString());
    }

    @Test
    public void clipboardReadsEmptyThenTheTextSetAsPlainText() {
        // An empty clipboard reads as an empty string, not null.
        assertEquals("", U3dTools.GetClipboard());
        U3dTools.SetClipboard("invite code 42");
        assertEquals("invite code 42", U3dTools.GetClipboard());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is stored as a plain-text clip.
        assertEquals(ClipDescription.MIMETYPE_TEXT_PLAIN, clipboard.getPrimaryClipDescription().getMimeType(0));
    }

    @Test
    public void oneShotVibratesUntilCancelled() {
        U3dTools.VibrateOneShot(500, 128);
        assertTrue(vibrator.isVibrating());
        assertEquals(500, vibrator.getMilliseconds());
        U3dTools.VibrateCancel();
        assertFalse(vibrator.isVibrating());
        assertTrue(vibrator.isCancelled());
    }

    @Test
    public void badAmplitudeIsSwallowed() {
        // Amplitude 0 is outside the range Android accepts for a one-shot effect, so creating the
        // effect throws; the helper must catch that and leave the vibrator off.
        U3dTools.VibrateOneShot(500, 0);
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void waveformsVibrateTheirPattern() {
        // Repeat -1 plays the pattern once; the overload without amplitudes below uses repeat 1,
        // which loops from the pattern's second entry.
        U3dTools.VibrateWaveform(new long[] {0, 100, 50}, new int[] {0, 255, 0}, -1);
        assertArrayEquals(new long[] {0, 100, 50}, vibrator.getPattern());
        U3dTools.VibrateWaveform(new long[] {0, 200}, 1);
        assertArrayEquals(new long[] {0, 200}, vibrator.getPattern());
        assertEquals(1, vibrator.getRepeat());
    }
}
