/*
 * Checks the rate prompt that MainActivity may add on Back, which counts launches and the time
 * since the first launch in the rate_app preferences. back() counts one launch per call and
 * returns the rate dialog if one came. firstLaunchAgo rewrites the stored first launch time to
 * move the three-day threshold behind or ahead of now. The prompt comes from the third counted
 * Back once the first launch is three days old, and its three buttons decide whether it comes
 * back.
 */
package com.jalvoza.freshfruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rate prompt, counted on each Back on the main screen. */
public class RatingStarsTest extends ScreenTestBase {

    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
     */
    private static final long THREE_DAYS = 3L * 24 * 60 * 60 * 1000;

    private static SharedPreferences rate() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("rate_app", Context.MODE_PRIVATE);
    }

    /** Backs out of the main screen, leaving the exit dialog open, and returns the rate dialog if it came. */
    private static AlertDialog back(MainActivity main) {
        // Back always opens the exit dialog, so latest is never null. When the rate prompt comes,
        // it is the later dialog, and its title starting with "Rate" tells it apart.
        ShadowAlertDialog.reset();
        main.onBackPressed();
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence title = shadowOf(latest).getTitle();
        return title != null && title.toString().startsWith("Rate") ? latest : null;
    }

    /** Moves the stored first launch back, as if it had been that long ago. */
    private static void firstLaunchAgo(long millis) {
        // apply writes to disk later, but the in-memory value is visible to the next read at once,
        // so the next Back sees it.
        rate().edit().putLong("date_first_launch", System.currentTimeMillis() - millis).apply();
    }

    @Test
    public void promptComesFromTheThirdLaunchThreeDaysOnAndLaterBringsItBack() {
        MainActivity main = startMain().get();
        assertNull(back(main));
        assertNull(back(main));
        // Three launches with the first launch one minute short of three days ago still give no
        // prompt.
        firstLaunchAgo(THREE_DAYS - 60_000);
        assertNull(back(main));
        assertEquals(3, rate().getLong("launch_count", 0));

        firstLaunchAgo(THREE_DAYS);
        AlertDialog prompt = back(main);
        assertTrue(prompt.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getApplicationInfo().icon, R.mipmap.ic_launcher);
        assertTrue(shadowOf(prompt).getMessage().toString().contains("Learn Names of Fruits"));

        // The neutral button hides the prompt without setting dontshowagain, so the very next Back
        // shows it again.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs the dismissal the button click posted before isShowing is checked.
        idle(0);
        assertFalse(prompt.isShowing());
        assertFalse(rate().getBoolean("dontshowagain", false));
        assertTrue(back(main).isShowing());
    }

    @Test
    public void noThanksStopsThePromptAndTheCount() {
        MainActivity main = startMain().get();
        back(main);
        back(main);
        firstLaunchAgo(THREE_DAYS);

        // The negative button sets dontshowagain, after which Back neither prompts nor counts, so
        // launch_count stays at 3.
        back(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(rate().getBoolean("dontshowagain", false));
        assertNull(back(main));
        assertEquals(3, rate().getLong("launch_count", 0));
    }

    @Test
    public void rateNowOpensTheStorePageInTheSavedLanguage() {
        chooseThai();
        MainActivity main = startMain().get();
        back(main);
        back(main);
        firstLaunchAgo(THREE_DAYS);

        AlertDialog prompt = back(main);
        // With Thai saved, the title includes the Thai text checked here, yet it still starts with
        // "Rate", or back() would have returned null.
        assertTrue(shadowOf(prompt).getTitle().toString().contains("เรียนรู้ซื่อ ผลไม้"));
        // The positive button sets dontshowagain and starts an ACTION_VIEW intent for this
        // package's store page.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(rate().getBoolean("dontshowagain", false));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.jalvoza.freshfruit", store.getDataString());
        assertFalse(prompt.isShowing());
    }
}
