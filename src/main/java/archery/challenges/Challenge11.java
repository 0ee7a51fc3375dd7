/*
 * Ends the round after 12 arrows or once mode.timeElapsed() reaches 90, whichever happens first;
 * the goal holds only when Global.score equals 121 exactly.
 */
package archery.challenges;

import archery.global.Global;
import archery.modes.ModeChallenge;

/*
 * Score exactly 121
 * With in 90 sec or 12 arrows;
 */
public class Challenge11 extends Challenge {
	int limit_time;
	int required_score;
	
	public Challenge11(ModeChallenge mode)  {	
		super(mode);
		limit_time = 90;
		required_score = 121;
		text = "Score Exactly 121 with 12 Arrows & 90 Seconds.";
		challengeId =11;
		limit_arrows = 12;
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
