/*
 * Shows the end-of-game result screen: it picks a star image, title and spoken praise from a score
 * tier, pulses the star, and loads an interstitial ad that is shown as soon as it arrives. The
 * language flag and the score are read from the "config" preferences in onCreate. The static
 * CHECK_GAMES value says which of three game activities the buttons act on. Home and back finish
 * this screen and click that game's static menu button; Next finishes it and, half a second later,
 * clicks that game's static sound button. playSound and stopIfPlaying share the single mdPlayer
 * field, so a clip still playing is stopped before the next one starts.
 */
package com.jalvoza.freshfruit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class WinnerActivity extends AppCompatActivity {
    // Language Thai or English
    public static boolean CHECK_LANG;
    /**
     * Key and file holding the language flag; true selects the Thai sound set and button images,
     * and a missing key gives English.
     */
    private static final String LANGUAGE_NAME = "Language";
    private static final String PREF_NAME = "config";

    // Game(GameFruitActivity.java,GameFruitV2Activity.java,GameFruitV3Activity.java)
    public static int CHECK_GAMES;
    ///////////////////////////////Thai///////////////////////////////
    private static final int[] PLAY_NAME_THAI = new int[]{
            R.raw.game_good,
            R.raw.game_good,
            R.raw.game_varygood};
    /**
     * Key in the "config" file whose integer picks the result tier in onCreate; a missing key
     * reads as 0, the lowest tier.
     */
    private static final String WINNER_NAME = "Winner";
    /**
     * Set in onCreate to one of the two three-entry arrays; indexes 0, 1 and 2 belong to the low,
     * middle and top tiers.
     */
    protected static int[] PLAY_NAME;
    ///////////////////////////////English///////////////////////////////
    public static final int[] PLAY_NAME_ENG = new int[]{
            R.raw.game_e_good,
            R.raw.game_e_verygood,
            R.raw.game_e_excellent};
    public static int GAME1_COUNT;
    public static SharedPreferences sharedPreferences;
    public static int SHOW_COUNT;

    /**
     * Holds the clip currently playing, or null once a clip has completed or been stopped.
     */
    private MediaPlayer mdPlayer;
    private ImageButton imageButton_Home, imageButton_Next;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);

        // Load interstitial ad
        requestNewInterstitial();

        // Check Button_ Home , Next
        imageButton_Home = findViewById(R.id.iButton_Game_Home);
        imageButton_Next = findViewById(R.id.iButton_Game_Next);

        // Check language
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME, false);
        if (CHECK_LANG) { // Thai
            PLAY_NAME = PLAY_NAME_THAI;
            imageButton_Home.setBackgroundResource(R.drawable.game_homet);
            imageButton_Next.setBackgroundResource(R.drawable.game_nextt);

        } else { // Eng
            PLAY_NAME = PLAY_NAME_ENG;
            imageButton_Home.setBackgroundResource(R.drawable.game_homee);
            imageButton_Next.setBackgroundResource(R.drawable.game_nexte);
        }

        // Check SHOW_COUNT
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The tiers below are 0 to 4, 5 to 9, and 10 or more. For example, 7 selects PLAY_NAME[1],
        // star image 2 and title 2, while 10 selects PLAY_NAME[2], star 1 and title 1.
        SHOW_COUNT = sharedPreferences.getInt(WINNER_NAME, 0);

        ImageView img_winner = findViewById(R.id.iView_game_winner);
        ImageView img_title = findViewById(R.id.iView_game_title);
        // Check result
        if (SHOW_COUNT <= 4) {//poor,so-so
            playSound(WinnerActivity.this, PLAY_NAME[0]);
            img_winner.setBackgroundResource(R.drawable.game_star3);
            img_title.setBackgroundResource(R.drawable.game_title2);

        } else if (SHOW_COUNT <= 9) {//good,very good
            playSound(WinnerActivity.this, PLAY_NAME[1]);
            img_winner.setBackgroundResource(R.drawable.game_star2);
            img_title.setBackgroundResource(R.drawable.game_title2);
        } else { // 10 excellent
            playSound(WinnerActivity.this, PLAY_NAME[2]);
            img_winner.setBackgroundResource(R.drawable.game_star1);
            img_title.setBackgroundResource(R.drawable.game_title1);
        }
        // Animation Winner Image
        AnimatorSet animatorSet = new AnimatorSet();
        // CycleInterpolator(2) turns the fraction into a sine of two full cycles. With the 1.0 to
        // 1.2 range, the scale swings between 0.8 and 1.2 twice over 1800 ms and ends back at 1.0.
        ObjectAnimator pulse_X = ObjectAnimator.ofFloat(img_winner, "scaleX", 1.0f, 1.2f);
        ObjectAnimator pulse_Y = ObjectAnimator.ofFloat(img_winner, "scaleY", 1.0f, 1.2f);
        animatorSet.playTogether(pulse_X, pulse_Y);
        animatorSet.setInterpolator(new CycleInterpolator(2));
        animatorSet.setDuration(1800);
        animatorSet.start();

        //ImageButton_Home
        imageButton_Home.setOnClickListener(v -> {
            Animation animation = AnimationUtils.loadAnimation(WinnerActivity.this, R.anim.bounce);
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            animation.setInterpolator(interpolator);
            imageButton_Home.startAnimation(animation);
            playSound(WinnerActivity.this, R.raw.game_click);
            finish();

            // After finishing, the press is passed to the menu button of the game given by
            // CHECK_GAMES. These buttons are static fields of the game activities, so the call
            // reaches whatever view those fields hold now. Any value other than 1, 2 or 3 only
            // closes this screen.
            switch (WinnerActivity.CHECK_GAMES) {
                case 1:
                    GameFruitActivity.imageButton_Menu.callOnClick();
                    break;
                case 2:
                    GameFruitV2Activity.imageButton_Menu.callOnClick();
                    break;
                case 3:
                    GameFruitV3Activity.imageButton_Menu.callOnClick();
                    break;
            }
        });

        //ImageButton_Next
        imageButton_Next.setOnClickListener(v -> {
            Animation animation = AnimationUtils.loadAnimation(WinnerActivity.this, R.anim.bounce);
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            animation.setInterpolator(interpolator);
            imageButton_Next.startAnimation(animation);
            finish();

            switch (WinnerActivity.CHECK_GAMES) {
                case 1:
                    // The click on the game's sound button runs 500 ms after this press, on the
                    // looper of the thread that created the Handler. Any exception it throws,
                    // including a NullPointerException from an unset field, is caught and dropped.
                    new Handler().postDelayed(() -> {
                        try {
                            GameFruitActivity.imageButton_Sound.callOnClick();
                        } catch (Exception ignored) {
                        }
                    }, 500);
                    break;
                case 2:
                    new Handler().postDelayed(() -> {
                        try {
                            GameFruitV2Activity.imageButton_Sound.callOnClick();
                        } catch (Exception ignored) {
                        }
                    }, 500);
                    break;
                case 3:
                    new Handler().postDelayed(() -> {
                        try {
                            GameFruitV3Activity.imageButton_Sound.callOnClick();
                        } catch (Exception ignored) {
                        }
                    }, 500);
                    break;
                // With no known game, the press only finishes the activity.
                default:
                    finish();
                    break;
            }
        });


    }

    //***** Sound ******//
    public void playSound(Context context, int SoundId) {

        // Only a player that is still playing is stopped and released. One that has completed was
        // released by its listener, which also cleared the field.
        stopIfPlaying();
        // MediaPlayer.create returns a player already prepared from the raw resource, so start()
        // can follow directly.
        mdPlayer = MediaPlayer.create(context, SoundId);
        mdPlayer.start();
        // The listener is registered after start(). On completion the player is released.
        mdPlayer.setOnCompletionListener(player -> {
            player.release();
            mdPlayer = null;
        });

    }

    /**
     * Stops and frees the current player only while it is playing. An IllegalStateException from
     * any of these calls is printed and leaves the field unchanged, since the null assignment
     * comes last.
     */
    public void stopIfPlaying() {
        try {
            if (mdPlayer != null && mdPlayer.isPlaying()) {
                mdPlayer.stop();
                mdPlayer.reset();
                mdPlayer.release();
                mdPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    //    ********* Interstitial (Ads) *********
    private static InterstitialAd mInterstitialAd;

    /**
     * The ad is shown over this activity; with no ad loaded, it only logs. The field is static, so
     * it outlives any single instance of this screen.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.i(ContentValues.TAG, "Ad did not load");
        }
    }

    /**
     * The network extras ask for ads rated G only. Because onAdLoaded shows the ad at once, it
     * appears whenever loading completes, possibly well after the result screen is up. A failed
     * load clears the static field, so showInterstitial never shows an earlier ad after it.
     */
    private void requestNewInterstitial() {
        Bundle b = new Bundle();
        b.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, b)
                .setRequestAgent("android_studio:ad_template").build();
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback(){
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(ContentValues.TAG, "onAdLoaded-No-3");
                showInterstitial();
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(ContentValues.TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the Home button without its animation and click sound: it finishes and
        // clicks the menu button of the game named by CHECK_GAMES.
        finish();
        switch (WinnerActivity.CHECK_GAMES) {
            case 1:
                GameFruitActivity.imageButton_Menu.callOnClick();
                break;
            case 2:
                GameFruitV2Activity.imageButton_Menu.callOnClick();
                break;
            case 3:
                GameFruitV3Activity.imageButton_Menu.callOnClick();
                break;
        }

    }
}
