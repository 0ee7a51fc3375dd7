/*
 * Challenge mode, which defers its end and win rules and its arrow limit to the Challenge taken
 * from Global.currentChallenge at reset.
 */
package archery.modes;

import archery.challenges.Challenge;
import archery.entities.Target;
import archery.global.Constants;
import archery.global.Global;
import archery.ui.PauseMenu;

public class ModeChallenge extends Mode {

	float targetSpeed = 2f;
	public Challenge activeChallenge;


	public ModeChallenge() {

	}

	public void reset() {
		super.reset();

		mode_id = Constants.MODE_CHALLENGE;
		activeChallenge = Global.currentChallenge;

		text = "15 hand-crafted challenges to check your skills.";
		text_success = "Challenge successfully accomplished!";
		text_failure = "Challenge failed! Better luck next time!";

		if(activeChallenge != null)
			activeChallenge.reset();
	}

	@Override
	public void gameStartPopup(){
		Global.gameManager.pauseMenu.activate(PauseMenu.SHOW_CHALLENGE, mode_id);
	}

	@Override
	public boolean isGameOver() {
		return (activeChallenge != null)?activeChallenge.isGameOver():false;
	}

	@Override
	public boolean isGoalAchieved() {
		boolean result = false;
		// Reaching the goal also unlocks the next challenge, on every call, including the call
		// inside gameOverText.
		if(activeChallenge != null && activeChallenge.isGoalAchieved()){
			activeChallenge.unlockNextChallenge();
			result = true;
		}
		return result;
	}

	@Override
	public int getArrowsLeft() {
		// Uses the challenge's arrow limit instead of total_arrows, so activeChallenge must be
		// non-null here.
		return activeChallenge.limit_arrows - arrows_shot;
	}

	@Override
	public int getArrowsTotal() {
		return activeChallenge.limit_arrows ;
	}

	@Override
	public void setTargetBehaviour(Target target, int arrows_shot) {
		// Speed starts at 1.8, grows 0.1 per arrow and caps at 4: 5 arrows give 2.3, and 22 or
		// more give 4. The target then glides to a random point in targetRect.
		targetSpeed = Math.min(1.8f+(arrows_shot*0.1f), 4f);
		target.moveToTarget((float)(Global.gameManager.targetRect.x1 + Math.random()*(Global.gameManager.targetRect.x2-Global.gameManager.targetRect.x1)), (float)(Global.gameManager.targetRect.y1+Math.random()*(Global.gameManager.targetRect.y2-Global.gameManager.targetRect.y1)), targetSpeed);
	}
}
