/*
 * Ends the round at the inherited 20-arrow limit or once mode.timeElapsed() reaches 40. The round
 * is won only when Global.score is above 100 and mode.bulls_eyes is at least 1.
 */
package archery.challenges;

import archery.global.Global;
import archery.modes.ModeChallenge;

public class Challenge05 extends Challenge {
	int limit_time;
	int required_score;
	int required_bulls_eye; 
	
	public Challenge05(ModeChallenge mode) {
		super(mode);
		limit_time = 40;
		required_score = 100;
		required_bulls_eye = 1;
		text = "Score more than 100 in 40 Seconds and hit at least 1 bulls eye.";
		challengeId =5;
	}

	@Override
	public boolean isGameOver() {
		return arrowLimitReached() || mode.timeElapsed() >= limit_time;
	}

	@Override
	public boolean isGoalAchieved() {
		// Both must hold: a score above 100 and at least one bulls eye.
		return Global.score > required_score && mode.bulls_eyes >= required_bulls_eye;
	}
}
