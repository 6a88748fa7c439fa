/*
 * Launches the splash screen under Robolectric, checks that it hands over to MainActivity only
 * once its 2.4 second delay has passed, and prints what the main screen shows. The delay is
 * bounded from both sides: nothing has started one millisecond short of the delay counted from
 * before setup, and the splash is finishing once the delay has passed counted from after setup.
 */
package com.jalvoza.freshfruit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app at its launcher activity; the README's start command runs this test. */
public class AppStartTest extends ScreenTestBase {

    @Test
    public void splashOpensMainScreenAfterItsDelay() {
        long start = SystemClock.uptimeMillis();
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).setup();
        // setup() itself moves the clock, and the delay is posted somewhere within it.
        long setupEnd = SystemClock.uptimeMillis();
        // The delay was posted no earlier than start, so at start + 2399 ms it cannot have fired
        // yet.
        idleUntil(start + 2399);
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        // By setupEnd + 2400 ms the delay has run, however late within setup it was posted.
        idleUntil(setupEnd + 2400);
        assertTrue(splash.get().isFinishing());

        MainActivity main = next(splash.get(), MainActivity.class);
        assertFalse(main.isFinishing());

        ToggleButton language = main.findViewById(R.id.menu_Language);
        ToggleButton sound = main.findViewById(R.id.menu_Sound);
        // mediaPlayer is a private field of MainActivity, so it is read by reflection.
        MediaPlayer song = ReflectionHelpers.getField(main, "mediaPlayer");
        System.out.println("Screen reached from ActivitySplash after 2.4 s: " + main.getLocalClassName());
        System.out.println("  title (main_ImgBtn_Logo), animation running: " + main.title_Animation.isRunning());
        System.out.println("  buttons: Fruits (main_ImgBtn_Fruit), Games (main_ImgBtn_Games)");
        System.out.println("  language toggle (menu_Language): " + (language.isChecked() ? "Thai" : "English"));
        System.out.println("  sound toggle (menu_Sound): " + (sound.isChecked() ? "on" : "off")
                + ", song playing: " + song.isPlaying());
    }
}
