/*
 * Ends the round after 20 arrows or once mode.timeElapsed() reaches 60, whichever happens first;
 * only a Global.score of exactly 110 wins.
 */
package archery.challenges;

import archery.global.Global;
import archery.modes.ModeChallenge;

/* 
score exactly 110 within 20 arrows
			or 60 sec 
 */
public class Challenge08 extends Challenge {
	int required_score;
	int limit_time;

	public Challenge08(ModeChallenge mode) {
		super(mode);
		required_score = 110;
		limit_time = 60;
		text = "Score Exactly 110 within 60 sec.";
		challengeId =8;
		limit_arrows = 20;
	}

	@Override
	public boolean isGameOver() {
		return arrowLimitReached() || mode.timeElapsed() >= limit_time;
	}

	@Override
	public boolean isGoalAchieved() {
		return Global.score == required_score;
	}
}
