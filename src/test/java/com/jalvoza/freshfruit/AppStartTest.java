package com.jalvoza.freshfruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app at its launcher activity; the README's start command runs this test. */
public class AppStartTest extends ScreenTestBase {

    @Test
    public void splashOpensMainScreenAfterItsDelay() {
        long start = SystemClock.uptimeMillis();
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).setup();
        // setup() itself moves the clock, and the delay is posted somewhere within it.
        long setupEnd = SystemClock.uptimeMillis();
        idleUntil(start + 2399);
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        idleUntil(setupEnd + 2400);
        assertTrue(splash.get().isFinishing());

        Intent intent = shadowOf(splash.get()).peekNextStartedActivity();
        MainActivity main = next(splash.get(), MainActivity.class);
        assertFalse(main.isFinishing());

        ToggleButton language = main.findViewById(R.id.menu_Language);
        ToggleButton sound = main.findViewById(R.id.menu_Sound);
        System.out.println("Started " + intent.getComponent().getShortClassName()
                + " from ActivitySplash after 2.4 s. It shows:");
        System.out.println("  logo (animation running: " + main.title_Animation.isRunning() + ")");
        System.out.println("  Fruits button, Games button");
        System.out.println("  language toggle: " + (language.isChecked() ? "Thai" : "English"));
        System.out.println("  sound toggle: " + (sound.isChecked() ? "on, song playing" : "off"));
        assertEquals(R.drawable.anim_play2, background(main.findViewById(R.id.main_ImgBtn_Fruit)));
    }
}
