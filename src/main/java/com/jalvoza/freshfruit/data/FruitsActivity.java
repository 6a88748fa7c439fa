/*
 * Shows a swipeable gallery of fruit pages and speaks each fruit's name. onCreate reads the saved
 * language flag and points the static arrays IMAGE_NAME_SOUND and PLAY_NAME_SOUND at the Thai or
 * English set. It also stores the activity in the static context, so it must run before any page
 * fragment is built or any sound is played. The adapter makes one ImageFragment per index, and
 * that fragment looks up its picture and name image in the static arrays by the same index. Both
 * the page-change callback and a tap on the picture go through playSound, which keeps a single
 * MediaPlayer in a static field.
 */
package com.jalvoza.freshfruit.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvoza.freshfruit.BounceInterpolator_Show;
import com.jalvoza.freshfruit.R;

/**
 * The fruits to learn: one page per fruit, 01 to 47 in number order, swiped in a ViewPager2.
 * Each page shows the fruit's framed picture and its name in the chosen language, and the name
 * plays when the page is shown and again when the picture is tapped. Nothing is scored.
 */
public class FruitsActivity extends FragmentActivity {

    /**
     * The main screen's language toggle stores its flag under this file and key, as
     * MainActivityTest checks. If either name is changed here alone, this screen always falls back
     * to English.
     */
    private static final String PREF_NAME = "config";
    private static final String LANGUAGE_NAME = "Language";
    /**
     * Bundle key that carries a page's index from newInstance to onViewCreated.
     */
    private static final String ARG_Page_POSITION = "position";

    /**
     * Index i is fruit number i + 1 in every array.
     */
    public static final int[] IMAGE_NAME_SHOW = {R.drawable.fram_fruit_01, R.drawable.fram_fruit_02, R.drawable.fram_fruit_03, R.drawable.fram_fruit_04, R.drawable.fram_fruit_05,
            R.drawable.fram_fruit_06, R.drawable.fram_fruit_07, R.drawable.fram_fruit_08, R.drawable.fram_fruit_09, R.drawable.fram_fruit_10,
            R.drawable.fram_fruit_11, R.drawable.fram_fruit_12, R.drawable.fram_fruit_13, R.drawable.fram_fruit_14, R.drawable.fram_fruit_15,
            R.drawable.fram_fruit_16, R.drawable.fram_fruit_17, R.drawable.fram_fruit_18, R.drawable.fram_fruit_19, R.drawable.fram_fruit_20,
            R.drawable.fram_fruit_21, R.drawable.fram_fruit_22, R.drawable.fram_fruit_23, R.drawable.fram_fruit_24, R.drawable.fram_fruit_25,
            R.drawable.fram_fruit_26, R.drawable.fram_fruit_27, R.drawable.fram_fruit_28, R.drawable.fram_fruit_29, R.drawable.fram_fruit_30,
            R.drawable.fram_fruit_31, R.drawable.fram_fruit_32, R.drawable.fram_fruit_33, R.drawable.fram_fruit_34, R.drawable.fram_fruit_35,
            R.drawable.fram_fruit_36, R.drawable.fram_fruit_37, R.drawable.fram_fruit_38, R.drawable.fram_fruit_39, R.drawable.fram_fruit_40,
            R.drawable.fram_fruit_41, R.drawable.fram_fruit_42, R.drawable.fram_fruit_43, R.drawable.fram_fruit_44, R.drawable.fram_fruit_45,
            R.drawable.fram_fruit_46, R.drawable.fram_fruit_47};
    /**
     * Each of the five fixed arrays holds 47 entries, and getItemCount uses the length of
     * IMAGE_NAME_SHOW. Adding a fruit therefore means adding it to every array at the same index,
     * or a page will index past the end of the shorter one.
     */
    public static final int[] IMAGE_THAI_SOUND = {R.drawable.fruit_name_01, R.drawable.fruit_name_02, R.drawable.fruit_name_03, R.drawable.fruit_name_04, R.drawable.fruit_name_05,
            R.drawable.fruit_name_06, R.drawable.fruit_name_07, R.drawable.fruit_name_08, R.drawable.fruit_name_09, R.drawable.fruit_name_10,
            R.drawable.fruit_name_11, R.drawable.fruit_name_12, R.drawable.fruit_name_13, R.drawable.fruit_name_14, R.drawable.fruit_name_15,
            R.drawable.fruit_name_16, R.drawable.fruit_name_17, R.drawable.fruit_name_18, R.drawable.fruit_name_19, R.drawable.fruit_name_20,
            R.drawable.fruit_name_21, R.drawable.fruit_name_22, R.drawable.fruit_name_23, R.drawable.fruit_name_24, R.drawable.fruit_name_25,
            R.drawable.fruit_name_26, R.drawable.fruit_name_27, R.drawable.fruit_name_28, R.drawable.fruit_name_29, R.drawable.fruit_name_30,
            R.drawable.fruit_name_31, R.drawable.fruit_name_32, R.drawable.fruit_name_33, R.drawable.fruit_name_34, R.drawable.fruit_name_35,
            R.drawable.fruit_name_36, R.drawable.fruit_name_37, R.drawable.fruit_name_38, R.drawable.fruit_name_39, R.drawable.fruit_name_40,
            R.drawable.fruit_name_41, R.drawable.fruit_name_42, R.drawable.fruit_name_43, R.drawable.fruit_name_44, R.drawable.fruit_name_45,
            R.drawable.fruit_name_46, R.drawable.fruit_name_47};
    /**
     * English name images, chosen when the language flag is false or was never saved.
     */
    public static final int[] IMAGE_ENG_SOUND = {R.drawable.fruit_name_eng_01, R.drawable.fruit_name_eng_02, R.drawable.fruit_name_eng_03, R.drawable.fruit_name_eng_04, R.drawable.fruit_name_eng_05,
            R.drawable.fruit_name_eng_06, R.drawable.fruit_name_eng_07, R.drawable.fruit_name_eng_08, R.drawable.fruit_name_eng_09, R.drawable.fruit_name_eng_10,
            R.drawable.fruit_name_eng_11, R.drawable.fruit_name_eng_12, R.drawable.fruit_name_eng_13, R.drawable.fruit_name_eng_14, R.drawable.fruit_name_eng_15,
            R.drawable.fruit_name_eng_16, R.drawable.fruit_name_eng_17, R.drawable.fruit_name_eng_18, R.drawable.fruit_name_eng_19, R.drawable.fruit_name_eng_20,
            R.drawable.fruit_name_eng_21, R.drawable.fruit_name_eng_22, R.drawable.fruit_name_eng_23, R.drawable.fruit_name_eng_24, R.drawable.fruit_name_eng_25,
            R.drawable.fruit_name_eng_26, R.drawable.fruit_name_eng_27, R.drawable.fruit_name_eng_28, R.drawable.fruit_name_eng_29, R.drawable.fruit_name_eng_30,
            R.drawable.fruit_name_eng_31, R.drawable.fruit_name_eng_32, R.drawable.fruit_name_eng_33, R.drawable.fruit_name_eng_34, R.drawable.fruit_name_eng_35,
            R.drawable.fruit_name_eng_36, R.drawable.fruit_name_eng_37, R.drawable.fruit_name_eng_38, R.drawable.fruit_name_eng_39, R.drawable.fruit_name_eng_40,
            R.drawable.fruit_name_eng_41, R.drawable.fruit_name_eng_42, R.drawable.fruit_name_eng_43, R.drawable.fruit_name_eng_44, R.drawable.fruit_name_eng_45,
            R.drawable.fruit_name_eng_46, R.drawable.fruit_name_eng_47};
    /**
     * Name sounds for Thai, listed in page order so that entry i matches picture i.
     */
    public static final int[] PLAY_THAI_SOUND = {R.raw.fruit01_apple, R.raw.fruit02_banana, R.raw.fruit03_orange, R.raw.fruit04_cherry, R.raw.fruit05_lime,
            R.raw.fruit06_lemon, R.raw.fruit07_grape, R.raw.fruit08_papaya, R.raw.fruit09_pear, R.raw.fruit10_pineapple,
            R.raw.fruit11_strawberry, R.raw.fruit12_watermelon, R.raw.fruit13_apple, R.raw.fruit14_coconut, R.raw.fruit15_pomelo,
            R.raw.fruit16_melom, R.raw.fruit17_durian, R.raw.fruit18_kiwi, R.raw.fruit19_mango, R.raw.fruit20_passionfruit,
            R.raw.fruit21_sala, R.raw.fruit22_prunes, R.raw.fruit23_longan, R.raw.fruit24_starfruit, R.raw.fruit25_dragonfruit,
            R.raw.fruit26_rambutan, R.raw.fruit27_mangosteen, R.raw.fruit28_custardapple, R.raw.fruit29_pomegranate, R.raw.fruit30_grape,
            R.raw.fruit31_redcurrant, R.raw.fruit32_raspberry, R.raw.fruit33_blackberry, R.raw.fruit34_blueberry, R.raw.fruit35_applebaby,
            R.raw.fruit36_peach, R.raw.fruit37_lychee, R.raw.fruit38_roseapple, R.raw.fruit39_guava, R.raw.fruit40_avocado,
            R.raw.fruit41_gooseberry, R.raw.fruit42_soursop, R.raw.fruit43_sapodilla, R.raw.fruit44_longkong, R.raw.fruit45_jujube,
            R.raw.fruit46_jackfruit, R.raw.fruit47_santol};
    /**
     * English name sounds, in the same page order.
     */
    public static final int[] PLAY_ENG_SOUND = {R.raw.fruit_eng_01, R.raw.fruit_eng_02, R.raw.fruit_eng_03, R.raw.fruit_eng_04, R.raw.fruit_eng_05,
            R.raw.fruit_eng_06, R.raw.fruit_eng_07, R.raw.fruit_eng_08, R.raw.fruit_eng_09, R.raw.fruit_eng_10,
            R.raw.fruit_eng_11, R.raw.fruit_eng_12, R.raw.fruit_eng_13, R.raw.fruit_eng_14, R.raw.fruit_eng_15,
            R.raw.fruit_eng_16, R.raw.fruit_eng_17, R.raw.fruit_eng_18, R.raw.fruit_eng_19, R.raw.fruit_eng_20,
            R.raw.fruit_eng_21, R.raw.fruit_eng_22, R.raw.fruit_eng_23, R.raw.fruit_eng_24, R.raw.fruit_eng_25,
            R.raw.fruit_eng_26, R.raw.fruit_eng_27, R.raw.fruit_eng_28, R.raw.fruit_eng_29, R.raw.fruit_eng_30,
            R.raw.fruit_eng_31, R.raw.fruit_eng_32, R.raw.fruit_eng_33, R.raw.fruit_eng_34, R.raw.fruit_eng_35,
            R.raw.fruit_eng_36, R.raw.fruit_eng_37, R.raw.fruit_eng_38, R.raw.fruit_eng_39, R.raw.fruit_eng_40,
            R.raw.fruit_eng_41, R.raw.fruit_eng_42, R.raw.fruit_eng_43, R.raw.fruit_eng_44, R.raw.fruit_eng_45,
            R.raw.fruit_eng_46, R.raw.fruit_eng_47};
    /**
     * onCreate sets these to one of the two pairs above. They are null until the first onCreate,
     * so a fragment view or playSound used earlier would throw a NullPointerException.
     */
    public static int[] IMAGE_NAME_SOUND, PLAY_NAME_SOUND;

    /**
     * Lets static code load animations and create players. Each onCreate overwrites it, so it
     * refers to the most recently created FruitsActivity.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    /**
     * The player that playSound created last; null before the first sound and after stopIfPlaying.
     */
    private static MediaPlayer mdPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        // true selects the Thai name images and sounds; a missing key gives English.
        boolean checkLang = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(LANGUAGE_NAME, false);
        if (checkLang) {
            IMAGE_NAME_SOUND = IMAGE_THAI_SOUND;
            PLAY_NAME_SOUND = PLAY_THAI_SOUND;
        } else {
            IMAGE_NAME_SOUND = IMAGE_ENG_SOUND;
            PLAY_NAME_SOUND = PLAY_ENG_SOUND;
        }
        // Set before the pager is attached below, because fragment taps and the page callback both
        // read it through playSound.
        context = this;

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        // FragmentStateAdapter hosts the page fragments in this activity's fragment manager and
        // ties them to its lifecycle.
        viewPager.setAdapter(new ImageFragmentPagerAdapter(this));
        // Called for the first page as well, once the pager has laid it out.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // On a swipe, this starts the new page's name and cuts off the old one through
                // playSound.
                playSound(position);
            }
        });
    }

    /**
     * Gives ViewPager2 one page per entry in IMAGE_NAME_SHOW and builds each page from its index
     * alone. FragmentStateAdapter may destroy pages that are off screen and recreate them later.
     */
    public static class ImageFragmentPagerAdapter extends FragmentStateAdapter {

        ImageFragmentPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            return ImageFragment.newInstance(position);
        }

        @Override
        public int getItemCount() {
            return IMAGE_NAME_SHOW.length;
        }
    }

    /**
     * A single fruit page that holds no fields. Its index comes from the arguments bundle, which
     * the framework keeps when it recreates the fragment, and everything else is read from the
     * static arrays.
     */
    public static class ImageFragment extends Fragment {

        /**
         * Puts the index in the arguments rather than in a constructor parameter, so the framework
         * can rebuild the fragment with its no-argument constructor.
         */
        static ImageFragment newInstance(int position) {
            ImageFragment fragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_Page_POSITION, position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the pager adds the returned view itself.
            return inflater.inflate(R.layout.fragment_image, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // getArguments returns a bundle only for fragments made through newInstance.
            int position = getArguments().getInt(ARG_Page_POSITION);

            ImageView imageView_Name = view.findViewById(R.id.imageView_Sound);
            // The name image follows the language chosen in onCreate. For example, position 0 in
            // English shows fruit_name_eng_01 here and fram_fruit_01 as the picture.
            imageView_Name.setBackgroundResource(IMAGE_NAME_SOUND[position]);

            ImageView imageView_Show = view.findViewById(R.id.imageView_Show);
            imageView_Show.setBackgroundResource(IMAGE_NAME_SHOW[position]);
            // A tap bounces the picture and replays the name, even while the page's own sound is
            // still playing; playSound cuts that sound off first.
            imageView_Show.setOnClickListener(v -> {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                // Replaces the interpolator from the bounce resource. BounceInterpolatorShowTest
                // shows this one starts at 0, is above 1.2 a tenth of the way in, and ends near 1.
                animation.setInterpolator(new BounceInterpolator_Show(0.2, 20));
                imageView_Show.startAnimation(animation);
                playSound(position);
            });
        }
    }

    /**
     * Plays the name of the fruit at this position in the chosen language, after releasing any
     * sound still held, so that only one player exists at a time.
     */
    protected static void playSound(int position) {
        stopIfPlaying();
        // MediaPlayer.create returns a player that is already prepared, so start can follow at
        // once. For position 4 in English it loads fruit_eng_05.
        mdPlayer = MediaPlayer.create(context, PLAY_NAME_SOUND[position]);
        mdPlayer.start();
        // When the name finishes, the player frees itself. mdPlayer still refers to it until the
        // next playSound or stopIfPlaying replaces or clears the field.
        mdPlayer.setOnCompletionListener(player -> {
            player.reset();
            player.release();
        });
    }

    /**
     * Releases the shared player if one is held and clears the field, so further calls do nothing
     * until playSound makes a new player. An IllegalStateException from release is printed rather
     * than rethrown, and in that case mdPlayer keeps its value.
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

    @Override
    public void onBackPressed() {
        // Stops the name before closing, because the player lives in a static field and would
        // otherwise keep playing after this screen has gone.
        stopIfPlaying();
        finish();
    }
}
