/*
 * Home screen. On create it records the display width in the static SCREEN_WIDTH and in the
 * "config" preferences, reads the saved language flag, and uses that flag to pick the button art
 * and which looping song to play. Toggling language saves the new flag and restarts the activity
 * so the choice is applied. The sound toggle pauses and resumes the same player, and onPause and
 * onResume honour it. A handler-driven loop keeps bouncing the two buttons until onDestroy clears
 * the handler and releases the player. Back shows an exit dialog unless a fragment handles it.
 */
package com.jalvoza.freshfruit;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalvoza.freshfruit.data.FruitsActivity;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    private static final String PREF_NAME = "config";
    private static final String LANGUAGE_NAME = "Language";
    private static final String SCREEN_NAME = "Screen";
    /**
     * Index 0 is played when CHECK_LANGUAGE is true and index 1 otherwise.
     */
    public static final int[] PLAY_SONG = {R.raw.songfruits_thai, R.raw.songfruits_eng};
    /**
     * Static mirror of the "Language" preference, defaulting to false; exitDialog reads it to
     * choose its art.
     */
    private static boolean CHECK_LANGUAGE;
    /**
     * Holds 800 until onCreate replaces it with the default display's width in pixels; it is
     * public static so other classes can read it.
     */
    public static int SCREEN_WIDTH = 800;
    private static final int REQUEST_CODE = 0;
    public SharedPreferences.Editor editor;
    public static SharedPreferences sharedPreferences;
    private ToggleButton menu_Btn_Language,menu_Btn_Sound;
    public static int COUNT_ADM;
    /**
     * Kept as a field so onDestroy can dismiss an open exit dialog.
     */
    private AlertDialog alertDialog;
    private ImageButton menu_Btn_Fruits,menu_Btn_Game;
    private MediaPlayer mediaPlayer;
    AnimationDrawable title_Animation;
    /**
     * Created during construction, so it posts to the main thread; onDestroy removes everything it
     * still holds.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The initialization callback is empty, so completion is not waited on.
        MobileAds.initialize(this, initializationStatus -> {
        });

        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        SCREEN_WIDTH = point.x;
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The width is stored under "Screen" as well as in the static field.
        editor.putInt(SCREEN_NAME, SCREEN_WIDTH);
        editor.apply();

        // Reads the flag with a default of false and writes it straight back, so the "Language"
        // key always exists after the first launch.
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        CHECK_LANGUAGE = sharedPreferences.getBoolean(LANGUAGE_NAME, false);
        editor = sharedPreferences.edit();
        editor.putBoolean(LANGUAGE_NAME, CHECK_LANGUAGE);
        editor.apply();

        menu_Btn_Language = findViewById(R.id.menu_Language);
        menu_Btn_Sound = findViewById(R.id.menu_Sound);

        ImageView title_image = findViewById(R.id.main_ImgBtn_Logo);
        title_image.setBackgroundResource(R.drawable.anim_menu);
        // The cast requires anim_menu to be an animation-list drawable.
        title_Animation = (AnimationDrawable) title_image.getBackground();
        title_Animation.start();

        menu_Btn_Fruits = findViewById(R.id.main_ImgBtn_Fruit);
        menu_Btn_Game = findViewById(R.id.main_ImgBtn_Games);

        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Amplitude 0.2 and frequency 20 give a fast bounce that settles well before the animation
        // ends.
        BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
        myAnim.setInterpolator(interpolator);
        menu_Btn_Fruits.startAnimation(myAnim);

        animateButton();

        // True selects the thai-suffixed art and PLAY_SONG[0]; false selects the eng-suffixed art
        // and PLAY_SONG[1].
        if (CHECK_LANGUAGE){
            menu_Btn_Language.setChecked(true);
            menu_Btn_Fruits.setBackgroundResource(R.drawable.anim_play1);
            menu_Btn_Game.setBackgroundResource(R.drawable.anim_game1);
            mediaPlayer = MediaPlayer.create(this, PLAY_SONG[0]);
        } else {
            menu_Btn_Language.setChecked(false);
            menu_Btn_Fruits.setBackgroundResource(R.drawable.anim_play2);
            menu_Btn_Game.setBackgroundResource(R.drawable.anim_game2);
            mediaPlayer = MediaPlayer.create(this, PLAY_SONG[1]);
        }
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
        // The listener is attached after the setChecked calls above, so restoring the saved state
        // does not trigger a restart.
        menu_Btn_Language.setOnCheckedChangeListener((compoundButton, b) -> {
            Animation languageAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            BounceInterpolator_Show languageInterpolator = new BounceInterpolator_Show(0.2, 20);
            languageAnim.setInterpolator(languageInterpolator);
            menu_Btn_Language.startAnimation(languageAnim);

            CHECK_LANGUAGE = b;
            sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putBoolean(LANGUAGE_NAME, b);
            editor.apply();
            // Finishing and relaunching makes onCreate run again with the new flag, reapplying art
            // and song; the old instance's onDestroy releases its player.
            finish();
            @SuppressLint("WrongConstant")
            Intent wantIntent = new Intent(this, MainActivity.class);
            startActivityIfNeeded(wantIntent, REQUEST_CODE);
        });

        menu_Btn_Sound.setOnCheckedChangeListener((compoundButton, b) -> {
            Animation soundAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            BounceInterpolator_Show soundInterpolator = new BounceInterpolator_Show(0.2, 20);
            soundAnim.setInterpolator(soundInterpolator);
            menu_Btn_Sound.startAnimation(soundAnim);

            // Pause, not stop, so the song resumes from the same point.
            if (b) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        });

        // The same animation object from onCreate is reused on every click.
        menu_Btn_Fruits.setOnClickListener(v -> {
            menu_Btn_Fruits.startAnimation(myAnim);
            startActivity(new Intent(MainActivity.this, FruitsActivity.class));
        });

        menu_Btn_Game.setOnClickListener(v -> {
            menu_Btn_Game.startAnimation(myAnim);
            startActivity(new Intent(MainActivity.this, MainMenuActivity.class));
        });

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Restarts the title animation each time window focus changes.
        title_Animation.start();
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is handed back to onCreate on recreation; language and width come from
        // preferences instead.
        outState.clear();
    }
    @SuppressLint("NewApi")
    void animateButton(){
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);

        myAnim.setInterpolator(interpolator);
        menu_Btn_Fruits.startAnimation(myAnim);
        handler.postDelayed(() ->
                menu_Btn_Fruits.startAnimation(myAnim), 1000);
        handler.postDelayed(() -> {
            menu_Btn_Game.startAnimation(myAnim);

            myAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animateButton();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }, 4000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts playback only when the sound toggle is checked, so a muted screen stays silent
        // after returning.
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && menu_Btn_Sound.isChecked()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending callbacks stops the bounce loop from touching views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        if (alertDialog != null){
            alertDialog.dismiss();
            alertDialog = null;
        }
        // The player is released and nulled, so it must not be used after this point.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    /**
     * Builds a new dialog on every call; its frame and buttons follow CHECK_LANGUAGE.
     */
    private void exitDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exit, findViewById(R.id.linearLayout22_Exit));
        builder.setView(dialogView);
        alertDialog = builder.create();

        LinearLayout linearLayout = dialogView.findViewById(R.id.linearLayout22_Exit);
        ImageButton btn_No = dialogView.findViewById(R.id.exit_No);
        ImageButton btn_Yes = dialogView.findViewById(R.id.exit_Yes);

        if (CHECK_LANGUAGE){
            linearLayout.setBackgroundResource(R.drawable.frame_exit_thai);
            btn_No.setBackgroundResource(R.drawable.exit_no_thai);
            btn_Yes.setBackgroundResource(R.drawable.exit_yes_thai);
        } else {
            linearLayout.setBackgroundResource(R.drawable.frame_exit_eng);
            btn_No.setBackgroundResource(R.drawable.exit_no_eng);
            btn_Yes.setBackgroundResource(R.drawable.exit_yes_eng);
        }

        // Yes dismisses the dialog before finishing, so no window is left attached to a closing
        // activity.
        dialogView.findViewById(R.id.exit_Yes).setOnClickListener(v -> {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            finish();
        });

        dialogView.findViewById(R.id.exit_No).setOnClickListener(v -> alertDialog.dismiss());

        // A transparent window background leaves only the framed layout visible.
        if (alertDialog.getWindow() != null) {
            // A transparent window background leaves only the framed layout visible.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Looks for the fragment in the relativeLayout_Menu container. If it implements
        // IOnBackPressed and returns true, the back stack is popped; otherwise the exit dialog is
        // shown and this activity is passed to RatingStars.app_launched.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.relativeLayout_Menu);
        if (currentFragment instanceof IOnBackPressed && ((IOnBackPressed) currentFragment).onBackPressed()) {
            getSupportFragmentManager().popBackStack();
        } else {
            exitDialog();
            RatingStars.app_launched(MainActivity.this);
        }
    }
}
