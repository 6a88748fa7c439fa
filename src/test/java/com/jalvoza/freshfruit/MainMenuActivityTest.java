/*
 * Opens the game menu from the main screen's Games button, then checks its art in each language
 * and where each button leads. openMenu is also how QuizTest reaches every quiz.
 */
package com.jalvoza.freshfruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;

public class MainMenuActivityTest extends ScreenTestBase {

    /**
     * Starts a new main screen on each call, clicks Games, and returns the MainMenuActivity that
     * the click started.
     */
    static MainMenuActivity openMenu() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.main_ImgBtn_Games).performClick();
        return next(main, MainMenuActivity.class);
    }

    @Test
    public void gamesButtonOpensTheMenuWhoseButtonsOpenTheThreeQuizzes() {
        MainMenuActivity menu = openMenu();
        assertEquals(R.drawable.frame_menu_eng, background(menu.findViewById(R.id.linearLayout_Menu)));
        assertEquals(R.drawable.menu_eng1, background(menu.findViewById(R.id.menu_btn1)));
        assertEquals(R.drawable.menu_eng4, background(menu.findViewById(R.id.menu_btn4)));

        menu.findViewById(R.id.menu_btn1).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // the activity that click started.
        assertEquals(GameFruitActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.menu_btn2).performClick();
        assertEquals(GameFruitV2Activity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.menu_btn3).performClick();
        assertEquals(GameFruitV3Activity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // The fourth button closes the menu instead of starting another screen.
        menu.findViewById(R.id.menu_btn4).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void menuInThaiAndBackClosesIt() {
        chooseThai();
        MainMenuActivity menu = openMenu();
        assertEquals(R.drawable.frame_menu_thai, background(menu.findViewById(R.id.linearLayout_Menu)));
        assertEquals(R.drawable.menu_thai1, background(menu.findViewById(R.id.menu_btn1)));
        assertEquals(R.drawable.menu_thai4, background(menu.findViewById(R.id.menu_btn4)));

        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
