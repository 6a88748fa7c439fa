/*
 * A forty-page fruit quiz screen: each page shows a name image, plays the fruit's name, and offers
 * four pictures of which exactly one is correct. onCreate reads the language flag from
 * preferences, picks the matching name tables, zeroes the scores, builds a non-swipeable
 * ViewPager2 and schedules the first name sound. Each page fragment's tap handlers check the
 * current page against hard-coded answer lists, update the shared static score counters, play
 * feedback through playSound and, on a right answer, call showDialog_Fragment. That method
 * advances the pager, and after ten scored pages it clicks the winner button, which stores the win
 * count and opens WinnerActivity. onCreate must run before any static method, because they all use
 * the viewPager, context, handler and fragmentManager it assigns.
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

/**
 * Keeps all game state in static fields so that the static helpers and the nested fragment classes
 * can reach the views, counters and player without holding a reference to the activity.
 */
public class GameFruitActivity extends FragmentActivity {

    /**
     * Name of the private preference file that is read for the language flag and written with the
     * win count.
     */
    private static final String PREF_NAME = "config";
    /**
     * Boolean key: true selects the Thai name images and sounds, while false or an absent key
     * selects English.
     */
    private static final String LANGUAGE_NAME = "Language";
    /**
     * Int key under which the winner button stores SCORE_WIN just before WinnerActivity opens.
     */
    private static final String WINNER_NAME = "Winner";

    public static final int FIRST_PAGE = 0;
    /**
     * Number of quiz pages. Every per-page table below has exactly 40 entries indexed by pager
     * position 0 to 39, so changing this means resizing all of them.
     */
    public static final int PAGES = 40;

    /**
     * Assigned to the activity in onCreate; playSound uses it to create players and the fragment
     * tap handlers use it to load animations.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static SharedPreferences sharedPreferences;
    protected Context context_end;
    /**
     * Assigned only inside the winner button handler, where it writes the win count.
     */
    public SharedPreferences.Editor editor;

    /**
     * Lists its resources in the same non-sequential suffix order (01, 02, 03, 04, 07, 05, ...) as
     * the name and sound tables, so entry i in each table refers to the same page.
     */
    public static final int[] IMAGE_NAME_SHOW = {R.drawable.fram_fruit_01, R.drawable.fram_fruit_02, R.drawable.fram_fruit_03, R.drawable.fram_fruit_04, R.drawable.fram_fruit_07,
            R.drawable.fram_fruit_05, R.drawable.fram_fruit_08, R.drawable.fram_fruit_06, R.drawable.fram_fruit_09, R.drawable.fram_fruit_10,
            R.drawable.fram_fruit_11, R.drawable.fram_fruit_12, R.drawable.fram_fruit_13, R.drawable.fram_fruit_14, R.drawable.fram_fruit_15,
            R.drawable.fram_fruit_17, R.drawable.fram_fruit_16, R.drawable.fram_fruit_18, R.drawable.fram_fruit_19, R.drawable.fram_fruit_20,
            R.drawable.fram_fruit_21, R.drawable.fram_fruit_23, R.drawable.fram_fruit_22, R.drawable.fram_fruit_24, R.drawable.fram_fruit_26,
            R.drawable.fram_fruit_25, R.drawable.fram_fruit_27, R.drawable.fram_fruit_30, R.drawable.fram_fruit_28, R.drawable.fram_fruit_29,
            R.drawable.fram_fruit_32, R.drawable.fram_fruit_36, R.drawable.fram_fruit_33, R.drawable.fram_fruit_39, R.drawable.fram_fruit_34,
            R.drawable.fram_fruit_37, R.drawable.fram_fruit_46, R.drawable.fram_fruit_38, R.drawable.fram_fruit_44, R.drawable.fram_fruit_40,};
    /**
     * Name image for each page when the language flag is true, indexed by page position.
     */
    public static final int[] IMAGE_THAI_SOUND = {R.drawable.fruit_name_01, R.drawable.fruit_name_02, R.drawable.fruit_name_03, R.drawable.fruit_name_04, R.drawable.fruit_name_07,
            R.drawable.fruit_name_05, R.drawable.fruit_name_08, R.drawable.fruit_name_06, R.drawable.fruit_name_09, R.drawable.fruit_name_10,
            R.drawable.fruit_name_11, R.drawable.fruit_name_12, R.drawable.fruit_name_13, R.drawable.fruit_name_14, R.drawable.fruit_name_15,
            R.drawable.fruit_name_17, R.drawable.fruit_name_16, R.drawable.fruit_name_18, R.drawable.fruit_name_19, R.drawable.fruit_name_20,
            R.drawable.fruit_name_21, R.drawable.fruit_name_23, R.drawable.fruit_name_22, R.drawable.fruit_name_24, R.drawable.fruit_name_26,
            R.drawable.fruit_name_25, R.drawable.fruit_name_27, R.drawable.fruit_name_30, R.drawable.fruit_name_28, R.drawable.fruit_name_29,
            R.drawable.fruit_name_32, R.drawable.fruit_name_36, R.drawable.fruit_name_33, R.drawable.fruit_name_39, R.drawable.fruit_name_34,
            R.drawable.fruit_name_37, R.drawable.fruit_name_46, R.drawable.fruit_name_38, R.drawable.fruit_name_44, R.drawable.fruit_name_40,};
    /**
     * English counterpart of IMAGE_THAI_SOUND, used when the language flag is false or unset.
     */
    public static final int[] IMAGE_ENG_SOUND = {R.drawable.fruit_name_eng_01, R.drawable.fruit_name_eng_02, R.drawable.fruit_name_eng_03, R.drawable.fruit_name_eng_04, R.drawable.fruit_name_eng_07,
            R.drawable.fruit_name_eng_05, R.drawable.fruit_name_eng_08, R.drawable.fruit_name_eng_06, R.drawable.fruit_name_eng_09, R.drawable.fruit_name_eng_10,
            R.drawable.fruit_name_eng_11, R.drawable.fruit_name_eng_12, R.drawable.fruit_name_eng_13, R.drawable.fruit_name_eng_14, R.drawable.fruit_name_eng_15,
            R.drawable.fruit_name_eng_17, R.drawable.fruit_name_eng_16, R.drawable.fruit_name_eng_18, R.drawable.fruit_name_eng_19, R.drawable.fruit_name_eng_20,
            R.drawable.fruit_name_eng_21, R.drawable.fruit_name_eng_23, R.drawable.fruit_name_eng_22, R.drawable.fruit_name_eng_24, R.drawable.fruit_name_eng_26,
            R.drawable.fruit_name_eng_25, R.drawable.fruit_name_eng_27, R.drawable.fruit_name_eng_30, R.drawable.fruit_name_eng_28, R.drawable.fruit_name_eng_29,
            R.drawable.fruit_name_eng_32, R.drawable.fruit_name_eng_36, R.drawable.fruit_name_eng_33, R.drawable.fruit_name_eng_39, R.drawable.fruit_name_eng_34,
            R.drawable.fruit_name_eng_37, R.drawable.fruit_name_eng_46, R.drawable.fruit_name_eng_38, R.drawable.fruit_name_eng_44, R.drawable.fruit_name_eng_40,};
    /**
     * Points at one of the two name image tables, chosen in onCreate. It is null until then, so
     * pages must not be built before onCreate assigns it.
     */
    public static int[] IMAGE_NAME_SOUND;

    /**
     * Picture for the first answer slot on each page. Entry i, PLAY_NAME1[i] and the page list in
     * imageView1's tap handler together describe slot 1 of page i.
     */
    public static final int [] IMAGE_NAME1 = {R.drawable.figure_fruit_01, R.drawable.figure_fruit_07, R.drawable.figure_fruit_15, R.drawable.figure_fruit_07, R.drawable.figure_fruit_02,
            R.drawable.figure_fruit_15, R.drawable.figure_fruit_02, R.drawable.figure_fruit_03, R.drawable.figure_fruit_09, R.drawable.figure_fruit_10,
            R.drawable.figure_fruit_04, R.drawable.figure_fruit_08, R.drawable.figure_fruit_01, R.drawable.figure_fruit_46, R.drawable.figure_fruit_15,
            R.drawable.figure_fruit_08, R.drawable.figure_fruit_08, R.drawable.figure_fruit_20, R.drawable.figure_fruit_19, R.drawable.figure_fruit_01,
            R.drawable.figure_fruit_26, R.drawable.figure_fruit_23, R.drawable.figure_fruit_20, R.drawable.figure_fruit_38, R.drawable.figure_fruit_26,
            R.drawable.figure_fruit_26, R.drawable.figure_fruit_28, R.drawable.figure_fruit_04, R.drawable.figure_fruit_46, R.drawable.figure_fruit_01,
            R.drawable.figure_fruit_04, R.drawable.figure_fruit_03, R.drawable.figure_fruit_33, R.drawable.figure_fruit_05, R.drawable.figure_fruit_04,
            R.drawable.figure_fruit_03, R.drawable.figure_fruit_08, R.drawable.figure_fruit_38, R.drawable.figure_fruit_23, R.drawable.figure_fruit_14};
    /**
     * Feedback sound for slot 1 on each page. It is sound_effect at exactly the positions 0, 8, 9,
     * 14, 18, 21, 24, 32 and 37 that imageView1's handler accepts as correct, and sound_wrong
     * everywhere else, so the two must be edited together.
     */
    public static final int [] PLAY_NAME1 = {R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong};
    /**
     * Picture for the second answer slot on each page, indexed by page position.
     */
    public static final int [] IMAGE_NAME2 = {R.drawable.figure_fruit_03, R.drawable.figure_fruit_02, R.drawable.figure_fruit_01, R.drawable.figure_fruit_04, R.drawable.figure_fruit_04,
            R.drawable.figure_fruit_06, R.drawable.figure_fruit_08, R.drawable.figure_fruit_05, R.drawable.figure_fruit_38, R.drawable.figure_fruit_14,
            R.drawable.figure_fruit_07, R.drawable.figure_fruit_12, R.drawable.figure_fruit_05, R.drawable.figure_fruit_16, R.drawable.figure_fruit_06,
            R.drawable.figure_fruit_10, R.drawable.figure_fruit_16, R.drawable.figure_fruit_06, R.drawable.figure_fruit_38, R.drawable.figure_fruit_20,
            R.drawable.figure_fruit_04, R.drawable.figure_fruit_18, R.drawable.figure_fruit_34, R.drawable.figure_fruit_14, R.drawable.figure_fruit_04,
            R.drawable.figure_fruit_25, R.drawable.figure_fruit_27, R.drawable.figure_fruit_07, R.drawable.figure_fruit_39, R.drawable.figure_fruit_03,
            R.drawable.figure_fruit_11, R.drawable.figure_fruit_06, R.drawable.figure_fruit_32, R.drawable.figure_fruit_01, R.drawable.figure_fruit_22,
            R.drawable.figure_fruit_37, R.drawable.figure_fruit_17, R.drawable.figure_fruit_36, R.drawable.figure_fruit_21, R.drawable.figure_fruit_40};
    /**
     * Slot 2 feedback sound: sound_effect at positions 1, 3, 6, 11, 16, 19, 25, 26, 35 and 39, the
     * same pages imageView2's handler accepts.
     */
    public static final int [] PLAY_NAME2 = {R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect};
    /**
     * Picture for the third answer slot on each page, indexed by page position.
     */
    public static final int [] IMAGE_NAME3 = {R.drawable.figure_fruit_05, R.drawable.figure_fruit_08, R.drawable.figure_fruit_03, R.drawable.figure_fruit_44, R.drawable.figure_fruit_07,
            R.drawable.figure_fruit_03, R.drawable.figure_fruit_12, R.drawable.figure_fruit_06, R.drawable.figure_fruit_39, R.drawable.figure_fruit_17,
            R.drawable.figure_fruit_11, R.drawable.figure_fruit_15, R.drawable.figure_fruit_13, R.drawable.figure_fruit_08, R.drawable.figure_fruit_03,
            R.drawable.figure_fruit_17, R.drawable.figure_fruit_12, R.drawable.figure_fruit_05, R.drawable.figure_fruit_39, R.drawable.figure_fruit_22,
            R.drawable.figure_fruit_21, R.drawable.figure_fruit_37, R.drawable.figure_fruit_22, R.drawable.figure_fruit_09, R.drawable.figure_fruit_21,
            R.drawable.figure_fruit_29, R.drawable.figure_fruit_20, R.drawable.figure_fruit_23, R.drawable.figure_fruit_17, R.drawable.figure_fruit_29,
            R.drawable.figure_fruit_32, R.drawable.figure_fruit_13, R.drawable.figure_fruit_07, R.drawable.figure_fruit_06, R.drawable.figure_fruit_34,
            R.drawable.figure_fruit_26, R.drawable.figure_fruit_46, R.drawable.figure_fruit_03, R.drawable.figure_fruit_37, R.drawable.figure_fruit_09};
    /**
     * Slot 3 feedback sound: sound_effect at positions 2, 4, 7, 10, 12, 15, 20, 22, 29, 30, 34 and
     * 36, the same pages imageView3's handler accepts.
     */
    public static final int [] PLAY_NAME3 = {R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong};
    /**
     * Picture for the fourth answer slot on each page, indexed by page position.
     */
    public static final int [] IMAGE_NAME4 = {R.drawable.figure_fruit_06, R.drawable.figure_fruit_04, R.drawable.figure_fruit_09, R.drawable.figure_fruit_11, R.drawable.figure_fruit_23,
            R.drawable.figure_fruit_05, R.drawable.figure_fruit_14, R.drawable.figure_fruit_36, R.drawable.figure_fruit_40, R.drawable.figure_fruit_46,
            R.drawable.figure_fruit_22, R.drawable.figure_fruit_16, R.drawable.figure_fruit_29, R.drawable.figure_fruit_14, R.drawable.figure_fruit_16,
            R.drawable.figure_fruit_46, R.drawable.figure_fruit_15, R.drawable.figure_fruit_18, R.drawable.figure_fruit_40, R.drawable.figure_fruit_36,
            R.drawable.figure_fruit_37, R.drawable.figure_fruit_44, R.drawable.figure_fruit_27, R.drawable.figure_fruit_24, R.drawable.figure_fruit_37,
            R.drawable.figure_fruit_32, R.drawable.figure_fruit_39, R.drawable.figure_fruit_30, R.drawable.figure_fruit_28, R.drawable.figure_fruit_36,
            R.drawable.figure_fruit_33, R.drawable.figure_fruit_36, R.drawable.figure_fruit_30, R.drawable.figure_fruit_39, R.drawable.figure_fruit_37,
            R.drawable.figure_fruit_40, R.drawable.figure_fruit_12, R.drawable.figure_fruit_09, R.drawable.figure_fruit_44, R.drawable.figure_fruit_36};
    /**
     * Slot 4 feedback sound: sound_effect at positions 5, 13, 17, 23, 27, 28, 31, 33 and 38.
     * Together with the other three slots (9 + 10 + 12 + 9 = 40), every page has exactly one
     * correct slot.
     */
    public static final int [] PLAY_NAME4 = {R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong};
    /**
     * Name sound that playSound(5) plays for each page when Thai is selected, in the same page
     * order as IMAGE_THAI_SOUND.
     */
    public static final int [] PLAY_THAI_SOUND = {R.raw.fruit01_apple, R.raw.fruit02_banana, R.raw.fruit03_orange, R.raw.fruit04_cherry, R.raw.fruit07_grape,
            R.raw.fruit05_lime, R.raw.fruit08_papaya, R.raw.fruit06_lemon, R.raw.fruit09_pear, R.raw.fruit10_pineapple,
            R.raw.fruit11_strawberry, R.raw.fruit12_watermelon, R.raw.fruit13_apple, R.raw.fruit14_coconut, R.raw.fruit15_pomelo,
            R.raw.fruit17_durian, R.raw.fruit16_melom, R.raw.fruit18_kiwi, R.raw.fruit19_mango, R.raw.fruit20_passionfruit,
            R.raw.fruit21_sala, R.raw.fruit23_longan, R.raw.fruit22_prunes, R.raw.fruit24_starfruit, R.raw.fruit26_rambutan,
            R.raw.fruit25_dragonfruit, R.raw.fruit27_mangosteen, R.raw.fruit30_grape, R.raw.fruit28_custardapple, R.raw.fruit29_pomegranate,
            R.raw.fruit32_raspberry, R.raw.fruit36_peach, R.raw.fruit33_blackberry, R.raw.fruit39_guava, R.raw.fruit34_blueberry,
            R.raw.fruit37_lychee, R.raw.fruit46_jackfruit, R.raw.fruit38_roseapple, R.raw.fruit44_longkong, R.raw.fruit40_avocado};
    /**
     * English name sound for each page, in the same order as IMAGE_ENG_SOUND.
     */
    public static final int [] PLAY_ENG_SOUND = {R.raw.fruit_eng_01, R.raw.fruit_eng_02, R.raw.fruit_eng_03, R.raw.fruit_eng_04, R.raw.fruit_eng_07,
            R.raw.fruit_eng_05, R.raw.fruit_eng_08, R.raw.fruit_eng_06, R.raw.fruit_eng_09, R.raw.fruit_eng_10,
            R.raw.fruit_eng_11, R.raw.fruit_eng_12,R.raw.fruit_eng_13, R.raw.fruit_eng_14, R.raw.fruit_eng_15,
            R.raw.fruit_eng_17, R.raw.fruit_eng_16, R.raw.fruit_eng_18, R.raw.fruit_eng_19, R.raw.fruit_eng_20,
            R.raw.fruit_eng_21, R.raw.fruit_eng_23, R.raw.fruit_eng_22, R.raw.fruit_eng_24, R.raw.fruit_eng_26,
            R.raw.fruit_eng_25, R.raw.fruit_eng_27, R.raw.fruit_eng_30, R.raw.fruit_eng_28, R.raw.fruit_eng_29,
            R.raw.fruit_eng_32, R.raw.fruit_eng_36, R.raw.fruit_eng_33, R.raw.fruit_eng_39, R.raw.fruit_eng_34,
            R.raw.fruit_eng_37, R.raw.fruit_eng_46, R.raw.fruit_eng_38, R.raw.fruit_eng_44, R.raw.fruit_eng_40};
    /**
     * Chosen in onCreate together with IMAGE_NAME_SOUND, so the picture and the spoken name always
     * use the same language.
     */
    public static int [] PLAY_NAME_SOUND;

    /**
     * Stays true until the current page gets a wrong tap. The first wrong tap counts one loss and
     * clears the flag, so a later right tap on that page adds no win. Each page therefore adds
     * exactly one to SCORE_WIN or SCORE_LOSE, and their sum counts the pages answered.
     */
    private static boolean SCORE_CHECK = true;
    /**
     * SCORE_COUNT is the question number shown after "10/" in the total label; it starts at 1.
     */
    public static int SCORE_COUNT, SCORE_WIN,SCORE_LOSE;
    public static int NUM_COUNT;

    /**
     * Set in onCreate. Its current item is the page index that the tap handlers and playSound use
     * for every table lookup.
     */
    @SuppressLint("StaticFieldLeak")
    public static ViewPager2 viewPager;
    /**
     * Only CHECK_SOUND has an initializer; CHECK_LANG is overwritten from preferences in each
     * onCreate.
     */
    public static boolean CHECK_LANG, CHECK_SOUND = true;
    /**
     * Page that was current when a right answer was accepted, captured before the pager advances.
     */
    public static int CURRENT_POSITION;
    /**
     * The single live player. stopIfPlaying releases it before playSound creates the next one, so
     * sounds never overlap.
     */
    private static MediaPlayer mdPlayer;
    // Runs this game's delayed sounds and winner click, so closing the game can cancel them.
    private static Handler handler;

    public static TextView textView_Score, textView_Win, textView_Lose;
    public static ImageButton imageButton_Menu, imageButton_reopen, imageButton_Sound;
    @SuppressLint("StaticFieldLeak")
    public static ImageButton imageButton_Winner;

    @SuppressLint("StaticFieldLeak")
    static FragmentManager fragmentManager;

    private static final String ARG_Page_POSITION = "position";

    /**
     * Order matters here: the tables and context must be set before the adapter builds pages, and
     * the handler must exist before the first delayed sound is posted.
     */
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_game);
        // Reads the language flag on each start, so a change saved elsewhere takes effect the next
        // time the game opens.
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME, false);
        if (CHECK_LANG) {
            IMAGE_NAME_SOUND = IMAGE_THAI_SOUND;
            PLAY_NAME_SOUND = PLAY_THAI_SOUND;
        } else {
            IMAGE_NAME_SOUND = IMAGE_ENG_SOUND;
            PLAY_NAME_SOUND = PLAY_ENG_SOUND;
        }
        context = this;
        context_end = this;
        // A new handler is created on each start and replaces the static one, so the menu and back
        // actions cancel only this instance's pending work.
        handler = new Handler();

        // Every start resets the round: zero wins and losses, question 1, and a fresh scoring flag
        // for the first page.
        NUM_COUNT ++;
        SCORE_CHECK = true;
        SCORE_WIN =0;
        SCORE_LOSE =0;
        SCORE_COUNT = 1;
        WinnerActivity.CHECK_GAMES = 1;
        WinnerActivity.GAME1_COUNT =0;

        ImageFragmentPagerAdapter adapter = new ImageFragmentPagerAdapter(this);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        // With swiping and touches both blocked, the only way to change page is setCurrentItem in
        // showDialog_Fragment or the winner handler.
        viewPager.setUserInputEnabled(false);
        viewPager.setCurrentItem(FIRST_PAGE);
        viewPager.setOnTouchListener((v, event) -> true);

        textView_Score = findViewById(R.id.textView_Game_Total);
        textView_Win = findViewById(R.id.textView_Game_Win);
        textView_Lose = findViewById(R.id.textView_Game_Lose);
        textView_Score.setText("Total Score: 10/" + SCORE_COUNT );

        fragmentManager = getSupportFragmentManager();

        // Plays page 0's name after half a second. Any exception from the delayed playback is
        // swallowed, so a failed sound never crashes the game.
        handler.postDelayed(() -> {
            try{playSound(5);}catch (Exception ignored){}
        }, 500);

        imageButton_Menu = findViewById(R.id.imageButton_Menu);
        // Leaving through the menu stops the current sound and drops any pending delayed sound or
        // winner click before finishing, so nothing plays after the screen closes.
        imageButton_Menu.setOnClickListener(v -> {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            animation.setInterpolator(interpolator);
            imageButton_Menu.startAnimation(animation);

            stopIfPlaying();
            handler.removeCallbacksAndMessages(null);
            finish();
        });
        imageButton_Sound = findViewById(R.id.imageButton_sound);
        // Replays the current page's name in the chosen language; the pager does not move.
        imageButton_Sound.setOnClickListener(v -> {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            animation.setInterpolator(interpolator);
            imageButton_Sound.startAnimation(animation);

            playSound(5);
        });
        imageButton_reopen = findViewById(R.id.imageButton_reopen);
        // Finishing and starting a new instance runs onCreate again, which resets the scores and
        // the pager to page 0.
        imageButton_reopen.setOnClickListener(v -> {
            finish();
            startActivity(new Intent(context, GameFruitActivity.class));
        });
        imageButton_Winner = findViewById(R.id.imageButton_winner);
        // Usually reached through callOnClick from showDialog_Fragment after ten scored pages. It
        // saves the wins with apply, which does not block for the disk write, and then resets the
        // counters for another round. The activity is not finished, so it stays beneath
        // WinnerActivity.
        imageButton_Winner.setOnClickListener(v -> {
            sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putInt(WINNER_NAME, SCORE_WIN);
            editor.apply();

            SCORE_WIN = 0;
            SCORE_LOSE =0;
            SCORE_COUNT = 1;
            // Wraps only from the last page. Elsewhere the pager stays on the page after the one
            // just answered, so the next round continues from there.
            if(viewPager.getCurrentItem()>=39){
                viewPager.setCurrentItem(FIRST_PAGE);
            }
            startActivity(new Intent(context, WinnerActivity.class));

        });

    }

    /**
     * Empties the bundle after the superclass has filled it, so a recreated activity restores no
     * saved fragment or pager state and builds its pages afresh.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }
    /**
     * Called only after a right answer, before the pager moves. Example: for the first answer (win
     * 1, lose 0, count 1), the first block shows 10/1 and raises count to 2, and the else branch
     * then shows 10/2 and Win: 1. After nine answers the count is 10. On the tenth the sum is
     * already 10, so the first block is skipped and the winner path runs.
     */
    public static void showDialog_Fragment(){
        CURRENT_POSITION = viewPager.getCurrentItem();
        if((SCORE_WIN + SCORE_LOSE) < 10){
            textView_Score.setText("Total Score: 10/" + SCORE_COUNT );
            textView_Win.setText("Win: " + SCORE_WIN);
            textView_Lose.setText("Lose: " + SCORE_LOSE);
            SCORE_COUNT++;
        }
        // Places a new DialogFragment into fragment_container_show and adds it to the back stack,
        // so a back press inside the fragment manager can remove it.
        fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.fragment_container_show, new DialogFragment(), "DialogFragment")
                .addToBackStack(null)
                .commit();
        // Moves to the next question. From page 39 the request goes past the end, which the wrap
        // below handles.
        viewPager.setCurrentItem(viewPager.getCurrentItem()+1);

        // Answering the last page, 39, leaves the pager there, so it wraps to the start.
        if(CURRENT_POSITION>=39){
            viewPager.setCurrentItem(FIRST_PAGE);
        }

        // The new page starts with scoring enabled, whether or not the previous page had a wrong
        // tap.
        SCORE_CHECK = true;
        // Ten scored pages end the round. The labels are reset to their starting text at once, and
        // the winner click, which saves and resets the counters, runs 1.5 seconds later.
        if((SCORE_WIN + SCORE_LOSE) >= 10) {
            textView_Score.setText("Total Score: 10/1");
            textView_Win.setText("Win: 0");
            textView_Lose.setText("Lose: 0");

            handler.postDelayed(() -> {
                try{imageButton_Winner.callOnClick();}catch (Exception ignored){}
            }, 1500);

        }else {
            textView_Score.setText("Total Score: 10/" + SCORE_COUNT );
            textView_Win.setText("Win: " + SCORE_WIN);
            textView_Lose.setText("Lose: " + SCORE_LOSE);

            // Speaks the next page's name after 1.8 seconds. playSound reads the pager's current
            // item when it runs, so it uses the page that has just become current.
            handler.postDelayed(() -> {
                try{playSound(5);}catch (Exception ignored){}
            }, 1800);
        }

    }


    /**
     * Supplies one GamePageFragment per page position, from 0 to PAGES - 1.
     */
    public static class ImageFragmentPagerAdapter extends FragmentStateAdapter {

        ImageFragmentPagerAdapter(FragmentActivity fa) {
            super(fa);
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
     * One quiz page. Its position comes from the arguments set in newInstance; it fills the name
     * image and four answer pictures from the per-page tables and attaches the scoring tap
     * handlers.
     */
    public static class GamePageFragment extends Fragment {
        @Override
        public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState){
            return inflater.inflate(R.layout.fragment_game, container, false);
        }

        @Override
        public void onViewCreated (View view, Bundle savedInstanceState){

            // Requires the arguments set in newInstance; a fragment created without them has
            // nothing to read here.
            int position = getArguments().getInt(ARG_Page_POSITION);

            ImageView imageView_Name = view.findViewById(R.id.imageView_Sound);
            // IMAGE_NAME_SOUND must already be assigned by onCreate for this lookup to work.
            imageView_Name.setBackgroundResource(IMAGE_NAME_SOUND[position]);

            ImageView imageView1 = view.findViewById(R.id.imageView1) ;
            imageView1.setBackgroundResource(IMAGE_NAME1[position]);
            ImageView imageView2 = view.findViewById(R.id.imageView2) ;
            imageView2.setBackgroundResource(IMAGE_NAME2[position]);
            ImageView imageView3 = view.findViewById(R.id.imageView3) ;
            imageView3.setBackgroundResource(IMAGE_NAME3[position]);
            ImageView imageView4 = view.findViewById(R.id.imageView4) ;
            imageView4.setBackgroundResource(IMAGE_NAME4[position]);

            // Each image is the correct answer only on the pages listed in its check
            imageView1.setOnClickListener(v -> {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                animation.setInterpolator(interpolator);
                imageView1.startAnimation(animation);

                // Uses the pager's current item rather than this fragment's position. This list
                // must match the sound_effect entries in PLAY_NAME1.
                int num = viewPager.getCurrentItem();
                if(num == FIRST_PAGE ||num == 14 ||num == 18 ||num == 21
                        ||num == 24 ||num == 32||num == 37||num == 8||num == 9){
                    // A right tap adds a win only if this page has had no wrong tap yet.
                    if(SCORE_CHECK){
                        SCORE_WIN++;
                    }
                    // Plays feedback before showDialog_Fragment advances the pager, because
                    // playSound indexes by the current item and would otherwise use the next
                    // page's entry.
                    playSound(1);
                    showDialog_Fragment();
                }else{
                    // Only the first wrong tap on a page counts as a loss; later wrong taps just
                    // replay the sound.
                    if(SCORE_CHECK){
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(1);
                }
            });
            imageView2.setOnClickListener(v -> {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                animation.setInterpolator(interpolator);
                imageView2.startAnimation(animation);

                // Slot 2 is correct on these ten pages, the same positions that hold sound_effect
                // in PLAY_NAME2.
                int num = viewPager.getCurrentItem();
                if(num == 1 ||num == 3 ||num == 6
                        ||num == 11 ||num == 16||num == 19||num == 35||num == 39||num == 25||num == 26){
                    if(SCORE_CHECK){
                        SCORE_WIN++;
                    }
                    playSound(2);
                    showDialog_Fragment();
                }else{
                    if(SCORE_CHECK){
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(2);
                }
            });
            imageView3.setOnClickListener(v -> {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                animation.setInterpolator(interpolator);
                imageView3.startAnimation(animation);

                // Slot 3 is correct on these twelve pages, the same positions that hold
                // sound_effect in PLAY_NAME3.
                int num = viewPager.getCurrentItem();
                if(num == 2 ||num == 4 ||num == 7
                        ||num == 10||num == 12||num == 15||num == 20||num == 22||num == 34||num == 36||num == 29||num == 30){
                    if(SCORE_CHECK){
                        SCORE_WIN++;
                    }
                    playSound(3);
                    showDialog_Fragment();
                }else{
                    if(SCORE_CHECK){
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(3);
                }
            });
            imageView4.setOnClickListener(v -> {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                animation.setInterpolator(interpolator);
                imageView4.startAnimation(animation);

                // Slot 4 is correct on these nine pages, the same positions that hold sound_effect
                // in PLAY_NAME4.
                int num = viewPager.getCurrentItem();
                if(num == 5 ||num == 13 ||num == 17
                        ||num == 23 ||num == 31||num == 33||num == 38||num == 27||num == 28){
                    if(SCORE_CHECK){
                        SCORE_WIN++;
                    }
                    playSound(4);
                    showDialog_Fragment();
                }else{
                    if(SCORE_CHECK){
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(4);
                }
            });

        }

        /**
         * Stores the page index in the fragment's arguments, so the index is available again when
         * onViewCreated runs.
         */
        static GamePageFragment newInstance(int num) {

            GamePageFragment f = new GamePageFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_Page_POSITION, num);
            f.setArguments(args);
            NUM_COUNT = 1;
            return f;
        }

    }

    /**
     * num picks the table: 1 to 4 for the feedback sound of a slot, 5 for the page's name, and 6
     * for a fixed click sound. Any other value only releases the current player. Example: num 3 on
     * page 2 plays PLAY_NAME3[2], which is sound_effect.
     */
    protected static void playSound(int num){
        // Read at call time, so delayed calls use whatever page is current when they run.
        int num_name = viewPager.getCurrentItem();
        stopIfPlaying();

        switch (num) {
            case 1:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME1[num_name]);
                mdPlayer.start();
                // Frees the player's resources once its sound finishes playing.
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;
            case 2:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME2[num_name]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;
            case 3:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME3[num_name]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;
            case 4:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME4[num_name]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;
            case 5:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME_SOUND[num_name]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;
            case 6:
                mdPlayer = MediaPlayer.create(context, R.raw.game_click);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;
        }
    }
    /**
     * Releases the player whether or not it is playing and clears the reference, so the next
     * playSound starts clean. An IllegalStateException from release is printed and ignored.
     */
    protected static void stopIfPlaying () {
        try {
            if (mdPlayer != null) {
                mdPlayer.release();
                mdPlayer = null;
            }
        }catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same cleanup as the menu button, so a back press also silences the game and cancels
     * the pending delayed work.
     */
    @Override
    public void onBackPressed() {
        stopIfPlaying();
        handler.removeCallbacksAndMessages(null);
        finish();
    }


}
