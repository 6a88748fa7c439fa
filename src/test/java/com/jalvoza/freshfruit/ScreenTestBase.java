package com.jalvoza.freshfruit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Drives the app's screens as the app joins them, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    @Before
    public void registerMedia() {
        // Robolectric's player knows no sound until the host describes it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Saves Thai as the chosen language, as the main screen's toggle does. */
    protected static void chooseThai() {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putBoolean("Language", true).apply();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Some steps, setup() and clicks among them, move the clock themselves. */
    protected static void idleUntil(long uptime) {
        idle(uptime - SystemClock.uptimeMillis());
    }

    /** Opens the screen that {@code from} has just started, from the intent it sent. */
    protected static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(from, screen).get();
    }

    protected static ActivityController<MainActivity> startMain() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        idle(2400);
        return open(splash, MainActivity.class);
    }

    protected static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The sound a player was made from. */
    protected static int source(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    /** The sound held by a screen's static player. */
    protected static int playing(Class<?> screen) {
        return source(ReflectionHelpers.getStaticField(screen, "mdPlayer"));
    }
}
