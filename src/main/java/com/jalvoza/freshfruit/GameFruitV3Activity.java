/*
 * Runs a fifteen-page quiz: each page shows a fruit name image and eight pictures, and the player
 * taps the matching picture while the name clip plays in Thai or English, as picked by a stored
 * preference. onCreate sets up the pager, score labels and buttons, and fills static fields that
 * the nested page fragment and the static showDialog_Fragment, playSound and stopIfPlaying methods
 * read, so it must run before any page is built. Each tap is judged against the pager's current
 * item: the first wrong tap on a page counts a loss, and a right tap counts a win if no wrong tap
 * came first and then calls showDialog_Fragment, which shows a DialogFragment, advances the pager
 * and queues the next name clip. Once ten pages have been scored, the winner button is clicked for
 * the player; it stores the win count, resets the scores and opens WinnerActivity. One shared
 * MediaPlayer and one Handler carry every sound and delayed step, and the menu and back paths
 * cancel both.
 */
package com.jalvoza.freshfruit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

public class GameFruitV3Activity extends FragmentActivity {

    /**
     * Preference file that onCreate reads for the Language flag and that the winner button writes
     * the Winner count into; the two key names follow.
     */
    private static final String PREF_NAME = "config";
    private static final String LANGUAGE_NAME = "Language";
    private static final String WINNER_NAME = "Winner";
    public SharedPreferences.Editor editor;

    /**
     * Page count reported by the adapter; every per-page array below holds exactly this many
     * entries, where entry i belongs to page i, so pages run from 0 to 14.
     */
    public static final int PAGES = 15;
    /**
     * Bundle key under which newInstance stores the page index that onViewCreated reads back.
     */
    private static final String ARG_Page_POSITION = "position";
    public static final int FIRST_PAGE = 0;
    /**
     * Copied from the stored Language flag in onCreate; true selects the Thai name images and
     * clips, and false, which is also the result when nothing is stored, selects the English ones.
     */
    public static boolean CHECK_LANG;

    /**
     * Single shared player; playSound releases the previous one before creating the next, so at
     * most one clip started through playSound plays at a time.
     */
    private static MediaPlayer mdPlayer;
    // Runs this game's delayed sounds and winner click, so closing the game can cancel them.
    private static Handler handler;
    public static boolean CHECK_SOUND = true;

    /**
     * True while the current page can still earn a point. The first wrong tap on a page adds one
     * loss and clears it, so later taps on that page, right or wrong, score nothing; onCreate and
     * showDialog_Fragment set it back to true for each new page.
     */
    private static boolean SCORE_CHECK = true;
    /**
     * SCORE_WIN and SCORE_LOSE count the current round; each page adds at most one to their sum,
     * and showDialog_Fragment ends the round once the sum reaches 10. SCORE_COUNT is the number
     * shown after "10/" in the total label and starts at 1.
     */
    public static int SCORE_WIN, SCORE_LOSE, SCORE_COUNT;
    /**
     * Raised by each onCreate and set back to 1 whenever the adapter builds a page fragment.
     */
    public static int NUM_COUNT;
    /**
     * Page that was just answered, captured by showDialog_Fragment before it moves the pager.
     */
    public static int CURRENT_POSITION;

    /**
     * Static so the static showDialog_Fragment and the page fragments can reach them; they refer
     * to the instance from the latest onCreate.
     */
    static FragmentManager fragmentManager;
    public static SharedPreferences sharedPreferences;

    /**
     * Set to the activity in onCreate; playSound and the page fragments' tap animations use it, so
     * both need onCreate to have run first.
     */
    private @SuppressLint("StaticFieldLeak")
    static Context context;
    protected Context context_end;

    /**
     * Filled in by onCreate and read by the static methods and the page fragments;
     * viewPager.getCurrentItem is the page every tap and every clip is judged against.
     */
    public static ViewPager2 viewPager;
    public static TextView textView_Score, textView_Win, textView_Lose;
    public static ImageButton imageButton_Menu, imageButton_Sound, imageButton_reopen, imageButton_Winner;

    /**
     * Thai name images, one per page; onCreate points IMAGE_NAME_SOUND at this array or at
     * IMAGE_ENG_SOUND.
     */
    public static final int[] IMAGE_THAI_SOUND = {
            R.drawable.fruit_name_06, R.drawable.fruit_name_30, R.drawable.fruit_name_29, R.drawable.fruit_name_35,
            R.drawable.fruit_name_33, R.drawable.fruit_name_47, R.drawable.fruit_name_27, R.drawable.fruit_name_39,
            R.drawable.fruit_name_44, R.drawable.fruit_name_32, R.drawable.fruit_name_38, R.drawable.fruit_name_41,
            R.drawable.fruit_name_43, R.drawable.fruit_name_31, R.drawable.fruit_name_36
    };
    public static final int[] IMAGE_ENG_SOUND = {
            R.drawable.fruit_name_eng_06, R.drawable.fruit_name_eng_30, R.drawable.fruit_name_eng_29, R.drawable.fruit_name_eng_35,
            R.drawable.fruit_name_eng_33, R.drawable.fruit_name_eng_47, R.drawable.fruit_name_eng_27, R.drawable.fruit_name_eng_39,
            R.drawable.fruit_name_eng_44, R.drawable.fruit_name_eng_32, R.drawable.fruit_name_eng_38, R.drawable.fruit_name_eng_41,
            R.drawable.fruit_name_eng_43, R.drawable.fruit_name_eng_31, R.drawable.fruit_name_eng_36
    };
    /**
     * Null until onCreate picks the language; onViewCreated indexes it, so no page may be built
     * before that.
     */
    public static int[] IMAGE_NAME_SOUND;

    public static final int[] IMAGE_NAME_SHOW = {
            R.drawable.fram_fruit_06, R.drawable.fram_fruit_30, R.drawable.fram_fruit_29, R.drawable.fram_fruit_35,
            R.drawable.fram_fruit_33, R.drawable.fram_fruit_47, R.drawable.fram_fruit_27, R.drawable.fram_fruit_39,
            R.drawable.fram_fruit_44, R.drawable.fram_fruit_32, R.drawable.fram_fruit_38, R.drawable.fram_fruit_41,
            R.drawable.fram_fruit_43, R.drawable.fram_fruit_31, R.drawable.fram_fruit_36
    };

    /**
     * IMAGE_NAME1 to IMAGE_NAME8 hold the picture for slots imageView1 to imageView8 on each page;
     * entry i across the eight arrays is the set of eight choices on page i.
     */
    public static final int[] IMAGE_NAME1 = {
            R.drawable.figure_fruit_05, R.drawable.figure_fruit_41, R.drawable.figure_fruit_20, R.drawable.figure_fruit_37,
            R.drawable.figure_fruit_35, R.drawable.figure_fruit_22, R.drawable.figure_fruit_28, R.drawable.figure_fruit_16,
            R.drawable.figure_fruit_30, R.drawable.figure_fruit_33, R.drawable.figure_fruit_38, R.drawable.figure_fruit_21,
            R.drawable.figure_fruit_18, R.drawable.figure_fruit_27, R.drawable.figure_fruit_14
    };

    public static final int[] IMAGE_NAME2 = {
            R.drawable.figure_fruit_13, R.drawable.figure_fruit_30, R.drawable.figure_fruit_27, R.drawable.figure_fruit_07,
            R.drawable.figure_fruit_31, R.drawable.figure_fruit_24, R.drawable.figure_fruit_18, R.drawable.figure_fruit_15,
            R.drawable.figure_fruit_07, R.drawable.figure_fruit_32, R.drawable.figure_fruit_37, R.drawable.figure_fruit_18,
            R.drawable.figure_fruit_17, R.drawable.figure_fruit_22, R.drawable.figure_fruit_06
    };

    public static final int[] IMAGE_NAME3 = {
            R.drawable.figure_fruit_03, R.drawable.figure_fruit_35, R.drawable.figure_fruit_32, R.drawable.figure_fruit_31,
            R.drawable.figure_fruit_33, R.drawable.figure_fruit_28, R.drawable.figure_fruit_21, R.drawable.figure_fruit_09,
            R.drawable.figure_fruit_35, R.drawable.figure_fruit_35, R.drawable.figure_fruit_27, R.drawable.figure_fruit_32,
            R.drawable.figure_fruit_43, R.drawable.figure_fruit_20, R.drawable.figure_fruit_18
    };

    public static final int[] IMAGE_NAME4 = {
            R.drawable.figure_fruit_01, R.drawable.figure_fruit_37, R.drawable.figure_fruit_25, R.drawable.figure_fruit_35,
            R.drawable.figure_fruit_32, R.drawable.figure_fruit_27, R.drawable.figure_fruit_20, R.drawable.figure_fruit_39,
            R.drawable.figure_fruit_31, R.drawable.figure_fruit_31, R.drawable.figure_fruit_28, R.drawable.figure_fruit_33,
            R.drawable.figure_fruit_40, R.drawable.figure_fruit_21, R.drawable.figure_fruit_17
    };

    public static final int[] IMAGE_NAME5 = {
            R.drawable.figure_fruit_41, R.drawable.figure_fruit_07, R.drawable.figure_fruit_45, R.drawable.figure_fruit_32,
            R.drawable.figure_fruit_04, R.drawable.figure_fruit_39, R.drawable.figure_fruit_27, R.drawable.figure_fruit_19,
            R.drawable.figure_fruit_37, R.drawable.figure_fruit_41, R.drawable.figure_fruit_39, R.drawable.figure_fruit_05,
            R.drawable.figure_fruit_27, R.drawable.figure_fruit_07, R.drawable.figure_fruit_36
    };

    public static final int[] IMAGE_NAME6 = {
            R.drawable.figure_fruit_06, R.drawable.figure_fruit_31, R.drawable.figure_fruit_21, R.drawable.figure_fruit_33,
            R.drawable.figure_fruit_34, R.drawable.figure_fruit_36, R.drawable.figure_fruit_22, R.drawable.figure_fruit_24,
            R.drawable.figure_fruit_38, R.drawable.figure_fruit_34, R.drawable.figure_fruit_19, R.drawable.figure_fruit_41,
            R.drawable.figure_fruit_26, R.drawable.figure_fruit_33, R.drawable.figure_fruit_47
    };

    public static final int[] IMAGE_NAME7 = {
            R.drawable.figure_fruit_09, R.drawable.figure_fruit_23, R.drawable.figure_fruit_29, R.drawable.figure_fruit_23,
            R.drawable.figure_fruit_20, R.drawable.figure_fruit_43, R.drawable.figure_fruit_43, R.drawable.figure_fruit_08,
            R.drawable.figure_fruit_44, R.drawable.figure_fruit_26, R.drawable.figure_fruit_47, R.drawable.figure_fruit_34,
            R.drawable.figure_fruit_47, R.drawable.figure_fruit_34, R.drawable.figure_fruit_26
    };

    public static final int[] IMAGE_NAME8 = {
            R.drawable.figure_fruit_14, R.drawable.figure_fruit_44, R.drawable.figure_fruit_26, R.drawable.figure_fruit_04,
            R.drawable.figure_fruit_27, R.drawable.figure_fruit_47, R.drawable.figure_fruit_36, R.drawable.figure_fruit_42,
            R.drawable.figure_fruit_23, R.drawable.figure_fruit_45, R.drawable.figure_fruit_43, R.drawable.figure_fruit_45,
            R.drawable.figure_fruit_21, R.drawable.figure_fruit_31, R.drawable.figure_fruit_25
    };

// Play sound Wrong
public static final int[] PLAY_NAME1 = {
        R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
        R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
        R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
        R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong
};
    /**
     * PLAY_NAME1 to PLAY_NAME8 hold the clip a tap on slot 1 to 8 plays on each page: sound_effect
     * where that slot is the right answer and sound_wrong elsewhere. Each page has sound_effect in
     * exactly one of the eight arrays, and those places must match the page numbers tested in that
     * slot's click listener; slot 2, for example, is right on pages 1 and 9 in both places.
     */
    public static final int[] PLAY_NAME2 = {
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong
    };
    public static final int[] PLAY_NAME3 = {
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong
    };
    public static final int[] PLAY_NAME4 = {
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong
    };
    public static final int[] PLAY_NAME5 = {
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect
    };
    public static final int[] PLAY_NAME6 = {
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong
    };
    public static final int[] PLAY_NAME7 = {
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong
    };
    public static final int[] PLAY_NAME8 = {
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong
    };
// Play Sound Correct Thai & Eng Name
    public static final int[] PLAY_THAI_SOUND = {
            R.raw.fruit06_lemon, R.raw.fruit30_grape, R.raw.fruit29_pomegranate, R.raw.fruit35_applebaby,
            R.raw.fruit33_blackberry, R.raw.fruit47_santol, R.raw.fruit27_mangosteen, R.raw.fruit39_guava,
            R.raw.fruit44_longkong, R.raw.fruit32_raspberry, R.raw.fruit38_roseapple, R.raw.fruit41_gooseberry,
            R.raw.fruit43_sapodilla, R.raw.fruit31_redcurrant, R.raw.fruit36_peach
    };
    /**
     * English counterpart of PLAY_THAI_SOUND in the same page order; onCreate copies one of the
     * two into PLAY_NAME_SOUND, which playSound(9) indexes by the current page.
     */
    public static final int[] PLAY_ENG_SOUND = {
            R.raw.fruit_eng_06, R.raw.fruit_eng_30, R.raw.fruit_eng_29, R.raw.fruit_eng_35,
            R.raw.fruit_eng_33, R.raw.fruit_eng_47, R.raw.fruit_eng_27, R.raw.fruit_eng_39,
            R.raw.fruit_eng_44, R.raw.fruit_eng_32, R.raw.fruit_eng_38, R.raw.fruit_eng_41,
            R.raw.fruit_eng_43, R.raw.fruit_eng_31, R.raw.fruit_eng_36
    };
    public static int[] PLAY_NAME_SOUND;

    /**
     * Builds a fresh round: picks the language arrays, resets the scores and static state,
     * attaches the adapter to the pager and wires the four buttons. The static arrays, context and
     * handler are set before the pager setup, so page fragments and posted steps find them in
     * place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_game);

        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // A missing key reads as false, so without a stored choice the English arrays are used.
        CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME, false);
        if (CHECK_LANG) { // Check Language is Thai?
            IMAGE_NAME_SOUND = IMAGE_THAI_SOUND;
            PLAY_NAME_SOUND = PLAY_THAI_SOUND;

        }
        else {
            IMAGE_NAME_SOUND = IMAGE_ENG_SOUND;
            PLAY_NAME_SOUND = PLAY_ENG_SOUND;
        }

        context = GameFruitV3Activity.this;
        context_end = GameFruitV3Activity.this;
        // A new Handler replaces the static one on every onCreate; it is created on the main
        // thread, so the posted steps run there.
        handler = new Handler();

        ////////////////// Complete Function ////////////////////////////////////
        NUM_COUNT++;  // Variable Counting Screen Back
        SCORE_CHECK = true; // Arm scoring for the first page

        SCORE_WIN = 0;   // Variable Reset Score Win
        SCORE_LOSE = 0;  // Variable Reset Score Lose
        SCORE_COUNT = 1; // Variable Reset Score total 10 Counting
        // Static fields of WinnerActivity; GAME1_COUNT is read back and raised by the winner
        // button below.
        WinnerActivity.CHECK_GAMES = 3;   // Variable Check Games GAME 3
        WinnerActivity.GAME1_COUNT = 0; // Reset GameCount is 0


        /////////////////////////////////////////////////////////////////////////
        ////////////////////////   Slide Fragment   ////////////////////////////
        ImageFragmentPagerAdapter imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(GameFruitV3Activity.this);
        viewPager = findViewById(R.id.viewPager);

        viewPager.setAdapter(imageFragmentPagerAdapter);
        viewPager.setUserInputEnabled(false); // disable swipe
        // Each round starts at page 0, which is the page the 500 ms name clip below reads. The
        // touch listener that follows consumes touches the pager itself receives, so pages change
        // only through setCurrentItem calls in this class.
        viewPager.setCurrentItem(FIRST_PAGE);
        viewPager.setOnTouchListener((v, event) -> true); // Nongame Swipe Touch Control

////        Update Score Chat Slide
        textView_Score = findViewById(R.id.textView_Game_Total);
        textView_Win = findViewById(R.id.textView_Game_Win);
        textView_Lose = findViewById(R.id.textView_Game_Lose);
        // Reads "Total Score: 10/1" here, since SCORE_COUNT was just set to 1.
        textView_Score.setText("Total Score: 10/" + SCORE_COUNT );

////        Add Dialog Alert Score Screen
        fragmentManager = getSupportFragmentManager();

        // After 500 ms plays the name of page 0 in the chosen language; any exception from
        // playSound is caught and dropped, so this posted step cannot crash the app.
        handler.postDelayed(() -> { // Play Sound Correct
            try {
                playSound(9);
            } catch(Exception ignored){
                /** Empty Body **/
            }
        }, 500);

/////////////////////////////////////////////////////////////////////////////////
///////// Calling Event Button Click ///////////////////////////////////////////
        //////////// Button Menu /////////////////////////////
        imageButton_Menu = findViewById(R.id.imageButton_Menu);
        // Starts the bounce, then closes the activity, releases the current clip and drops every
        // pending posted step, so no name clip or winner click fires after the screen is gone.
        imageButton_Menu.setOnClickListener(v -> {

            Animation animation = AnimationUtils.loadAnimation(GameFruitV3Activity.this, R.anim.bounce);
            animation.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            imageButton_Menu.startAnimation(animation);

            finish();
            stopIfPlaying();
            handler.removeCallbacksAndMessages(null);

        });

        //////////// Button Reset Sound /////////////////////////
        imageButton_Sound = findViewById(R.id.imageButton_sound);
        // Replays the name clip of the current page; playSound stops any clip already playing
        // first.
        imageButton_Sound.setOnClickListener(v -> {

            Animation animation = AnimationUtils.loadAnimation(GameFruitV3Activity.this, R.anim.bounce);
            animation.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            imageButton_Sound.startAnimation(animation);

            playSound(9);

        });
        //////// Button Reopen Restart Activity
        imageButton_reopen = findViewById(R.id.imageButton_reopen);
        // Closes this instance and starts a new one, whose onCreate resets the scores and the page
        // and replaces the static views, context and handler.
        imageButton_reopen.setOnClickListener(v -> {

            finish();
            Intent intent = new Intent(context, GameFruitV3Activity.class);
            startActivity(intent);
        });
        //////// Button Winner Games First Loop Call Activity Winner
        imageButton_Winner = findViewById(R.id.imageButton_winner);
        // Runs when showDialog_Fragment clicks it for the player after ten scored pages, or when
        // the player taps it. SCORE_WIN is written before the reset below; in the other order 0
        // would be stored. Unless the block below applies, the pager stays where it is, so the
        // next round goes on from the current page.
        imageButton_Winner.setOnClickListener(v -> {

            sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putInt(WINNER_NAME, SCORE_WIN);
            // apply updates the preferences in memory at once and writes them to disk in the
            // background.
            editor.apply();

            SCORE_WIN = 0; // Reset Score
            SCORE_LOSE = 0; // Reset Score
            SCORE_COUNT = 1; // Reset Score

            // At page 14 or beyond the pager goes back to page 0 and GAME1_COUNT rises; once it
            // reaches 3 this activity closes, but WinnerActivity is still started just after.
            if(viewPager.getCurrentItem() >= 14) {
                viewPager.setCurrentItem(FIRST_PAGE);
                WinnerActivity.GAME1_COUNT++;

                if (WinnerActivity.GAME1_COUNT >= 3) {
                    finish();
                }
            }
            Intent intent = new Intent(context, WinnerActivity.class);
            startActivity(intent);

        });

    }

/////////// End Program Start ////////////////////////////////////////////////////////////
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Clears the bundle right after super fills it, so a recreated activity gets no fragment
        // or view state back and onCreate builds the round and its pages anew through the adapter.
        super.onSaveInstanceState(outState);
        outState.clear();
    }
////// End of a round: update the score and move to the next slide //////////////////////////
    public static void showDialog_Fragment() {
        // Runs after each right answer, from a page's click listener: records the page, updates
        // the labels, shows a DialogFragment in fragment_container_show, moves to the next page
        // and queues either the next name clip or the winner screen. Needs the static views,
        // fragment manager and handler that onCreate sets.
        CURRENT_POSITION = viewPager.getCurrentItem();

        // Labels are set here with the old SCORE_COUNT and the count then rises; the else branch
        // below overwrites them with the new count. Example: first page right, SCORE_WIN 1,
        // SCORE_COUNT goes from 1 to 2 and the label ends as "Total Score: 10/2".
        if (SCORE_WIN + SCORE_LOSE < 10) {

            textView_Score.setText("Total Score: 10/" + SCORE_COUNT );
            textView_Win.setText("Win: " + SCORE_WIN );
            textView_Lose.setText("Lose: " + SCORE_LOSE );
            SCORE_COUNT++;
        }
        // replace swaps out whatever sits in the container and addToBackStack records the step;
        // commit schedules the transaction on the main thread rather than running it at once.
        fragmentManager.beginTransaction().setReorderingAllowed(true).replace(R.id.fragment_container_show, new DialogFragment(), "DialogFragment").addToBackStack(null).commit(); // Binging Alert Dialog Slid Fragment

//////// Go to Next Silde ////////////////
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

        // Answering the last page, 14, leaves the pager there, so it returns to page 0 and while
        // a round continues the pages cycle from 0 to 14.
        if(CURRENT_POSITION >= 14) {
            viewPager.setCurrentItem(FIRST_PAGE);
        }
        // Re-armed for the new page, even when this page's point was lost to an earlier wrong tap.
        SCORE_CHECK = true; // Win Score 1 Point & Lose Score 1 Point

////////////////////// Condition if Score Win & Lose Not 10 points Continue  /////////////////////////////

        if (SCORE_WIN + SCORE_LOSE >= 10) {
            // Round over: the labels go back to their starting text, while the counters themselves
            // are reset only when the winner click runs 1500 ms later. Example: 7 wins and 3
            // losses sum to 10, so the winner click is queued and no name clip is.
            textView_Score.setText("Total Score: 10/1" );
            textView_Win.setText("Win: 0" );
            textView_Lose.setText("Lose: 0" );

            // callOnClick runs the winner listener directly, with no touch; any exception it
            // throws is dropped.
            handler.postDelayed(() -> { // Show Winner screen
                try {
                    imageButton_Winner.callOnClick();
                } catch(Exception ignored){
                    /** Empty Body **/
                }
            }, 1500);
        }
        else {
            // Shows the count raised at the top of this method.
            textView_Score.setText("Total Score: 10/" + SCORE_COUNT );
            textView_Win.setText("Win: " + SCORE_WIN );
            textView_Lose.setText("Lose: " + SCORE_LOSE );

            // After 1800 ms the name of the page now current plays; playSound first stops the
            // right-answer clip if it is still going.
            handler.postDelayed(() -> { // Play Sound Correct
                try {
                    playSound(9);
                } catch(Exception ignored){
                    /** Empty Body **/
                }
            }, 1800);

/////////////////////////////////////////////////////////////////////////////////
        }

    }
    /////////////////////// Get Argument Page Fragment Slide ///////////////////////////
    public static class GamePageFragment extends Fragment {

        /**
         * Stores the page index in the fragment's arguments, which the framework keeps when it
         * recreates the fragment, and sets NUM_COUNT to 1 each time a page is built.
         */
        static GamePageFragment newInstance(int position) {
            GamePageFragment f = new GamePageFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_Page_POSITION, position);
            f.setArguments(args);
            NUM_COUNT = 1;
            return f;
        }
        /**
         * Every page uses the same layout; onViewCreated fills it in for its page.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_game_v3, container, false);
        }

        /**
         * Fills the nine image views from the per-page arrays at this page's index, then gives
         * each of the eight picture slots a click listener. The listeners judge by
         * viewPager.getCurrentItem, not by this page's own index. Right slot by page, 0 to 14: 6,
         * 2, 7, 4, 3, 8, 5, 4, 7, 2, 1, 6, 3, 8, 5.
         */
        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            // Arguments are set only by newInstance, so each page must come from that factory.
            int position = getArguments().getInt(ARG_Page_POSITION);
/////////////////////////////////////////////////////////////////////////
            ImageView imageView = view.findViewById(R.id.imageView_Sound); // Set Slide Display Background fruit name text
            // Reads the array onCreate picked for the language.
            imageView.setBackgroundResource(IMAGE_NAME_SOUND[position]);

            ImageView imageView1 = view.findViewById(R.id.imageView1);
            imageView1.setBackgroundResource(IMAGE_NAME1[position]);

            ImageView imageView2 =view.findViewById(R.id.imageView2);
            imageView2.setBackgroundResource(IMAGE_NAME2[position]);

            ImageView imageView3 =view.findViewById(R.id.imageView3);
            imageView3.setBackgroundResource(IMAGE_NAME3[position]);

            ImageView imageView4 = view.findViewById(R.id.imageView4);
            imageView4.setBackgroundResource(IMAGE_NAME4[position]);

            ImageView imageView5 = view.findViewById(R.id.imageView5);
            imageView5.setBackgroundResource(IMAGE_NAME5[position]);

            ImageView imageView6 = view.findViewById(R.id.imageView6);
            imageView6.setBackgroundResource(IMAGE_NAME6[position]);

            ImageView imageView7 =view.findViewById(R.id.imageView7);
            imageView7.setBackgroundResource(IMAGE_NAME7[position]);

            ImageView imageView8 =view.findViewById(R.id.imageView8);
            imageView8.setBackgroundResource(IMAGE_NAME8[position]);
/////////////////////////////////////////////////////////////////////////////////
            //////////////////////////////      Set Event Click Imageview1      /////////////////////////////////////
            imageView1.setOnClickListener(v -> {

                // Slot 1 is right only on page 10. A right tap scores a win if no wrong tap came
                // first, plays its clip and ends the page through showDialog_Fragment; a wrong tap
                // plays its clip, and only the first wrong tap on a page counts as a loss.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                animation.setInterpolator(new BounceInterpolator_Show(0.2, 20));
                imageView1.startAnimation(animation);
                    /////////////////////////////////////////////
                    if (viewPager.getCurrentItem() == 10) {
                        if (SCORE_CHECK) {
                            SCORE_WIN++;
                        }
                        // playSound reads the same current page, so here it takes sound_effect
                        // from PLAY_NAME1[10].
                        playSound(1);
                        showDialog_Fragment();
                    }
                    else {
                        // Clearing SCORE_CHECK keeps a page to one point: later wrong taps add
                        // nothing, and a later right tap still advances the page but adds no win.
                        if (SCORE_CHECK) {
                            SCORE_LOSE++;
                            SCORE_CHECK = false;
                        }
                        playSound(1);
                    }
            });
        /////////////////////////////////////////////////    Set Event Click Imageview2  ///////////////////////////////////////
            imageView2.setOnClickListener(v -> {

                // Same scoring as slot 1; slot 2 is right on pages 1 and 9.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                animation.setInterpolator(new BounceInterpolator_Show(0.2, 20));
                imageView2.startAnimation(animation);
                    /////////////////////////////////////////////
                    int CurrentItem = viewPager.getCurrentItem();

                    if (CurrentItem == 1 || CurrentItem == 9) {

                        if (SCORE_CHECK) {
                            SCORE_WIN++;
                        }
                        playSound(2);
                        showDialog_Fragment();
                    }
                    else {
                        if (SCORE_CHECK) {
                            SCORE_LOSE++;
                            SCORE_CHECK = false;
                        }
                        playSound(2);
                    }
            });
            ///////////////////////////////////////  Set Event Click Imageview3  //////////////////////////////////////////
            imageView3.setOnClickListener(v -> {

                // Same scoring as slot 1; slot 3 is right on pages 4 and 12.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                animation.setInterpolator(new BounceInterpolator_Show(0.2, 20));
                imageView3.startAnimation(animation);
                    /////////////////////////////////////////////
                    int CurrentItem = viewPager.getCurrentItem();

                    if (CurrentItem == 4 || CurrentItem == 12) {

                        if (SCORE_CHECK) {
                            SCORE_WIN++;
                        }
                        playSound(3);
                        showDialog_Fragment();
                    }
                    else {
                        if (SCORE_CHECK) {
                            SCORE_LOSE++;
                            SCORE_CHECK = false;
                        }
                        playSound(3);
                    }
            });
            /////////////////////////////////////////  Set Event Click Imageview4  //////////////////////////////////////////
            imageView4.setOnClickListener(v -> {

                // Same scoring as slot 1; slot 4 is right on pages 3 and 7.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                animation.setInterpolator(new BounceInterpolator_Show(0.2, 20));
                imageView4.startAnimation(animation);
                    /////////////////////////////////////////////
                    int CurrentItem = viewPager.getCurrentItem();

                    if (CurrentItem == 3 || CurrentItem == 7) {

                        if (SCORE_CHECK) {
                            SCORE_WIN++;
                        }
                        playSound(4);
                        showDialog_Fragment();
                    }
                    else {
                        if (SCORE_CHECK) {
                            SCORE_LOSE++;
                            SCORE_CHECK = false;
                        }
                        playSound(4);
                    }
            });
            /////////////////////////////////////////// Set Event Click Imageview5  //////////////////////////////////////////

            imageView5.setOnClickListener(v -> {

                // Same scoring as slot 1; slot 5 is right on pages 6 and 14. A right tap on page
                // 14 sends the pager back to page 0 in showDialog_Fragment.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                animation.setInterpolator(new BounceInterpolator_Show(0.2, 20));
                imageView5.startAnimation(animation);
                    /////////////////////////////////////////////
                    int CurrentItem = viewPager.getCurrentItem();

                    if (CurrentItem == 6 || CurrentItem == 14) {

                        if (SCORE_CHECK) {
                            SCORE_WIN++;
                        }
                        playSound(5);
                        showDialog_Fragment();
                    }
                    else {
                        if (SCORE_CHECK) {
                            SCORE_LOSE++;
                            SCORE_CHECK = false;
                        }
                        playSound(5);
                    }
            });
            //////////////////////////////////////////////    Set Event Click Imageview6   //////////////////////////////////////////
            imageView6.setOnClickListener(v -> {

                // Same scoring as slot 1; slot 6 is right on pages 0 and 11.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                animation.setInterpolator(new BounceInterpolator_Show(0.2, 20));
                imageView6.startAnimation(animation);
                    /////////////////////////////////////////////
                    int CurrentItem = viewPager.getCurrentItem();

                    if (CurrentItem == 0 || CurrentItem == 11) {

                        if (SCORE_CHECK) {
                            SCORE_WIN++;
                        }
                        playSound(6);
                        showDialog_Fragment();
                    }
                    else {
                        if (SCORE_CHECK) {
                            SCORE_LOSE++;
                            SCORE_CHECK = false;
                        }
                        playSound(6);
                    }
            });
            /////////////////////////////////////////////    Set Event Click Imageview7   //////////////////////////////////////////
            imageView7.setOnClickListener(v -> {

                // Same scoring as slot 1; slot 7 is right on pages 2 and 8.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                animation.setInterpolator(new BounceInterpolator_Show(0.2, 20));
                imageView7.startAnimation(animation);
                    /////////////////////////////////////////////
                    int CurrentItem = viewPager.getCurrentItem();

                    if (CurrentItem == 2 || CurrentItem == 8) {

                        if (SCORE_CHECK) {
                            SCORE_WIN++;
                        }
                        playSound(7);
                        showDialog_Fragment();
                    }
                    else {
                        if (SCORE_CHECK) {
                            SCORE_LOSE++;
                            SCORE_CHECK = false;
                        }
                        playSound(7);
                    }
            });
            ///////////////////////////////////////////    Set Event Click Imageview8   ///////////////////////////////////////
            imageView8.setOnClickListener(v -> {

                // Same scoring as slot 1; slot 8 is right on pages 5 and 13.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                animation.setInterpolator(new BounceInterpolator_Show(0.2, 20));
                imageView8.startAnimation(animation);
                    /////////////////////////////////////////////
                    int CurrentItem = viewPager.getCurrentItem();

                    if (CurrentItem == 5 || CurrentItem == 13) {

                        if (SCORE_CHECK) {
                            SCORE_WIN++;
                        }
                        playSound(8);
                        showDialog_Fragment();
                    }
                    else {
                        if (SCORE_CHECK) {
                            SCORE_LOSE++;
                            SCORE_CHECK = false;
                        }
                        playSound(8);
                    }
            });
        }
    }

    /**
     * Creates each of the PAGES pages on demand through GamePageFragment.newInstance, handing it
     * the page index.
     */
    public static class ImageFragmentPagerAdapter extends FragmentStateAdapter {

        ImageFragmentPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            return GamePageFragment.newInstance(position);
        }

        @Override
        public int getItemCount() {
            return PAGES;
        }
    }

    /**
     * Plays one clip for the page the pager shows: 1 to 8 take that slot's right or wrong clip
     * from PLAY_NAME1 to PLAY_NAME8, 9 the page's name clip in the chosen language, and 10 a fixed
     * click clip. Any other value plays nothing but has still stopped the clip that was playing.
     * Example: sound 2 on page 9 plays PLAY_NAME2[9], which is sound_effect.
     */
    protected static void playSound(int sound) {

        // The pager's item lies in 0 to 14, which matches the 15-entry arrays.
        int index = viewPager.getCurrentItem();

        // Releasing first keeps mdPlayer on the newest player only; otherwise the older player
        // would go on playing with no reference left to stop it.
        stopIfPlaying(); // Off Sound

        switch (sound) {
            case 1:
                // MediaPlayer.create returns a prepared player, so start can follow straight away;
                // the completion listener resets and releases it once the clip ends.
                mdPlayer = MediaPlayer.create(context, PLAY_NAME1[index]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(mp -> {

                    mp.reset();

                    mp.release();
                });
                break;
            case 2:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME2[index]);
                mdPlayer.start();

                mdPlayer.setOnCompletionListener(mp -> {

                    mp.reset();

                    mp.release();
                });
                break;
            case 3:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME3[index]);
                mdPlayer.start();

                mdPlayer.setOnCompletionListener(mp -> {

                    mp.reset();

                    mp.release();
                });
                break;
            case 4:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME4[index]);
                mdPlayer.start();

                mdPlayer.setOnCompletionListener(mp -> {

                    mp.reset();

                    mp.release();
                });
                break;
            case 5:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME5[index]);
                mdPlayer.start();

                mdPlayer.setOnCompletionListener(mp -> {

                    mp.reset();

                    mp.release();
                });
                break;
            case 6:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME6[index]);
                mdPlayer.start();

                mdPlayer.setOnCompletionListener(mp -> {

                    mp.reset();

                    mp.release();
                });
                break;
            case 7:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME7[index]);
                mdPlayer.start();

                mdPlayer.setOnCompletionListener(mp -> {

                    mp.reset();

                    mp.release();
                });
                break;
            case 8:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME8[index]);
                mdPlayer.start();

                mdPlayer.setOnCompletionListener(mp -> {

                    mp.reset();

                    mp.release();
                });
                break;
            case 9:
                // Name clip of the current page, from the array onCreate picked for the language.
                mdPlayer = MediaPlayer.create(context, PLAY_NAME_SOUND[index]);
                mdPlayer.start();

                mdPlayer.setOnCompletionListener(mp -> {

                    mp.reset();
                    mp.release();
                });
                break;
            case 10:
                // Same clip on every page; the page index plays no part here.
                mdPlayer = MediaPlayer.create(context, R.raw.game_click);
                mdPlayer.start();

                mdPlayer.setOnCompletionListener(mp -> {

                    mp.reset();

                    mp.release();
                });
                break;
            default:
                break;
        }
    }

    /**
     * Releases the shared player, even mid-clip, and clears the reference so that a second call
     * does nothing; an IllegalStateException is caught and its stack trace printed. Called before
     * each new clip and when the screen is left.
     */
    protected static void stopIfPlaying() {
        try {
            if(mdPlayer != null) {
                mdPlayer.release();
                mdPlayer = null;
            }
        } catch(IllegalStateException ise) {
            ise.printStackTrace();
        }
    }

    /**
     * Does the same clean-up as the menu button, stopping the clip and dropping posted steps, then
     * closes the activity without calling the superclass, so entries that showDialog_Fragment put
     * on the back stack are not popped first.
     */
    @Override
    public void onBackPressed() {

        stopIfPlaying();
        handler.removeCallbacksAndMessages(null);
        finish();

    }
}
