/*
 * Normal mode: a round of Constants.TOTAL_SHOOTS arrows in which the target gets harder in stages
 * as arrows_shot rises. setTargetBehaviour picks the stage on each call. last_shot_addressed
 * limits one-off repositioning to once per new arrow.
 */
package archery.modes;

import archery.entities.Target;
import archery.global.Constants;
import archery.global.Global;

public class ModeNormal extends Mode {

	float targetTogetherTime;
	float targetSpeed;
	/**
	 * Arrow count at which the target was last repositioned, so repeated calls for the same arrow
	 * do not move it again.
	 */
	int last_shot_addressed;

	public ModeNormal() {

	}

	public void reset() {
		super.reset();

		mode_id = Constants.MODE_NORMAL;

		text = "Prove your skills by scoring as high as possible in 20 arrows.";
		text_success = "You have spent all 20 arrows. Round ended. Your score is: ";
		text_failure = "You have spent all 20 arrows. Round ended. Your score is: ";

		total_arrows = Constants.TOTAL_SHOOTS;
		targetSpeed = 2f;

		last_shot_addressed = 0;
	}

	@Override
	public boolean isGameOver() {
		boolean result = false;
		// This and isGoalAchieved both end the round once all arrows are shot, and both record the
		// high score.
		if(arrows_shot >= total_arrows) {
			registerHighscore();
			result = true;
		}
		return result;
	}

	@Override
	public boolean isGoalAchieved() {
		boolean result = false;
		if(arrows_shot >= total_arrows) {
			registerHighscore();
			result = true;
		}
		return result;
	}

	@Override
	public String gameOverText() {
		return (isGoalAchieved()) ? text_success+Global.score : text_failure+Global.score;
	}

	@Override
	public void setTargetBehaviour(Target target, int arrows_shot) {
		if(arrows_shot>=1){
			Global.deadArrows.alpha = 0;
			// Arrows 1 to 8: the target jumps to a random point once per new arrow, or again when
			// bulls_eyes_pending is set.
			if(arrows_shot <= 8){
				if(last_shot_addressed < arrows_shot || bulls_eyes_pending){
					target.setPosition((float)(Global.gameManager.targetRect.x1 + Math.random()*(Global.gameManager.targetRect.x2-Global.gameManager.targetRect.x1)), (float)(Global.gameManager.targetRect.y1+Math.random()*(Global.gameManager.targetRect.y2-Global.gameManager.targetRect.y1)));
					last_shot_addressed = arrows_shot;
					bulls_eyes_pending = false;
				}

			}else if(arrows_shot <= 12){
				// Arrows 9 to 12: an even chance of gliding along only the vertical or only the
				// horizontal axis.
				if(Math.random()*10 < 5){
					target.moveToTarget(target.x, (float)(Global.gameManager.targetRect.y1 + Math.random()*(Global.gameManager.targetRect.y2-Global.gameManager.targetRect.y1)), targetSpeed);
				} else {
					target.moveToTarget((float)(Global.gameManager.targetRect.x1 + Math.random()*(Global.gameManager.targetRect.x2-Global.gameManager.targetRect.x1)), target.y, targetSpeed);
				}
			}else if(arrows_shot <= 16){
				// Arrows 13 to 16: glides to a random point on both axes.
				target.moveToTarget((float)(Global.gameManager.targetRect.x1 + Math.random()*(Global.gameManager.targetRect.x2-Global.gameManager.targetRect.x1)), (float)(Global.gameManager.targetRect.y1+Math.random()*(Global.gameManager.targetRect.y2-Global.gameManager.targetRect.y1)), targetSpeed);
			}else{
				// From arrow 17 on: one jump per new arrow, with any split cleared first.
				if(last_shot_addressed < arrows_shot) {
					target.resetSplit();
					target.setPosition((float)(Global.gameManager.targetRect.x1 + Math.random()*(Global.gameManager.targetRect.x2-Global.gameManager.targetRect.x1)), (float)(Global.gameManager.targetRect.y1+Math.random()*(Global.gameManager.targetRect.y2-Global.gameManager.targetRect.y1)));
					last_shot_addressed = arrows_shot;
				}
				Global.deadArrows.alpha = 0;
				// While the target is unsplit, gameSpeed accumulates; once the total reaches 40
				// the game's target splits with 100 and the timer restarts, so at gameSpeed 1 that
				// is every 40 calls.
				if(targetTogetherTime >= 40){
					Global.gameManager.target.startSplit(100);
					targetTogetherTime = 0;
				}else{
					if(!Global.gameManager.target.isSplit()){
						targetTogetherTime+=Global.gameSpeed;
					}
				}
			}
		}
	}


}
