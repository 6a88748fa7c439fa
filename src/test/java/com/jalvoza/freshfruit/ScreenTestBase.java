package com.jalvoza.freshfruit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Drives the app's screens as the app joins them, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    @Before
    public void registerMedia() {
        // Robolectric's player knows no sound until the host describes it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the screen that {@code from} has just started, from the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static MainActivity startMain() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        idle(2400);
        return next(splash, MainActivity.class);
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The sound a player was made from. */
    static int source(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    /** The sound held by a screen's static player. */
    static int playing(Class<?> screen) {
        return source(ReflectionHelpers.getStaticField(screen, "mdPlayer"));
    }
}
