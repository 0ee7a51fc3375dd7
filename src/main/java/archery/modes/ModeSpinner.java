package archery.modes;

import archery.entities.Target;
import archery.global.Constants;
import archery.global.Global;
import archery.ui.PauseMenu;
import archery.utilities.TimeFetcher;

public class ModeSpinner extends Mode {

    boolean gameRunning;
    /**
     * Round time in seconds; timeElapsed here returns the time remaining.
     */
    int timeLimit = 30;

    public ModeSpinner() {
        gameRunning = true;
    }

    public void reset() {
        super.reset();
        gameRunning = true;

        mode_id = Constants.MODE_SPINNER;

        text = "";
        text_success = "";
        text_failure = "";

        total_arrows = 10;
    }

    @Override
    public Target getTarget() {
        return Global.spinnerTarget;
    }

    @Override
    public boolean isGameOver() {

        boolean isOver = true;


        //game over whenever arrows left become 0 or seconds become zero
        if (getArrowsLeft() > 0 && timeElapsed() > 0)
            isOver = false;

        if (isOver && gameRunning)
            gameOverEvent();

        return isOver;
    }

    @Override
    public int timeElapsed() {
        return timeLimit - (int) (elapsedTime / 60f);
    }

    public void gameOverEvent() {
        gameRunning = false;
        // Below the cost of a spin, the free-cash claim time is stamped with the current time.
        if (Global.spinnerCash < Constants.CASH_PER_SPIN) {
            Global.spinnerLastClaimedFreeCashAt = new TimeFetcher().getTimeSingleInt();
        }
    }

    @Override
    public void addFreeCash() {

        // Claiming stamps the time, adds the cost of a spin and hides the claim button.
        Global.spinnerLastClaimedFreeCashAt = new TimeFetcher().getTimeSingleInt();
        Global.spinnerCash += Constants.CASH_PER_SPIN;
        Global.buttonManager.deactivateButton("claimSpinnerCash");
    }

    @Override
    public boolean isGoalAchieved() {

        return false;
    }

    @Override
    public void gameStartPopup() {
        Global.gameManager.pauseMenu.activate(PauseMenu.SHOW_CHALLENGE, mode_id);
    }


}
