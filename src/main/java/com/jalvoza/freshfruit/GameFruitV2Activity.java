/*
 * Runs a 15-page fruit quiz. onCreate reads the language flag from the "config" preferences, picks
 * the matching name images and name sounds, resets the static scores and builds a ViewPager2 that
 * only code can move. Each GamePageFragment shows a fruit name image and six choice images. A
 * click is right when the pager's current index is in that slot's hard-coded set, and playSound
 * plays that slot's sound for the index. A right click goes through showDialog_Fragment, which
 * updates the score labels, shows DialogFragment and advances the pager. It then either replays
 * the name sound or, after ten answered pages, clicks the winner button to save the win count and
 * open WinnerActivity. Views, scores, handler, player and context are shared through static
 * fields, so onCreate must run before any fragment listener or playSound, and each new instance
 * overwrites what the previous one set.
 */
package com.jalvoza.freshfruit;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Arrays;

/**
 * Hosts the quiz; the nested adapter and fragment are static classes and reach the activity's
 * views, scores and player only through the static fields below.
 */
public class GameFruitV2Activity extends FragmentActivity {

    protected Context context_end;

    //Image
    public static final int[] IMAGE_NAME_SHOW = {R.drawable.fram_fruit_05, R.drawable.fram_fruit_04,
            R.drawable.fram_fruit_14, R.drawable.fram_fruit_37, R.drawable.fram_fruit_13,
            R.drawable.fram_fruit_34, R.drawable.fram_fruit_09, R.drawable.fram_fruit_23,
            R.drawable.fram_fruit_15, R.drawable.fram_fruit_25, R.drawable.fram_fruit_28,
            R.drawable.fram_fruit_33, R.drawable.fram_fruit_24, R.drawable.fram_fruit_26,
            R.drawable.fram_fruit_46};

    /**
     * IMAGE_NAME1 to IMAGE_NAME6 are the six choice images of each page, indexed by page position,
     * so each needs PAGES (15) entries; slot k on page p shows IMAGE_NAMEk[p].
     */
    public static final int[] IMAGE_NAME1 = {R.drawable.figure_fruit_09, R.drawable.figure_fruit_37,
            R.drawable.figure_fruit_46, R.drawable.figure_fruit_04, R.drawable.figure_fruit_13,
            R.drawable.figure_fruit_27, R.drawable.figure_fruit_40, R.drawable.figure_fruit_37,
            R.drawable.figure_fruit_15, R.drawable.figure_fruit_26, R.drawable.figure_fruit_20,
            R.drawable.figure_fruit_34, R.drawable.figure_fruit_45, R.drawable.figure_fruit_21,
            R.drawable.figure_fruit_39};

    public static final int[] IMAGE_NAME2 = {R.drawable.figure_fruit_03, R.drawable.figure_fruit_33,
            R.drawable.figure_fruit_42, R.drawable.figure_fruit_31, R.drawable.figure_fruit_05,
            R.drawable.figure_fruit_31, R.drawable.figure_fruit_39, R.drawable.figure_fruit_23,
            R.drawable.figure_fruit_09, R.drawable.figure_fruit_25, R.drawable.figure_fruit_22,
            R.drawable.figure_fruit_27, R.drawable.figure_fruit_36, R.drawable.figure_fruit_20,
            R.drawable.figure_fruit_17};

    public static final int[] IMAGE_NAME3 = {R.drawable.figure_fruit_05, R.drawable.figure_fruit_33,
            R.drawable.figure_fruit_12, R.drawable.figure_fruit_37, R.drawable.figure_fruit_06,
            R.drawable.figure_fruit_22, R.drawable.figure_fruit_15, R.drawable.figure_fruit_35,
            R.drawable.figure_fruit_08, R.drawable.figure_fruit_11, R.drawable.figure_fruit_21,
            R.drawable.figure_fruit_22, R.drawable.figure_fruit_20, R.drawable.figure_fruit_45,
            R.drawable.figure_fruit_28};

    public static final int[] IMAGE_NAME4 = {R.drawable.figure_fruit_47, R.drawable.figure_fruit_04,
            R.drawable.figure_fruit_16, R.drawable.figure_fruit_35, R.drawable.figure_fruit_01,
            R.drawable.figure_fruit_07, R.drawable.figure_fruit_19, R.drawable.figure_fruit_44,
            R.drawable.figure_fruit_12, R.drawable.figure_fruit_29, R.drawable.figure_fruit_27,
            R.drawable.figure_fruit_33, R.drawable.figure_fruit_47, R.drawable.figure_fruit_25,
            R.drawable.figure_fruit_42};

    public static final int[] IMAGE_NAME5 = {R.drawable.figure_fruit_39, R.drawable.figure_fruit_35,
            R.drawable.figure_fruit_14, R.drawable.figure_fruit_23, R.drawable.figure_fruit_09,
            R.drawable.figure_fruit_33, R.drawable.figure_fruit_09, R.drawable.figure_fruit_41,
            R.drawable.figure_fruit_16, R.drawable.figure_fruit_38, R.drawable.figure_fruit_28,
            R.drawable.figure_fruit_07, R.drawable.figure_fruit_43, R.drawable.figure_fruit_26,
            R.drawable.figure_fruit_43};

    public static final int[] IMAGE_NAME6 = {R.drawable.figure_fruit_08, R.drawable.figure_fruit_31,
            R.drawable.figure_fruit_09, R.drawable.figure_fruit_32, R.drawable.figure_fruit_39,
            R.drawable.figure_fruit_34, R.drawable.figure_fruit_46, R.drawable.figure_fruit_31,
            R.drawable.figure_fruit_46, R.drawable.figure_fruit_45, R.drawable.figure_fruit_47,
            R.drawable.figure_fruit_31, R.drawable.figure_fruit_24, R.drawable.figure_fruit_29,
            R.drawable.figure_fruit_46};

    /**
     * Fruit name images, one per page; onCreate copies this array or IMAGE_ENG_SOUND into
     * IMAGE_NAME_SOUND, and the fragment draws entry [position] above the choices.
     */
    public static final int[] IMAGE_THAI_SOUND = {R.drawable.fruit_name_05, R.drawable.fruit_name_04,
            R.drawable.fruit_name_14, R.drawable.fruit_name_37, R.drawable.fruit_name_13,
            R.drawable.fruit_name_34, R.drawable.fruit_name_09, R.drawable.fruit_name_23,
            R.drawable.fruit_name_15, R.drawable.fruit_name_25, R.drawable.fruit_name_28,
            R.drawable.fruit_name_33, R.drawable.fruit_name_24, R.drawable.fruit_name_26,
            R.drawable.fruit_name_46};

    public static final int[] IMAGE_ENG_SOUND = {R.drawable.fruit_name_eng_05, R.drawable.fruit_name_eng_04,
            R.drawable.fruit_name_eng_14, R.drawable.fruit_name_eng_37, R.drawable.fruit_name_eng_13,
            R.drawable.fruit_name_eng_34, R.drawable.fruit_name_eng_09, R.drawable.fruit_name_eng_23,
            R.drawable.fruit_name_eng_15, R.drawable.fruit_name_eng_25, R.drawable.fruit_name_eng_28,
            R.drawable.fruit_name_eng_33, R.drawable.fruit_name_eng_24, R.drawable.fruit_name_eng_26,
            R.drawable.fruit_name_eng_46};

    //Resource id for the Play
    public static final int[] PLAY_NAME1 = {R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong};

    /**
     * Like PLAY_NAME1 above, PLAY_NAMEk[p] is the sound for a click on slot k on page p:
     * sound_effect at exactly the indexes in slot k's checkNum set and sound_wrong elsewhere, e.g.
     * PLAY_NAME2 has sound_effect at 7 and 9, matching {7, 9}. Changing a right answer means
     * changing both the array entry and the checkNum set.
     */
    public static final int[] PLAY_NAME2 = {R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong};

    public static final int[] PLAY_NAME3 = {R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong};

    public static final int[] PLAY_NAME4 = {R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong};

    public static final int[] PLAY_NAME5 = {R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong};

    public static final int[] PLAY_NAME6 = {R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_effect, R.raw.sound_wrong,
            R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong, R.raw.sound_wrong,
            R.raw.sound_effect, R.raw.sound_wrong, R.raw.sound_effect};

    /**
     * Fruit name sounds by page index, in the same order as the name images; onCreate copies this
     * array or PLAY_ENG_SOUND into PLAY_NAME_SOUND, and playSound(7) plays its entry for the
     * current page.
     */
    public static final int[] PLAY_THAI_SOUND = {R.raw.fruit05_lime, R.raw.fruit04_cherry, R.raw.fruit14_coconut,
            R.raw.fruit37_lychee, R.raw.fruit13_apple, R.raw.fruit34_blueberry, R.raw.fruit09_pear,
            R.raw.fruit23_longan, R.raw.fruit15_pomelo, R.raw.fruit25_dragonfruit, R.raw.fruit28_custardapple,
            R.raw.fruit33_blackberry, R.raw.fruit24_starfruit, R.raw.fruit26_rambutan, R.raw.fruit46_jackfruit};

    public static final int[] PLAY_ENG_SOUND = {R.raw.fruit_eng_05, R.raw.fruit_eng_04, R.raw.fruit_eng_14,
            R.raw.fruit_eng_37, R.raw.fruit_eng_13, R.raw.fruit_eng_34, R.raw.fruit_eng_09,
            R.raw.fruit_eng_23, R.raw.fruit_eng_15, R.raw.fruit_eng_25, R.raw.fruit_eng_28,
            R.raw.fruit_eng_33, R.raw.fruit_eng_24, R.raw.fruit_eng_26, R.raw.fruit_eng_46};

    /**
     * Null until onCreate assigns them, so building a page or calling playSound(7) before onCreate
     * would throw NullPointerException.
     */
    public static int[] IMAGE_NAME_SOUND, PLAY_NAME_SOUND;

    /**
     * Preference file shared by both keys below: LANGUAGE_NAME is read as a boolean, and
     * WINNER_NAME is written with the win count by the winner button.
     */
    private static final String PREF_NAME = "config";
    private static final String WINNER_NAME = "Winner";
    private static final String LANGUAGE_NAME = "Language";
    /**
     * True selects the _THAI_ arrays; the stored default is false, which selects the _ENG_ arrays.
     */
    public static boolean CHECK_LANG;

    /**
     * Static so showDialog_Fragment can trigger imageButton_Winner from a posted callback.
     */
    public static ImageButton imageButton_reopen, imageButton_Sound, imageButton_Menu, imageButton_Winner;
    public SharedPreferences.Editor editor;
    public static SharedPreferences sharedPreferences;

    /**
     * Latest created instance; static playSound and the fragments' animations use it as their
     * Context.
     */
    private static Context context;
    /**
     * At most one sound plays at a time, since playSound releases this player before creating the
     * next.
     */
    private static MediaPlayer mdPlayer;
    // Runs this game's delayed sounds and winner click, so closing the game can cancel them.
    private static Handler handler;
    //create fragmentManager
    static FragmentManager fragmentManager;
    /**
     * Static so the static showDialog_Fragment can update the labels.
     */
    public static TextView textView_Score, textView_Win, textView_Lose;
    /**
     * SCORE_WIN and SCORE_LOSE count answered pages, and their sum reaching 10 ends the round;
     * SCORE_COUNT is the question number shown after "10/", starting at 1; CURRENT_POSITION is the
     * page index answered most recently.
     */
    public static int SCORE_COUNT, SCORE_WIN, SCORE_LOSE, CURRENT_POSITION, NUM_COUNT;
    public static boolean CHECK_SOUND = true;

    /**
     * Bundle key holding a fragment's page index.
     */
    private static final String ARG_Page_POSITION = "position";

    /**
     * Every per-page array is indexed 0 to PAGES - 1, so each must hold this many entries or its
     * last pages throw ArrayIndexOutOfBoundsException.
     */
    public static final int PAGES = 15;
    public static final int FIRST_PAGE = 0;
    /**
     * True until the first wrong click on the current page. While true, a right click adds a win
     * and a wrong click adds a loss and sets it false; showDialog_Fragment sets it true again. So
     * each page adds exactly one to SCORE_WIN or SCORE_LOSE: wrong, wrong, right on one page gives
     * LOSE + 1 and WIN + 0.
     */
    private static boolean SCORE_CHECK = true;

    /**
     * Its current item is the page index used for scoring and for choosing sounds.
     */
    public static ViewPager2 viewPager;


    /**
     * Sets up one round: chooses language arrays, resets the scores, builds the pager and wires
     * the four buttons. The fragments read the static fields set here, so this must run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_game);


        //use for save data to Language
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        CHECK_LANG = sharedPreferences.getBoolean(LANGUAGE_NAME, false);

        // Pick the name images and sounds for the chosen language
        if (CHECK_LANG) {
            IMAGE_NAME_SOUND = IMAGE_THAI_SOUND;
        } else {
            IMAGE_NAME_SOUND = IMAGE_ENG_SOUND;
        }

        if (CHECK_LANG) {
            PLAY_NAME_SOUND = PLAY_THAI_SOUND;
        } else {
            PLAY_NAME_SOUND = PLAY_ENG_SOUND;
        }

        //Create instance for static fragment
        context = this;
        context_end = this;
        handler = new Handler();


        //reset the game state
        NUM_COUNT++;
        // The round starts with no answers: SCORE_COUNT 1 shows "10/1", and SCORE_CHECK true lets
        // the first click on page 0 count.
        SCORE_CHECK = true;
        SCORE_WIN = 0;
        SCORE_LOSE = 0;
        SCORE_COUNT = 1;
        // Also resets two static fields of WinnerActivity before the round begins.
        WinnerActivity.CHECK_GAMES = 2;
        WinnerActivity.GAME1_COUNT = 0;

        ImageFragmentPagerAdapter mImageFragmentPagerAdapter = new ImageFragmentPagerAdapter(this);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(mImageFragmentPagerAdapter);
        // Swiping is off and the touch listener consumes every touch on the pager itself, so pages
        // change only through setCurrentItem in showDialog_Fragment and the winner button.
        viewPager.setUserInputEnabled(false);
        viewPager.setCurrentItem(FIRST_PAGE);
        viewPager.setOnTouchListener((view, motionEvent) -> true);

        //use for check total winner
        textView_Score = findViewById(R.id.textView_Game_Total);
        textView_Win = findViewById(R.id.textView_Game_Win);
        textView_Lose = findViewById(R.id.textView_Game_Lose);
        // Same text format showDialog_Fragment writes; SCORE_COUNT is 1 here.
        textView_Score.setText("Total Score: 10/" + GameFruitV2Activity.SCORE_COUNT);

        //use for start replace fragment
        fragmentManager = getSupportFragmentManager();

        //play the fruit name sound after a short delay
        handler.postDelayed(() -> {
            // Plays the name sound of whichever page is current when the 500 ms delay ends,
            // normally page 0; any exception is caught so it cannot escape the handler callback.
            try {
                playSound(7);
            } catch (Exception e) {
            }
        }, 500);

        //Back to page MainActivity
        imageButton_Menu = findViewById(R.id.imageButton_Menu);
        imageButton_Menu.setOnClickListener(view -> {
            Animation anim = AnimationUtils.loadAnimation(GameFruitV2Activity.this, R.anim.bounce);
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            anim.setInterpolator(interpolator);
            imageButton_Menu.startAnimation(anim);
            // Releases the player and drops pending delayed sounds or winner clicks before
            // finishing, so none of them runs after the game closes.
            stopIfPlaying();
            handler.removeCallbacksAndMessages(null);
            finish();
        });

        //replay the fruit name sound
        imageButton_Sound = findViewById(R.id.imageButton_sound);
        imageButton_Sound.setOnClickListener(view -> {
            Animation anim = AnimationUtils.loadAnimation(GameFruitV2Activity.this, R.anim.bounce);
            BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
            anim.setInterpolator(interpolator);
            imageButton_Sound.startAnimation(anim);
            // Replays the current page's name sound; playSound releases any sound still playing
            // first.
            playSound(7);
        });

        //check all game for reopen again and reset the data for this game
        imageButton_reopen = findViewById(R.id.imageButton_reopen);
        imageButton_reopen.setOnClickListener(view -> {
            // The new instance's onCreate resets the scores and replaces the static views, handler
            // and context set by this one.
            finish();
            startActivity(new Intent(context, GameFruitV2Activity.class));
        });

        //go to winner page use for check total score
        imageButton_Winner = findViewById(R.id.imageButton_winner);
        // Reached by a tap or from showDialog_Fragment after ten answers.
        imageButton_Winner.setOnClickListener(view -> {

            // load share preference
            sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();

            // save data to share preference
            editor.putInt(WINNER_NAME, GameFruitV2Activity.SCORE_WIN);
            // SCORE_WIN is saved under "Winner" before being zeroed below, so this order matters;
            // apply() writes to disk asynchronously.
            editor.apply();

            //reset the all to default score
            GameFruitV2Activity.SCORE_WIN = 0;
            GameFruitV2Activity.SCORE_LOSE = 0;
            GameFruitV2Activity.SCORE_COUNT = 1;
            // A pager left on the last page, 14, goes back to page 0.
            if (viewPager.getCurrentItem() >= 14) {
                viewPager.setCurrentItem(FIRST_PAGE);
            }
            //go to the winner page
            startActivity(new Intent(context, WinnerActivity.class));
        });
    }

    /**
     * Supplies PAGES pages, each a GamePageFragment built from its position; FragmentStateAdapter
     * may destroy and recreate pages, which is why the position travels in the fragment's
     * arguments.
     */
    public static class ImageFragmentPagerAdapter extends FragmentStateAdapter {

        ImageFragmentPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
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
     * One quiz page; it reads its position from its arguments, and all scoring state lives in the
     * activity's static fields.
     */
    public static class GamePageFragment extends Fragment {

        // Initialise the fragment and pass the value to Fragment_Class
        static GamePageFragment newInstance(int position) {
            GamePageFragment swipeFragment = new GamePageFragment();
            //Bundle is for save the save data to this fragment by position at this point
            Bundle bundle = new Bundle();
            // Arguments survive recreation, so a rebuilt fragment gets the same position back.
            bundle.putInt(ARG_Page_POSITION, position);
            swipeFragment.setArguments(bundle);
            NUM_COUNT = 1;
            return swipeFragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated without attaching; the pager attaches the view itself.
            return inflater.inflate(R.layout.fragment_game_v2, container, false);
        }

        // This event is triggered soon after onCreateView().
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // newInstance always sets the arguments, hence the suppressed null warning.
            @SuppressWarnings("ConstantConditions") final int position = getArguments().getInt(ARG_Page_POSITION);

            //show the fruit name image for this page
            ImageView image_view_Number = view.findViewById(R.id.imageView_Sound);
            // Relies on onCreate having set IMAGE_NAME_SOUND.
            image_view_Number.setBackgroundResource(IMAGE_NAME_SOUND[position]);

            // Setup any handles to view objects here
            //use for displaying the image fragment for user click
            ImageView image_view1, image_view2, image_view3, image_view4, image_view5, image_view6;
            image_view1 = view.findViewById(R.id.imageView1);
            image_view1.setBackgroundResource(IMAGE_NAME1[position]);
            image_view2 = view.findViewById(R.id.imageView2);
            image_view2.setBackgroundResource(IMAGE_NAME2[position]);
            image_view3 = view.findViewById(R.id.imageView3);
            image_view3.setBackgroundResource(IMAGE_NAME3[position]);
            image_view4 = view.findViewById(R.id.imageView4);
            image_view4.setBackgroundResource(IMAGE_NAME4[position]);
            image_view5 = view.findViewById(R.id.imageView5);
            image_view5.setBackgroundResource(IMAGE_NAME5[position]);
            image_view6 = view.findViewById(R.id.imageView6);
            image_view6.setBackgroundResource(IMAGE_NAME6[position]);

            //user for click image view auto change and calculate the score
            image_view1.setOnClickListener(view1 -> {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                anim.setInterpolator(interpolator);
                image_view1.startAnimation(anim);
                // Pages where slot 1 is right. Across the six slots every page index 0 to 14
                // appears in exactly one set, so each page has one right answer; these sets must
                // match the sound_effect positions in PLAY_NAME1 to PLAY_NAME6.
                int checkNum[] = {4, 8};
                // Compares the pager's current item, not this fragment's position; the two agree
                // for the visible page because only code moves the pager. Example: on page 8 slot
                // 1 is right, on page 5 it is wrong.
                boolean anyCheck = Arrays.stream(checkNum).anyMatch(i -> i == GameFruitV2Activity.viewPager.getCurrentItem());
                if (anyCheck) {
                    // Counts a win only if no wrong click was made on this page.
                    if (SCORE_CHECK) {
                        SCORE_WIN++;
                    }
                    // Must run before showDialog_Fragment moves the pager, because playSound reads
                    // the current item; here it plays sound_effect for this page.
                    playSound(1);
                    //use for show winner and next fragment
                    showDialog_Fragment();

                } else {
                    // Only the first wrong click on a page counts; later wrong clicks just play
                    // sound_wrong again.
                    if (SCORE_CHECK) {
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(1);
                }
            });

            image_view2.setOnClickListener(view1 -> {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                anim.setInterpolator(interpolator);
                image_view2.startAnimation(anim);
                // Slot 2 is right on pages 7 and 9, matching PLAY_NAME2.
                int checkNum[] = {7, 9};
                boolean anyCheck = Arrays.stream(checkNum).anyMatch(i -> i == GameFruitV2Activity.viewPager.getCurrentItem());
                if (anyCheck) {
                    if (SCORE_CHECK) {
                        SCORE_WIN++;
                    }
                    playSound(2);
                    //use for show winner and next fragment
                    showDialog_Fragment();

                } else {
                    if (SCORE_CHECK) {
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(2);
                }
            });

            image_view3.setOnClickListener(view1 -> {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                anim.setInterpolator(interpolator);
                image_view3.startAnimation(anim);
                // Slot 3 is right on pages 0 and 3, matching PLAY_NAME3.
                int checkNum[] = {0, 3};
                boolean anyCheck = Arrays.stream(checkNum).anyMatch(i -> i == GameFruitV2Activity.viewPager.getCurrentItem());
                if (anyCheck) {
                    if (SCORE_CHECK) {
                        SCORE_WIN++;
                    }
                    playSound(3);
                    //use for show winner and next fragment
                    showDialog_Fragment();

                } else {
                    if (SCORE_CHECK) {
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(3);
                }
            });
            image_view4.setOnClickListener(view1 -> {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                anim.setInterpolator(interpolator);
                image_view4.startAnimation(anim);
                // Slot 4 is right on pages 1 and 11, matching PLAY_NAME4.
                int checkNum[] = {1, 11};
                boolean anyCheck = Arrays.stream(checkNum).anyMatch(i -> i == GameFruitV2Activity.viewPager.getCurrentItem());
                if (anyCheck) {
                    if (SCORE_CHECK) {
                        SCORE_WIN++;
                    }
                    playSound(4);
                    //use for show winner and next fragment
                    showDialog_Fragment();

                } else {
                    if (SCORE_CHECK) {
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(4);
                }
            });

            image_view5.setOnClickListener(view1 -> {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                anim.setInterpolator(interpolator);
                image_view5.startAnimation(anim);
                // Slot 5 is right on four pages, the most of any slot, matching PLAY_NAME5.
                int checkNum[] = {2, 6, 10, 13};
                boolean anyCheck = Arrays.stream(checkNum).anyMatch(i -> i == GameFruitV2Activity.viewPager.getCurrentItem());
                if (anyCheck) {
                    if (SCORE_CHECK) {
                        SCORE_WIN++;
                    }
                    playSound(5);
                    //use for show winner and next fragment
                    showDialog_Fragment();

                } else {
                    if (SCORE_CHECK) {
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(5);
                }
            });

            image_view6.setOnClickListener(view1 -> {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
                anim.setInterpolator(interpolator);
                image_view6.startAnimation(anim);
                // Slot 6 answers page 14, the last, after which showDialog_Fragment wraps the
                // pager to page 0.
                int checkNum[] = {5, 12, 14};
                boolean anyCheck = Arrays.stream(checkNum).anyMatch(i -> i == GameFruitV2Activity.viewPager.getCurrentItem());
                if (anyCheck) {
                    if (SCORE_CHECK) {
                        SCORE_WIN++;
                    }
                    playSound(6);
                    //use for show winner and next fragment
                    showDialog_Fragment();

                } else {
                    if (SCORE_CHECK) {
                        SCORE_LOSE++;
                        SCORE_CHECK = false;
                    }
                    playSound(6);
                }
            });
        }

    }

    //if point the image to correct for every click, we will save the position code and start new fragment
    public static void showDialog_Fragment() {
        // Saved before the pager moves so the wrap check below knows which page was answered.
        CURRENT_POSITION = GameFruitV2Activity.viewPager.getCurrentItem();
        // Before the tenth answer, shows the current count and then advances SCORE_COUNT. Example:
        // first answer, WIN 1 LOSE 0, shows "10/1", SCORE_COUNT becomes 2, and the else branch
        // below rewrites the label to "10/2".
        if (GameFruitV2Activity.SCORE_WIN + GameFruitV2Activity.SCORE_LOSE < 10) {
            textView_Score.setText("Total Score: 10/" + GameFruitV2Activity.SCORE_COUNT);
            textView_Win.setText("Win: " + GameFruitV2Activity.SCORE_WIN);
            textView_Lose.setText("Lose: " + GameFruitV2Activity.SCORE_LOSE);
            //use to display the score
            GameFruitV2Activity.SCORE_COUNT++;
        }
        //Code for replace the fragment
        fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.fragment_container_show, new DialogFragment(), "DialogFragment")
                .addToBackStack(null)
                .commit();
        // The dialog transaction above is committed asynchronously, while this pager move takes
        // effect at once.
        GameFruitV2Activity.viewPager.setCurrentItem(GameFruitV2Activity.viewPager.getCurrentItem() + 1);
        // Answering the last page, 14, leaves the pager there, so it wraps to page 0.
        if (CURRENT_POSITION >= 14) {
            GameFruitV2Activity.viewPager.setCurrentItem(FIRST_PAGE);
        }

        // Re-arms win and loss counting for the new page.
        SCORE_CHECK = true;

        // The tenth answer ends the round, e.g. WIN 7 LOSE 3. The labels return to their start
        // values and after 1.5 s the winner button's click runs, saving the win count and opening
        // WinnerActivity. SCORE_COUNT is not advanced on this answer, so it stays at 10 until that
        // click resets it to 1.
        if (GameFruitV2Activity.SCORE_WIN + GameFruitV2Activity.SCORE_LOSE >= 10) {
            //use to reset score to default
            textView_Score.setText("Total Score: 10/1");
            textView_Win.setText("Win: 0");
            textView_Lose.setText("Lose: 0");
            handler.postDelayed(() -> {
                try {
                    // Caught so a failure cannot escape the handler callback.
                    imageButton_Winner.callOnClick();
                } catch (Exception e) {
                }
            }, 1500);
        } else {
            //use for display for score on the top
            textView_Score.setText("Total Score: 10/" + GameFruitV2Activity.SCORE_COUNT);
            textView_Win.setText("Win: " + GameFruitV2Activity.SCORE_WIN);
            textView_Lose.setText("Lose: " + GameFruitV2Activity.SCORE_LOSE);

            handler.postDelayed(() -> {
                try {
                    // After 1.8 s this plays the name sound of the page now current, the next
                    // question.
                    playSound(7);
                } catch (Exception e) {
                }
            }, 1800);
        }
    }

    //plays the sound for the given button on the current page
    protected static void playSound(int num_play) {

        // Read once before the switch, so every case plays the entry for the page showing now.
        int position = GameFruitV2Activity.viewPager.getCurrentItem();
        // Frees the previous player so sounds never overlap and each player is released before its
        // reference is replaced.
        stopIfPlaying();

        // 1 to 6 are the choice slots, 7 is the fruit name in the chosen language and 8 is the
        // click sound; any other value only stops the current sound.
        switch (num_play) {
            case 1:
                // MediaPlayer.create prepares the player itself, so start can follow directly; it
                // returns null if the resource cannot be opened.
                mdPlayer = MediaPlayer.create(context, PLAY_NAME1[position]);
                mdPlayer.start();
                // The listener releases the player when it ends, but mdPlayer keeps that reference
                // until stopIfPlaying runs next.
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;
            case 2:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME2[position]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;
            case 3:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME3[position]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;
            case 4:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME4[position]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;
            case 5:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME5[position]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;
            case 6:
                mdPlayer = MediaPlayer.create(context, PLAY_NAME6[position]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;
            case 7:
                // Uses the language array chosen in onCreate.
                mdPlayer = MediaPlayer.create(context, PLAY_NAME_SOUND[position]);
                mdPlayer.start();
                mdPlayer.setOnCompletionListener(player -> {
                    player.reset();
                    player.release();
                });
                break;
            case 8:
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
     * Releases the current player and clears the reference, so a second call does nothing until
     * playSound creates another. If release throws IllegalStateException, the trace is printed and
     * mdPlayer keeps its old reference.
     */
    protected static void stopIfPlaying() {
        try {
            if (mdPlayer != null) {
                mdPlayer.release();
                mdPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears what the superclass saved, so after recreation onCreate receives an empty bundle and
     * builds the fragments and pager state anew instead of restoring them.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.clear();
    }

    /**
     * Same cleanup as the menu button: releases the sound, cancels delayed sounds and the delayed
     * winner click, then finishes; super is not called, and finish alone closes the activity.
     */
    @Override
    public void onBackPressed() {
        stopIfPlaying();
        handler.removeCallbacksAndMessages(null);
        GameFruitV2Activity.this.finish();
    }
}
