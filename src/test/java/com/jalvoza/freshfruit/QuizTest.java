/*
 * Plays each of the three quizzes under a parameterized Robolectric runner, one run per row of
 * quizzes(). Each run reaches its quiz from the main screen through the game menu. It then reads
 * the quiz's static fields by reflection to check scoring, page moves, the popup after a right
 * answer, the winner screen and sound. The rows fix the answers, sounds and images each quiz must
 * use, so a change to a quiz's page order or fruit set has to be matched here.
 */
package com.jalvoza.freshfruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The three picture quizzes, each opened from its game menu button. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class QuizTest extends ScreenTestBase {

    /**
     * Picture slot ids in order: picture n is SLOTS[n - 1], and a quiz with fewer pictures uses
     * only the first ones.
     */
    private static final int[] SLOTS = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4,
            R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8};

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> quizzes() {
        // Each row follows the constructor's order: quiz class, menu button, pictures per page,
        // right pictures for pages 0 to 9, right pictures on the last two pages, first and second
        // English name sounds, first Thai name sound and image, and the first popup picture.
        return Arrays.asList(
                new Object[]{GameFruitActivity.class, R.id.menu_btn1, 4, new int[]{1, 2, 3, 2, 3, 4, 2, 3, 1, 1}, new int[]{4, 2},
                        R.raw.fruit_eng_01, R.raw.fruit_eng_02, R.raw.fruit01_apple, R.drawable.fruit_name_01, R.drawable.fram_fruit_01},
                new Object[]{GameFruitV2Activity.class, R.id.menu_btn2, 6, new int[]{3, 4, 5, 3, 1, 6, 5, 2, 1, 2}, new int[]{5, 6},
                        R.raw.fruit_eng_05, R.raw.fruit_eng_04, R.raw.fruit05_lime, R.drawable.fruit_name_05, R.drawable.fram_fruit_05},
                new Object[]{GameFruitV3Activity.class, R.id.menu_btn3, 8, new int[]{6, 2, 7, 4, 3, 8, 5, 4, 7, 2}, new int[]{8, 5},
                        R.raw.fruit_eng_06, R.raw.fruit_eng_30, R.raw.fruit06_lemon, R.drawable.fruit_name_06, R.drawable.fram_fruit_06});
    }

    private final Class<? extends FragmentActivity> quiz;
    private final int menuButton;
    private final int pictures;
    /** The right picture, 1 to pictures, on pages 0 to 9. */
    private final int[] right;
    /** The right picture on the last two pages. */
    private final int[] lastTwo;
    /**
     * Sounds expected when the quiz opens on page 0 and after the first right answer moves it to
     * page 1.
     */
    private final int firstName;
    private final int secondName;
    /**
     * Thai sound and name image expected on page 0 once Thai is chosen.
     */
    private final int firstThaiName;
    private final int firstThaiNameImage;
    /**
     * Picture expected in the popup after the first right answer.
     */
    private final int firstFrame;

    public QuizTest(Class<? extends FragmentActivity> quiz, int menuButton, int pictures, int[] right, int[] lastTwo, int firstName,
                    int secondName, int firstThaiName, int firstThaiNameImage, int firstFrame) {
        this.quiz = quiz;
        this.menuButton = menuButton;
        this.pictures = pictures;
        this.right = right;
        this.lastTwo = lastTwo;
        this.firstName = firstName;
        this.secondName = secondName;
        this.firstThaiName = firstThaiName;
        this.firstThaiNameImage = firstThaiNameImage;
        this.firstFrame = firstFrame;
    }

    private FragmentActivity openQuiz() {
        MainMenuActivity menu = MainMenuActivityTest.openMenu();
        menu.findViewById(menuButton).performClick();
        FragmentActivity game = next(menu, quiz);
        // Runs half a second of posted work so that page 0 and its opening name are in place
        // before the test checks them.
        idle(500);
        return game;
    }

    private <T> T field(String name) {
        // Each quiz keeps its state in static fields, so they are read from the class rather than
        // from the activity instance.
        return ReflectionHelpers.getStaticField(quiz, name);
    }

    private int page() {
        return this.<ViewPager2>field("viewPager").getCurrentItem();
    }

    private View slot(FragmentActivity game, int picture) {
        // Runs pending work first, so a page that the previous tap switched to already has its
        // fragment.
        idle(0);
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which is the position
        // by default, so this finds the current page.
        Fragment page = game.getSupportFragmentManager().findFragmentByTag("f" + page());
        return page.requireView().findViewById(SLOTS[picture - 1]);
    }

    private int wrong(int page) {
        // Picks a picture other than the right one by stepping one up and wrapping. With 4
        // pictures, a right answer of 4 gives 4 % 4 + 1 = 1, and a right answer of 2 gives 3.
        return right[page] % pictures + 1;
    }

    @Test
    public void roundOfTenPagesScoresAndOpensTheWinnerScreen() {
        FragmentActivity game = openQuiz();
        assertEquals(firstName, playing(quiz));

        // A right tap scores a win, updates the label, moves to the next page and shows the fruit
        // in a popup.
        slot(game, right[0]).performClick();
        assertEquals(1, (int) field("SCORE_WIN"));
        assertEquals("Win: 1", this.<TextView>field("textView_Win").getText().toString());
        assertEquals(1, page());
        FragmentManager fragments = game.getSupportFragmentManager();
        fragments.executePendingTransactions();
        Fragment popup = fragments.findFragmentByTag("DialogFragment");
        assertEquals(firstFrame, background(popup.requireView().findViewById(R.id.imageView_Show)));
        // The popup is gone by 1.5 s, and the next page's name has started 300 ms later.
        idle(1500);
        assertNull(fragments.findFragmentByTag("DialogFragment"));
        idle(300);
        assertEquals(secondName, playing(quiz));

        // Two wrong taps on page 1 count as a single loss and leave the page where it is.
        slot(game, wrong(1)).performClick();
        slot(game, wrong(1)).performClick();
        assertEquals(1, (int) field("SCORE_LOSE"));
        assertEquals(1, page());
        // A right tap after wrong ones still moves on but adds no win, so SCORE_WIN stays at 1.
        slot(game, right[1]).performClick();
        assertEquals(1, (int) field("SCORE_WIN"));
        assertEquals(2, page());

        // Eight more right answers, each given 1.8 s for its popup and name, complete the ten
        // pages and open the winner screen.
        for (int p = 2; p < 10; p++) {
            slot(game, right[p]).performClick();
            idle(1800);
        }
        WinnerActivity winner = next(game, WinnerActivity.class);
        // Page 1 was answered wrong first, so nine wins were scored. The total is saved under
        // "Winner", the live score is reset, and nine wins show game_star2.
        assertEquals(9, game.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("Winner", 0));
        assertEquals(0, (int) field("SCORE_WIN"));
        assertEquals(R.drawable.game_star2, background(winner.findViewById(R.id.iView_game_winner)));

        // Home closes both the winner screen and the quiz behind it.
        winner.findViewById(R.id.iButton_Game_Home).performClick();
        assertTrue(winner.isFinishing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void lastPageIsAskedBeforeThePagesWrap() {
        FragmentActivity game = openQuiz();
        ViewPager2 pager = field("viewPager");
        int last = pager.getAdapter().getItemCount() - 1;
        // Jumps without animation to the second-to-last page, so two answers reach the end.
        pager.setCurrentItem(last - 1, false);
        slot(game, lastTwo[0]).performClick();
        assertEquals(last, page());
        idle(1800);
        slot(game, lastTwo[1]).performClick();
        // A right answer on the last page wraps back to page 0 instead of ending the quiz.
        assertEquals(0, page());
    }

    @Test
    public void soundReplaysTheNameReopenRestartsAndMenuCloses() {
        FragmentActivity game = openQuiz();
        Object opening = field("mdPlayer");
        this.<View>field("imageButton_Sound").performClick();
        // The sound button replaces the player with a new one that plays the current page's name.
        assertNotSame(opening, field("mdPlayer"));
        assertEquals(firstName, playing(quiz));

        slot(game, wrong(0)).performClick();
        assertEquals(1, (int) field("SCORE_LOSE"));
        // Reopen finishes this quiz and starts a new one with the scores and the page reset.
        this.<View>field("imageButton_reopen").performClick();
        assertTrue(game.isFinishing());
        FragmentActivity again = next(game, quiz);
        assertEquals(0, (int) field("SCORE_LOSE"));
        assertEquals(0, page());
        // The new round scores its first page, though the last one ended on a wrong tap.
        slot(again, right[0]).performClick();
        assertEquals(1, (int) field("SCORE_WIN"));

        this.<View>field("imageButton_Menu").performClick();
        assertTrue(again.isFinishing());
        // Menu closes the quiz and clears the shared player.
        assertNull(field("mdPlayer"));
    }

    @Test
    public void thaiNamesAndWinnerNextReplaysTheName() {
        chooseThai();
        FragmentActivity game = openQuiz();
        assertEquals(firstThaiName, playing(quiz));
        assertEquals(firstThaiNameImage, background(
                game.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.imageView_Sound)));

        // The winner button opens the winner screen directly, without playing a round.
        this.<View>field("imageButton_Winner").performClick();
        WinnerActivity winner = next(game, WinnerActivity.class);
        assertEquals(R.drawable.game_nextt, background(winner.findViewById(R.id.iButton_Game_Next)));
        Object before = field("mdPlayer");
        winner.findViewById(R.id.iButton_Game_Next).performClick();
        assertTrue(winner.isFinishing());
        // Next closes the winner screen but replays the name only after a delay: right away the
        // player is still the old one, and after 500 ms it is a new one.
        assertEquals(before, field("mdPlayer"));
        idle(500);
        assertNotSame(before, field("mdPlayer"));
        assertEquals(firstThaiName, playing(quiz));
    }
}
