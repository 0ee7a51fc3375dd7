/*
 * Endless mode: play continues until three arrows miss, and the score becomes the high score if it
 * beats the stored one.
 */
package archery.modes;

import archery.entities.Target;
import archery.global.Constants;
import archery.global.Global;

public class ModeEndless extends Mode {

    float targetSpeed = 2f;

    public ModeEndless() {

    }

    public void reset() {
        super.reset();

        mode_id = Constants.MODE_ENDLESS;

        text = "You are allowed to shoot as long as you miss 3 arrows.";
        text_success = "Three arrows have missed the target. Round ended. Your score is: ";
        text_failure = "Three arrows have missed the target. Your score is: ";

        max_arrows_to_miss = 3;
    }

    @Override
    public boolean isGameOver() {
        boolean result = false;
        // Game over and goal achieved share this test, so ending a round always counts as success;
        // both calls record the high score.
        if(arrows_missed >= max_arrows_to_miss) {
            registerHighscore();
            result = true;
        }
          return result;
    }

    @Override
    public boolean isGoalAchieved() {
        boolean result = false;
        if(arrows_missed >= max_arrows_to_miss) {
            registerHighscore();
            result = true;
        }
        return result;
    }

    @Override
    public int getArrowsLeft() {
        // Stays 100 while total_arrows keeps the INFINITE value from the base reset.
        return 100; //arrows are not limited in this mode
    }

    @Override
    public int getArrowsTotal() {
        return 100; //arrows are not limited in this mode
    }

    @Override
    public int getArrowMissesRemaining() {
        // Returns the limit of 3, not a count that shrinks with misses.
        return max_arrows_to_miss;
    }

    @Override
    public String gameOverText() {
        // Appends the current score, so a score of 40 gives the success text ending in 40.
        return (isGoalAchieved()) ? text_success+Global.score : text_failure+Global.score;
    }

    @Override
    public void setTargetBehaviour(Target target, int arrows_shot) {
        // Same speed rule as challenge mode: 1.8 plus 0.1 per arrow shot, capped at 4.
        targetSpeed = Math.min(1.8f+(arrows_shot*0.1f), 4f);
        target.moveToTarget((float)(Global.gameManager.targetRect.x1 + Math.random()*(Global.gameManager.targetRect.x2-Global.gameManager.targetRect.x1)), (float)(Global.gameManager.targetRect.y1+Math.random()*(Global.gameManager.targetRect.y2-Global.gameManager.targetRect.y1)), targetSpeed);
    }
}
