/*
 * Drives MainActivity under Robolectric to check its first start in English, its look once Thai is
 * saved, the sound toggle and the exit dialog. startMain, chooseThai, background and source are
 * inherited from ScreenTestBase. The two helpers here read the private song player by reflection
 * and open the same config preferences the screens use.
 */
package com.jalvoza.freshfruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends ScreenTestBase {

    /**
     * MainActivity has no getter for its looping song player, so the private field is read
     * directly.
     */
    private static MediaPlayer song(MainActivity main) {
        return ReflectionHelpers.getField(main, "mediaPlayer");
    }

    private static SharedPreferences config(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @Test
    public void mainScreenStartsInEnglishWithItsSongLooping() {
        MainActivity main = startMain().get();

        assertTrue(main.title_Animation.isRunning());
        assertEquals(R.drawable.anim_play2, background(main.findViewById(R.id.main_ImgBtn_Fruit)));
        assertEquals(R.drawable.anim_game2, background(main.findViewById(R.id.main_ImgBtn_Games)));
        assertEquals(R.raw.songfruits_eng, source(song(main)));
        assertTrue(song(main).isLooping());
        assertTrue(song(main).isPlaying());
        // The main screen saves the screen width in pixels under "Screen"; with the default of 0
        // this fails unless the value was actually written.
        assertEquals(main.getResources().getDisplayMetrics().widthPixels, config(main).getInt("Screen", 0));
        // The default of true makes this pass only if false was actually stored, not merely left
        // unset.
        assertFalse(config(main).getBoolean("Language", true));
    }

    @Test
    public void languageToggleSavesThaiAndClosesForTheReopen() {
        MainActivity main = startMain().get();
        ToggleButton language = main.findViewById(R.id.menu_Language);
        assertFalse(language.isChecked());

        // Clicking the toggle stores Thai and finishes the activity. The test checks only the
        // saved flag and the finish, not a reopen.
        language.performClick();
        assertTrue(config(main).getBoolean("Language", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void savedThaiShowsThaiArtSongAndExitDialog() {
        // A second MainActivity in one test never idles here: Robolectric keeps running the view
        // animations of a closed one, so the reopened screen is started on its own.
        chooseThai();
        MainActivity thai = startMain().get();
        assertTrue(((ToggleButton) thai.findViewById(R.id.menu_Language)).isChecked());
        assertEquals(R.drawable.anim_play1, background(thai.findViewById(R.id.main_ImgBtn_Fruit)));
        assertEquals(R.drawable.anim_game1, background(thai.findViewById(R.id.main_ImgBtn_Games)));
        assertEquals(R.raw.songfruits_thai, source(song(thai)));

        // In Thai, Back opens the exit dialog with the Thai frame and the Thai yes button.
        thai.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(R.drawable.frame_exit_thai, background(exit.findViewById(R.id.linearLayout22_Exit)));
        assertEquals(R.drawable.exit_yes_thai, background(exit.findViewById(R.id.exit_Yes)));
    }

    @Test
    public void soundToggleMutesTheSongAcrossPauseAndResume() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        ToggleButton sound = main.findViewById(R.id.menu_Sound);

        sound.performClick();
        assertFalse(song(main).isPlaying());
        // Muting survives a pause and resume, so resume must not restart the song while the toggle
        // is off.
        controller.pause().resume();
        assertFalse(song(main).isPlaying());

        sound.performClick();
        assertTrue(song(main).isPlaying());
        // With sound on, pause stops the song and resume restarts it.
        controller.pause();
        assertFalse(song(main).isPlaying());
        controller.resume();
        assertTrue(song(main).isPlaying());
    }

    @Test
    public void backOpensExitDialogWhoseNoStaysAndYesCloses() {
        MainActivity main = startMain().get();

        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals(R.drawable.exit_no_eng, background(exit.findViewById(R.id.exit_No)));
        // No dismisses the dialog and leaves the activity running. Yes, below, dismisses it and
        // finishes the activity.
        exit.findViewById(R.id.exit_No).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        exit = ShadowAlertDialog.getLatestAlertDialog();
        // A second Back builds a new dialog, so its frame is checked again.
        assertNotNull(exit.findViewById(R.id.linearLayout22_Exit).getBackground());
        exit.findViewById(R.id.exit_Yes).performClick();
        assertFalse(exit.isShowing());
        assertTrue(main.isFinishing());
    }
}
