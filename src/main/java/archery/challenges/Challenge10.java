/*
 * Ends the round at the inherited 20-arrow limit or once mode.timeElapsed() reaches 60; the goal
 * holds for a Global.score from 153 through 157, with both bounds included.
 */
package archery.challenges;

import archery.global.Global;
import archery.modes.ModeChallenge;

public class Challenge10 extends Challenge {
	int min_score;
	int max_score;
	int limit_time;
	
	public Challenge10(ModeChallenge mode) {
		super(mode);
		min_score = 153;
		max_score = 157;
		limit_time = 60;
		text = "Get Score between 153 to 157 in 60 sec.";
		challengeId =10;
	}

	@Override
	public boolean isGameOver() {
		return arrowLimitReached() || mode.timeElapsed() >= limit_time;
	}

	@Override
	public boolean isGoalAchieved() {
		return fallsBetween(Global.score, min_score, max_score);
	}
}
