/*
 * Checks the winner screen reached from the first quiz. The test sets a static win count on the
 * quiz, clicks its static winner button, then builds the screen from the intent that click
 * started. Star, title, sound and home button are compared as resource ids, in English and after
 * choosing Thai. The Thai test also checks that back closes both screens.
 */
package com.jalvoza.freshfruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The winner screen, as the first quiz's winner button opens it. */
public class WinnerActivityTest extends ScreenTestBase {

    private static GameFruitActivity openQuiz() {
        MainMenuActivity menu = MainMenuActivityTest.openMenu();
        menu.findViewById(R.id.menu_btn1).performClick();
        return next(menu, GameFruitActivity.class);
    }

    /**
     * One quiz can yield several winner screens because each click starts one intent and next
     * consumes it at once, so each call must follow its own click.
     */
    private static WinnerActivity winnerAfter(GameFruitActivity game, int wins) {
        GameFruitActivity.SCORE_WIN = wins;
        GameFruitActivity.imageButton_Winner.performClick();
        return next(game, WinnerActivity.class);
    }

    private static void assertShows(WinnerActivity winner, int star, int title, int sound) {
        assertEquals(star, background(winner.findViewById(R.id.iView_game_winner)));
        assertEquals(title, background(winner.findViewById(R.id.iView_game_title)));
        // The player checked here is the winner's instance field, not the static one that
        // playing() reads.
        assertEquals(sound, source(ReflectionHelpers.getField(winner, "mdPlayer")));
    }

    @Test
    public void eachScoreBandHasItsStarTitleAndSoundWhileTheAdOnlyLogs() {
        GameFruitActivity game = openQuiz();
        assertShows(winnerAfter(game, 4), R.drawable.game_star3, R.drawable.game_title2, R.raw.game_e_good);
        assertShows(winnerAfter(game, 5), R.drawable.game_star2, R.drawable.game_title2, R.raw.game_e_verygood);
        WinnerActivity best = winnerAfter(game, 10);
        assertShows(best, R.drawable.game_star1, R.drawable.game_title1, R.raw.game_e_excellent);
        assertEquals(R.drawable.game_homee, background(best.findViewById(R.id.iButton_Game_Home)));

        assertTrue(ShadowLog.getLogsForTag(ContentValues.TAG).stream()
                .anyMatch(log -> log.msg.startsWith("No ad network")));
    }

    @Test
    public void thaiBandsAndBackClosesTheWinnerAndTheQuiz() {
        // The language is saved before any screen is opened.
        chooseThai();
        GameFruitActivity game = openQuiz();
        // With Thai chosen, 9 wins gets the same star and title as 5 wins did in English, but
        // plays a different sound.
        assertShows(winnerAfter(game, 9), R.drawable.game_star2, R.drawable.game_title2, R.raw.game_good);
        WinnerActivity best = winnerAfter(game, 10);
        assertShows(best, R.drawable.game_star1, R.drawable.game_title1, R.raw.game_varygood);
        assertEquals(R.drawable.game_homet, background(best.findViewById(R.id.iButton_Game_Home)));

        // Going back from the winner must finish the quiz beneath it as well.
        best.onBackPressed();
        assertTrue(best.isFinishing());
        assertTrue(game.isFinishing());
    }
}
