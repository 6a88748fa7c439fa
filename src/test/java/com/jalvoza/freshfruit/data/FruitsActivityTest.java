/*
 * Opens the fruit pages from the main screen's fruit button after the splash delay, then reads
 * each page's fragment and the screen's static player. The English test checks the first and last
 * of the 47 pages. The Thai test checks that tapping the picture makes a new player for the
 * fruit's name, and that back finishes the screen and clears that player.
 */
package com.jalvoza.freshfruit.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.jalvoza.freshfruit.MainActivity;
import com.jalvoza.freshfruit.R;
import com.jalvoza.freshfruit.ScreenTestBase;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class FruitsActivityTest extends ScreenTestBase {

    private static FruitsActivity openFruits() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.main_ImgBtn_Fruit).performClick();
        return next(main, FruitsActivity.class);
    }

    /**
     * Pages are fragments tagged "f" plus their position, the form ViewPager2's fragment adapter
     * uses when item ids equal positions. requireView fails if the page has no view yet.
     */
    private static View page(FruitsActivity fruits, int position) {
        return fruits.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    @Test
    public void pagesShowAndPlayEachFruitInEnglish() {
        FruitsActivity fruits = openFruits();
        View first = page(fruits, 0);
        assertEquals(R.drawable.fram_fruit_01, background(first.findViewById(R.id.imageView_Show)));
        assertEquals(R.drawable.fruit_name_eng_01, background(first.findViewById(R.id.imageView_Sound)));
        assertEquals(R.raw.fruit_eng_01, playing(FruitsActivity.class));

        ViewPager2 pager = fruits.findViewById(R.id.viewPager);
        assertEquals(47, pager.getAdapter().getItemCount());
        // The pager jumps without smooth scrolling, and idling runs the looper's queued work, so
        // page 46's fragment exists and its sound has changed before either is read.
        pager.setCurrentItem(46, false);
        idle(0);
        View last = page(fruits, 46);
        assertEquals(R.drawable.fram_fruit_47, background(last.findViewById(R.id.imageView_Show)));
        assertEquals(R.drawable.fruit_name_eng_47, background(last.findViewById(R.id.imageView_Sound)));
        assertEquals(R.raw.fruit_eng_47, playing(FruitsActivity.class));
    }

    @Test
    public void tappingThePictureReplaysTheThaiNameAndBackStopsIt() {
        chooseThai();
        FruitsActivity fruits = openFruits();
        View first = page(fruits, 0);
        assertEquals(R.drawable.fruit_name_01, background(first.findViewById(R.id.imageView_Sound)));
        // The player is kept so it can be compared by reference: the click must replace it, not
        // reuse it.
        Object opening = ReflectionHelpers.getStaticField(FruitsActivity.class, "mdPlayer");

        first.findViewById(R.id.imageView_Show).performClick();
        assertTrue(opening != ReflectionHelpers.getStaticField(FruitsActivity.class, "mdPlayer"));
        assertEquals(R.raw.fruit01_apple, playing(FruitsActivity.class));

        fruits.onBackPressed();
        assertTrue(fruits.isFinishing());
        // After back, the static player field is left null.
        assertNull(ReflectionHelpers.getStaticField(FruitsActivity.class, "mdPlayer"));
    }
}
