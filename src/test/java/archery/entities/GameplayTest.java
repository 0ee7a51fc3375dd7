/*
 * Drives the whole game through Headless the way a player would, then reads the results from
 * Global's statics and the game manager's pause menu. Each test starts the game itself with
 * keepSaves false, because all the state is static. Where persistence matters, a test starts again
 * with keepSaves true and reads back what the previous run wrote. Screens change only when a
 * button is tapped by name, when a bow pull is made with shoot, or when frames are stepped long
 * enough for timed transitions to finish.
 */
package archery.entities;

import static archery.Headless.back;
import static archery.Headless.button;
import static archery.Headless.dragTo;
import static archery.Headless.frames;
import static archery.Headless.shoot;
import static archery.Headless.start;
import static archery.Headless.startToMenu;
import static archery.Headless.tap;
import static archery.Headless.touchDown;
import static archery.Headless.touchUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import archery.global.Constants;
import archery.global.Global;
import archery.ui.PauseMenu;

import org.junit.Test;

/**
 * The game's screens and modes, played as a player plays them: touching buttons where they are
 * drawn, pulling the bow and releasing.
 */
public class GameplayTest {

    // Pull points left of the bow: from BULLSEYE_Y the first shot of a round hits the bull's eye,
    // from GROUND_Y the arrow goes steeply into the ground, from SPINNER_Y it reaches the wheel.
    static final float PULL_X = 100, BULLSEYE_Y = 112, GROUND_Y = 480, SPINNER_Y = 130;

    /**
     * The pause menu also serves as the result screen, so tests read its active flag, background
     * and counters to see how a round ended.
     */
    static PauseMenu pauseMenu() {
        return Global.gameManager.pauseMenu;
    }

    /**
     * Each name doubles as the failure message, so a button that is missing or inactive is
     * reported by name; button returns null in both cases.
     */
    static void assertButtons(String... names) {
        for (String name : names) assertNotNull(name, button(name));
    }

    @Test
    public void splashLeadsToMainMenuWithFourModeButtons() throws Exception {
        start(false);
        // At 60 frames of 1/60 s, one second in, the splash is still up; 660 frames in all must
        // have reached the menu.
        frames(60);
        assertEquals(Constants.ROOM_SPLASH, Global.room);
        frames(600);
        assertEquals(Constants.ROOM_MENU, Global.room);
        assertButtons("normalMode", "endlessMode", "challengeMode", "spinnerMode");
    }

    @Test
    public void menuSettingsToggleSoundAndMusicBackClosesPopupsThenSaves() throws Exception {
        startToMenu(false);
        tap("menu_settings");
        // The save folder starts empty, so one tap on each toggle must leave both sound and music
        // off.
        tap("menu_sound");
        tap("menu_music");
        assertFalse(Global.soundOn);
        assertFalse(Global.musicOn);
        // An open popup such as About makes the mode buttons unclickable; the first BACK closes it
        // along with the settings toggles and makes the mode buttons clickable again.
        tap("menu_about");
        assertFalse(button("normalMode").clickable);
        back();
        assertNull(button("menu_sound"));
        assertTrue(button("normalMode").clickable);
        tap("menu_help");
        assertFalse(button("normalMode").clickable);
        back();
        assertTrue(button("normalMode").clickable);
        back(); // nothing open: saves and exits
        // keepSaves reads the folder the previous run wrote, so toggles that survive here show
        // that the exit path saved them.
        startToMenu(true);
        assertFalse(Global.soundOn);
        assertFalse(Global.musicOn);
    }

    @Test
    public void normalRoundScoresRingsAndEndsAfterTwentyArrows() throws Exception {
        startToMenu(false);
        tap("normalMode");
        assertEquals(Constants.ROOM_GAME, Global.room);
        shoot(PULL_X, BULLSEYE_Y);
        assertEquals(15, Global.score);
        assertEquals(20, Global.currentMode.getArrowsLeft()); // the bull's eye gave the arrow back
        // Nineteen ground shots here and the final one below use up the rest; with the arrow the
        // bull's eye returned, that makes the 21 arrows that arrowsUsed reports.
        for (int i = 0; i < 19; i++) shoot(PULL_X, GROUND_Y);
        assertFalse(pauseMenu().active);
        shoot(PULL_X, GROUND_Y);
        frames(40); // the result menu waits about 60 frames after the last arrow
        assertFalse(pauseMenu().active);
        frames(30);
        assertTrue(pauseMenu().active);
        // The normal-mode background together with one bull's eye and 15 points identifies this as
        // the normal round's result.
        assertSame(Global.images.go_bg_normal, pauseMenu().background);
        assertEquals(15, pauseMenu().yourScore);
        assertEquals(1, pauseMenu().bullsEyes);
        assertEquals(21, pauseMenu().arrowsUsed);
        assertButtons("pauseMenu", "pauseRetry", "shareGame");
        // Restarting with saves kept shows that the round's 15 points were stored as the normal
        // high score.
        startToMenu(true);
        assertEquals(15, Global.highscores[Constants.MODE_NORMAL]);
    }

    @Test
    public void endlessRoundEndsWhenTheThirdArrowMisses() throws Exception {
        startToMenu(false);
        tap("endlessMode");
        // Ground shots are misses; after two misses and 70 frames to settle, the round still runs.
        shoot(PULL_X, GROUND_Y);
        shoot(PULL_X, GROUND_Y);
        frames(70);
        assertFalse(pauseMenu().active);
        assertEquals(2, Global.currentMode.getArrowsMissed());
        // The third miss ends the round.
        shoot(PULL_X, GROUND_Y);
        frames(70);
        assertTrue(pauseMenu().active);
        assertSame(Global.images.go_bg_endless, pauseMenu().background);
        assertEquals(3, pauseMenu().arrowsFirst);
        assertEquals(3, pauseMenu().arrowsSecond);
        assertButtons("pauseMenu", "pauseRetry", "shareGame");
    }

    @Test
    public void challengeSelectorStartsUnlockedChallengesAndWinningUnlocksTheNext() throws Exception {
        startToMenu(false);
        tap("challengeMode");
        assertEquals(Constants.ROOM_CHALLENGESELECTOR, Global.room);
        // Every challenge has a named button, from challenge00 upward, including those scrolled
        // out of view, which button() treats as inactive.
        for (int i = 0; i < Constants.TOTAL_CHALLENGES; i++)
            assertTrue(Global.buttonManager.getIndexByName(String.format("challenge%02d", i)) >= 0);
        ChallengeSelector selector = Global.challengeSelector;
        assertNull(button("challenge14"));
        // Dragging the slider knob to slider_y_min over 20 frames scrolls to the end of the list,
        // which brings challenge14 into view and takes challenge00 out.
        touchDown(selector.slider_x, selector.slider_y);
        dragTo(selector.slider_x, selector.slider_y_min, 20);
        touchUp();
        frames(1);
        assertNotNull(button("challenge14"));
        assertNull(button("challenge00"));
        // Six separate drags from y 590 down to 210 scroll back to the top; x 975 keeps every
        // touch off the buttons so that no challenge starts.
        touchDown(975, 590); // right of the buttons, inside the list
        frames(1);
        for (int i = 0; i < 6; i++) {
            dragTo(975, 210, 10);
            touchUp();
            frames(1);
            touchDown(975, 590);
            frames(1);
        }
        touchUp();
        frames(1);
        assertNotNull(button("challenge00"));
        tap("challenge01"); // locked
        // A locked challenge leaves the room unchanged.
        assertEquals(Constants.ROOM_CHALLENGESELECTOR, Global.room);
        tap("challenge00");
        assertEquals(Constants.ROOM_GAME, Global.room);
        // A challenge opens with its text shown in the pause menu, which closes on its own within
        // 200 frames.
        assertEquals(PauseMenu.SHOW_CHALLENGE, pauseMenu().pauseMenuState);
        assertEquals(Global.challenges[0].text, Global.currentChallenge.text);
        frames(200); // the challenge text closes by itself
        assertFalse(pauseMenu().active);

        // Twelve misses fail challenge 0, so only menu and retry are offered and challenge 1 stays
        // locked.
        for (int i = 0; i < 12; i++) shoot(PULL_X, GROUND_Y);
        frames(70);
        assertSame(Global.images.go_bg_challenge_failed, pauseMenu().background);
        assertButtons("pauseMenu", "pauseRetry");
        assertNull(button("pauseNext"));
        assertEquals(0, Global.challenges[1].unlocked);

        // Retry restarts the challenge and its text; forcing the score above 100 before the
        // twelfth arrow turns the same run into a win, which adds pauseNext and, as the restart
        // shows, saves challenge 1 as unlocked.
        tap("pauseRetry");
        frames(200);
        for (int i = 0; i < 11; i++) shoot(PULL_X, GROUND_Y);
        Global.score = 101; // as earlier hits would have scored: ring hits are played in the normal round
        shoot(PULL_X, GROUND_Y);
        frames(70);
        assertSame(Global.images.go_bg_challenge_complete, pauseMenu().background);
        assertButtons("pauseMenu", "pauseRetry", "pauseNext");
        startToMenu(true);
        assertEquals(1, Global.challenges[1].unlocked);
    }

    @Test
    public void spinnerCostsFiveHundredSectionsPayAndTimeEndsTheRound() throws Exception {
        startToMenu(false);
        // The 500 fee comes off the cash as soon as startSpinnerMode is tapped.
        int cash = Global.spinnerCash;
        tap("spinnerMode");
        assertTrue(pauseMenu().active);
        tap("startSpinnerMode");
        assertFalse(pauseMenu().active);
        assertEquals(cash - 500, Global.spinnerCash);

        Spinner spinner = (Spinner) Global.spinnerTarget;
        cash = Global.spinnerCash;
        // A hit starts the blink, and the test reads the hit section's value as
        // moneyEarned[blinking].
        shoot(PULL_X, SPINNER_Y);
        assertTrue(spinner.blinkTimer > 0);
        int value = spinner.moneyEarned[spinner.blinking];
        // Values under 1000 go to both score and cash; larger ones change arrows_shot instead, to
        // 1 - (value - 2000). A value of 2001 makes it 0 and one of 1999 makes it 2.
        if (value < 1000) {
            assertEquals(value, Global.score);
            assertEquals(cash + value, Global.spinnerCash);
        } else {
            assertEquals(1 - (value - 2000), Global.currentMode.arrows_shot);
        }

        // 1900 frames is about 31.7 s, past the round's 30 s, so the spinner game-over screen
        // shows with menu and share.
        frames(1900);
        assertTrue(pauseMenu().active);
        assertSame(Global.images.pause_spin_game_over, pauseMenu().background);
        assertButtons("pauseMenu", "shareGame");

        tap("pauseMenu");
        // At 499, one short of the fee, starting leaves the menu up and the cash untouched.
        Global.spinnerCash = 499;
        tap("spinnerMode");
        tap("startSpinnerMode");
        assertTrue(pauseMenu().active);
        assertEquals(499, Global.spinnerCash);
    }

    @Test
    public void pauseResumesRetriesAndLeavesForTheMenu() throws Exception {
        startToMenu(false);
        tap("normalMode");
        shoot(PULL_X, GROUND_Y);
        // While paused the mode's clock must not move: 120 frames later timeElapsed is exactly the
        // same.
        tap("gamePause");
        assertTrue(pauseMenu().active);
        assertButtons("pauseMenu", "pauseRetry", "pauseResume");
        float clock = Global.currentMode.timeElapsed();
        frames(120);
        assertEquals(clock, Global.currentMode.timeElapsed(), 0);
        tap("pauseResume");
        assertFalse(pauseMenu().active);
        assertEquals(1, Global.currentMode.arrows_shot);
        // BACK during play opens the pause menu just as the pause button does; retry then resets
        // arrows_shot, and pause followed by menu returns to the main menu.
        back();
        assertTrue(pauseMenu().active);
        tap("pauseRetry");
        assertFalse(pauseMenu().active);
        assertEquals(0, Global.currentMode.arrows_shot);
        tap("gamePause");
        tap("pauseMenu");
        assertEquals(Constants.ROOM_MENU, Global.room);
    }

    @Test
    public void savedDataComesBackAtTheNextStart() throws Exception {
        startToMenu(false);
        Global.challenges[3].unlocked = 1;
        Global.soundOn = false;
        Global.musicOn = true;
        Global.spinnerCash = 1234;
        Global.ratingTimer = 2;
        Global.showRateUs = true;
        Global.highscores[Constants.MODE_NORMAL] = 150;
        Global.highscores[Constants.MODE_ENDLESS] = 75;
        // saveData is called directly, and then each value is changed in memory, so only the
        // reload can bring the saved values back.
        FileManager.saveData();
        Global.soundOn = true;
        Global.musicOn = false;
        Global.spinnerCash = 0;
        Global.ratingTimer = 9;
        Global.highscores = new int[4];

        startToMenu(true);
        assertEquals(1, Global.challenges[3].unlocked);
        // Challenge 2 stays locked although 3 was unlocked, so each challenge's flag comes back on
        // its own.
        assertEquals(0, Global.challenges[2].unlocked);
        assertFalse(Global.soundOn);
        assertTrue(Global.musicOn);
        assertEquals(1234, Global.spinnerCash);
        assertEquals(2, Global.ratingTimer);
        assertEquals(150, Global.highscores[Constants.MODE_NORMAL]);
        assertEquals(75, Global.highscores[Constants.MODE_ENDLESS]);
    }
}
