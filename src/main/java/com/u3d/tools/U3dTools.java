/*
 * Static helpers called from Unity that act on UnityPlayer.currentActivity: they open a URL in a
 * viewing app, write and read the plain-text clipboard, and drive the vibrator. Clipboard work is
 * posted to the activity's UI thread, and reading blocks the caller until that task finishes.
 * Vibration picks VibrationEffect on API level 26 and later and the older long-based calls below
 * it, swallowing any exception.
 */
package com.u3d.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Unity 工具类
 */
public final class U3dTools {

    /**
     * startActivity throws ActivityNotFoundException when no installed app handles the parsed URI.
     */
    public static void OpenBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        UnityPlayer.currentActivity.startActivity(it);
    }

    public static void SetClipboard(final String text) {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ClipData.Item item = new ClipData.Item(text);
                String[] mimeType = new String[1];
                mimeType[0] = ClipDescription.MIMETYPE_TEXT_PLAIN;
                ClipData cd = new ClipData(new ClipDescription("text_data", mimeType), item);
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(cd);
            }
        });
    }

    /**
     * If called on the UI thread, runOnUiThread runs the task at once, so get() returns without
     * waiting on itself.
     */
    public static String GetClipboard() {
        final Activity activity = UnityPlayer.currentActivity;

        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = cm.getPrimaryClip();
                // Only the first clip item is read; a non-text item whose getText() is null throws
                // inside the task, which get() rethrows as ExecutionException.
                return clipData != null ? clipData.getItemAt(0).getText().toString() : "";
            }
        });

        activity.runOnUiThread(task);
        try {
            return task.get();
        } catch (Exception e) {
            // Any failure, including interruption or a non-text clip, yields an empty string
            // rather than null.
            return "";
        }
    }


    /**
     * On API 26+ amplitude must be 1 to 255 or -1 for the default, and milliseconds must be
     * positive, else createOneShot throws and nothing vibrates; below 26 amplitude is ignored.
     */
    public static void VibrateOneShot(int milliseconds, int amplitude) {
        Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
            } else {
                vibrator.vibrate(milliseconds);
            }
        } catch (Exception ignored) { }

    }

    public static void VibrateCancel() {
        Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            vibrator.cancel();
        } catch (Exception ignored) { }
    }

    /**
     * Both arrays must have equal length; repeat is the index in timings to loop back to, or -1 to
     * play once. Below API 26 amplitudes are dropped.
     */
    public static void VibrateWaveform(long[] timings, int[] amplitudes, int repeat) {
        Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, repeat));
            } else {
                vibrator.vibrate(timings, repeat);
            }
        } catch (Exception ignored) { }

    }

    /**
     * Timings alternate off and on starting with off, so {0, 100, 50, 200} with repeat -1 buzzes
     * 100 ms, pauses 50 ms, then buzzes 200 ms.
     */
    public static void VibrateWaveform(long[] timings, int repeat) {
        Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(timings, repeat));
            } else {
                vibrator.vibrate(timings, repeat);
            }
        } catch (Exception ignored) { }

    }
}
