package com.u3d.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part for the plug-in under Robolectric: sets up the player activity, then makes the
 * game's calls that the file named by -Dcalls holds (example/calls.txt by default), one a line:
 * class, method, then the arguments. A method with one parameter takes the rest of the line as it
 * is; otherwise the arguments are separated by spaces, and an array is written as 1,2,3. Blank
 * lines and lines starting with # are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() throws Exception {
        // Plug-in logs go to the console, between each call and its outcome.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the first call, because the plug-in works on this activity.
        UnityPlayer.currentActivity = activity;
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        String file = System.getProperty("calls", "example/calls.txt");
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("\n>>> " + line);
            // Read first so that a call which stops the vibrator is still reported.
            boolean wasVibrating = shadowOf(vibrator).isVibrating();
            try {
                System.out.println("<<< returns " + call(line));
            } catch (InvocationTargetException e) {
                System.out.println("<<< throws to the game " + e.getCause());
            }
            // The game's loop goes on: the plug-in's main-thread work runs and the ad's close timer fires.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("device: started activity " + started.getAction() + " " + started.getDataString());
            }
            if (shadowOf(vibrator).isVibrating() || wasVibrating) {
                System.out.println("device: vibrator " + (shadowOf(vibrator).isVibrating() ? "running" : "stopped"));
            }
            // Lets the ad's delayed close outcome run before the next line.
            Thread.sleep(400);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
    }

    private static Object call(String line) throws Exception {
        // Three parts at most, so the arguments keep their own spacing.
        String[] head = line.split("\\s+", 3);
        String rest = head.length > 2 ? head[2] : "";
        Method[] methods = Class.forName(head[0]).getMethods();
        // More parameters first: "0,200 1" fails VibrateWaveform's three-parameter form, then
        // matches the two-parameter one.
        Arrays.sort(methods, Comparator.comparingInt((Method m) -> -m.getParameterCount()));
        for (Method method : methods) {
            int count = method.getParameterCount();
            // The limit keeps the rest of the line in the last word.
            String[] words = count == 0 ? new String[0] : rest.split("\\s+", count);
            // A parameterless method matches only a line without arguments.
            if (method.getName().equals(head[1]) && words.length == count && (count > 0 || rest.isEmpty())) {
                Object[] args = new Object[count];
                for (int i = 0; i < count; i++) {
                    args[i] = convert(words[i], method.getParameterTypes()[i]);
                }
                // The target is null, so only static methods can be called.
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(line);
    }

    /**
     * Any other type gets the word as a String.
     */
    private static Object convert(String word, Class<?> type) {
        if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == long[].class) {
            return Arrays.stream(word.split(",")).mapToLong(Long::parseLong).toArray();
        } else if (type == int[].class) {
            return Arrays.stream(word.split(",")).mapToInt(Integer::parseInt).toArray();
        }
        return word;
    }
}
