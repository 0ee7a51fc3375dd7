/*
 * Checks the game's rule methods directly on the live objects, setting Global statics and mode
 * fields by hand instead of playing. All tests share one headless start. Tests that count arrows,
 * time or score first reset the mode they use, either directly or through the challenge helper.
 */
package archery.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import archery.Headless;
import archery.challenges.Challenge;
import archery.global.Constants;
import archery.global.Global;
import archery.modes.Mode;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the game rests on, judged on the game's own objects. */
public class RulesTest {

    /**
     * Runs once for the class, so every test sees the game state the others left and must set what
     * it relies on.
     */
    @BeforeClass
    public static void startGame() throws Exception {
        Headless.startToMenu(false);
    }

    @Test
    public void ringRegionsByDistanceFromTheTargetCentre() {
        Target target = Global.normalTarget;
        // The offsets straddle each ring edge along the vertical through the centre: region 0
        // below 10, 1 below 20, 2 below 44, 3 below 73, 4 below 85, 5 below 87, and -1 from 87 on;
        // the negative offsets show that only the distance counts.
        float[] offsets = {0, 9.9f, -10, 19.9f, 20, -43.9f, 44, 72.9f, -73, 84.9f, 85, -86.9f, 87, -120};
        int[] regions = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, -1, -1};
        for (int i = 0; i < offsets.length; i++)
            assertEquals("offset " + offsets[i], regions[i], target.targetRegionHit(target.x, target.y + offsets[i]));
    }

    static int sectionAt(Spinner spinner, double degrees) {
        // The hit point is 100 units from the wheel's centre, at an angle measured from the +x
        // axis through cos and sin.
        double r = Math.toRadians(degrees);
        return spinner.targetRegionHit(spinner.x + (float) (100 * Math.cos(r)), spinner.y + (float) (100 * Math.sin(r)));
    }

    @Test
    public void spinnerSectionsTurnWithTheWheelAndPayCashOrArrows() {
        Spinner spinner = (Spinner) Global.spinnerTarget;
        spinner.rotation = 0;
        // At rotation 0, section 0 covers about ±12 degrees, section 1 follows above it and
        // section 14 below it, so the 15 sections are about 24 degrees wide and 190 degrees falls
        // in section 8.
        assertEquals(0, sectionAt(spinner, 0));
        assertEquals(0, sectionAt(spinner, 11));
        assertEquals(1, sectionAt(spinner, 13));
        assertEquals(0, sectionAt(spinner, -11));
        assertEquals(14, sectionAt(spinner, -13));
        assertEquals(8, sectionAt(spinner, 190));
        // The sections turn with the wheel: 190 + 90 = 280 degrees, which is -80, now holds
        // section 8.
        spinner.rotation = 90;
        assertEquals(0, sectionAt(spinner, 90));
        assertEquals(8, sectionAt(spinner, -80));

        // incrementScore works on the current mode, so the spinner mode is made current and reset.
        Global.currentMode = Global.gameModes[Constants.MODE_SPINNER];
        Global.currentMode.reset();
        Global.score = 30;
        Global.spinnerCash = 1000;
        spinner.incrementScore(3); // -100, capped at the score
        // The cash loses only what the score actually lost, 30 rather than 100, which takes it
        // from 1000 to 970.
        assertEquals(0, Global.score);
        assertEquals(970, Global.spinnerCash);
        spinner.incrementScore(8); // +200
        assertEquals(200, Global.score);
        assertEquals(1170, Global.spinnerCash);
        Global.currentMode.arrows_shot = 5;
        spinner.incrementScore(14); // two arrows back
        assertEquals(3, Global.currentMode.arrows_shot);
        spinner.incrementScore(2); // two arrows lost
        assertEquals(5, Global.currentMode.arrows_shot);
        // Arrow sections leave the score alone.
        assertEquals(200, Global.score);
    }

    static Challenge challenge(int id) {
        // Resets the challenge mode before the tests set counters on the challenge's mode.
        Global.currentChallenge = Global.challenges[id];
        Global.gameModes[Constants.MODE_CHALLENGE].reset();
        return Global.currentChallenge;
    }

    @Test
    public void challengeRulesEndAndJudgeAtTheirBounds() {
        Challenge c = challenge(0); // more than 100 in 12 arrows
        // Each bound is tested on both sides: 11 arrows play on and 12 end; a score of 100 fails
        // and 101 wins.
        c.mode.arrows_shot = 11;
        assertFalse(c.isGameOver());
        c.mode.arrows_shot = 12;
        assertTrue(c.isGameOver());
        Global.score = 100;
        assertFalse(c.isGoalAchieved());
        Global.score = 101;
        assertTrue(c.isGoalAchieved());

        c = challenge(1); // between 80 and 90 within 30 seconds
        // Both ends of the range, 80 and 90, count as wins.
        int[] scores = {79, 80, 90, 91};
        boolean[] wins = {false, true, true, false};
        for (int i = 0; i < scores.length; i++) {
            Global.score = scores[i];
            assertEquals("score " + scores[i], wins[i], c.isGoalAchieved());
        }
        // The argument counts 1/60 s steps: 29 s keeps the challenge going and one more second
        // reaches 30 s and ends it.
        c.mode.incrementTime(29 * 60);
        assertFalse(c.isGameOver());
        c.mode.incrementTime(60);
        assertTrue(c.isGameOver());

        c = challenge(4); // exactly 138
        Global.score = 137;
        assertFalse(c.isGoalAchieved());
        Global.score = 138;
        assertTrue(c.isGoalAchieved());

        c = challenge(13); // three bull's eyes in a row in 3 arrows
        // With 3 arrows shot, 2 bull's eyes fail and 3 pass.
        c.mode.arrows_shot = 3;
        c.mode.bulls_eyes = 2;
        assertFalse(c.isGoalAchieved());
        c.mode.bulls_eyes = 3;
        assertTrue(c.isGoalAchieved());
    }

    @Test
    public void scoreChallengesNeedMoreThanTheirScore() {
        int[] ids = {2, 5, 9};
        int[] scores = {127, 100, 225};
        for (int i = 0; i < ids.length; i++) {
            Challenge c = challenge(ids[i]);
            // bulls_eyes is set to 1 so that the score is what each check turns on; every goal
            // lies strictly above the listed score.
            c.mode.bulls_eyes = 1;
            Global.score = scores[i];
            assertFalse("challenge " + ids[i], c.isGoalAchieved());
            Global.score = scores[i] + 1;
            assertTrue("challenge " + ids[i], c.isGoalAchieved());
        }
    }

    /** Plays challenge 12 through the game's shot endings: B bull's eye, O another ring. */
    static boolean playChallenge12(String shots) {
        // Unlocked first, since a locked challenge does not start; the 200 frames let the
        // challenge text close.
        Global.challenges[12].unlocked = 1;
        Global.challengeSelector.gotoGame(12);
        Headless.frames(200);
        for (char shot : shots.toCharArray()) {
            Target target = Global.gameManager.target;
            // Each shot places the active arrow at the centre or 30 units above it, which is ring
            // 2, and runs the hit handling without a flight.
            Global.activeArrow.setPosition(target.x, target.y + (shot == 'B' ? 0 : 30));
            Global.gameManager.arrowHitTarget();
        }
        assertTrue(Global.gameManager.gameOverFlag);
        return Global.gameManager.goalAchieved;
    }

    @Test
    public void challenge12NeedsAlternatingBullsEyes() {
        // Alternating B and O wins; six rings without a bull's eye lose, and so does a run with
        // two bull's eyes in a row.
        assertTrue(playChallenge12("BOBOBO"));
        assertFalse(playChallenge12("OOOOOO"));
        assertFalse(playChallenge12("BBOBOO"));
    }

    @Test
    public void aSlidingTargetStepsItsSpeedOncePerGameSpeed() {
        Target target = Global.normalTarget;
        float gameSpeed = Global.gameSpeed;
        // At gameSpeed 2 one applySpeed moves the target 2 × 5 = 10 units, from 500 to 510; the
        // old speed is restored before the assert so that the other tests are not affected.
        Global.gameSpeed = 2; // a 30 fps frame
        target.setPosition(500, 400);
        target.moveToTarget(600, 400, 5);
        target.applySpeed();
        Global.gameSpeed = gameSpeed;
        assertEquals(510, target.x, 0.01);
    }

    @Test
    public void aReusedButtonSlotTakesTouchesAgain() {
        // A fresh manager keeps the shared one untouched; a slot left unclickable must, once
        // clearAll frees it and addButton returns the same index, register a click at its position
        // again.
        ButtonManager buttons = new ButtonManager();
        int slot = buttons.addButton("locked", Global.images.go_but_menu, 300, 300);
        buttons.setClickable(slot, false);
        buttons.clearAll();
        assertEquals(slot, buttons.addButton("normalMode", Global.images.butMenu[0], Global.images.butMenu_pressed[0], 300, 300));
        assertTrue(buttons.list[slot].checkClicked(300, 300));
    }

    @Test
    public void modesCountArrowsToTheirLimits() {
        // Normal mode has 20 arrows: 19 shots leave 1 and play on, the 20th ends the round, and a
        // 21st keeps arrowsLeft at 0 rather than going below it.
        Mode normal = Global.gameModes[Constants.MODE_NORMAL];
        normal.reset();
        for (int i = 0; i < 19; i++) normal.incrementArrowsShot();
        assertFalse(normal.isGameOver());
        assertEquals(1, normal.getArrowsLeft());
        normal.incrementArrowsShot();
        assertTrue(normal.isGameOver());
        normal.incrementArrowsShot();
        assertEquals(0, normal.getArrowsLeft());

        // Spinner mode ends at 10 arrows or, after a reset, at 30 × 60 steps of time.
        Mode spinner = Global.gameModes[Constants.MODE_SPINNER];
        spinner.reset();
        spinner.arrows_shot = 9;
        assertFalse(spinner.isGameOver());
        spinner.arrows_shot = 10;
        assertTrue(spinner.isGameOver());
        spinner.reset();
        spinner.incrementTime(30 * 60);
        assertTrue(spinner.isGameOver());
    }
}
