/*
 * Ends the round at the inherited 20-arrow limit or once mode.timeElapsed() reaches 30, whichever
 * comes first; the goal holds for any Global.score from 80 through 90 inclusive, as checked by
 * fallsBetween.
 */
package archery.challenges;

import archery.global.Global;
import archery.modes.ModeChallenge;

/** Score 80 to 90 within 30 sec. */
public class Challenge01 extends Challenge {
	int min_score;
	int max_score;
	int limit_time;

	public Challenge01(ModeChallenge mode)  {	
		super(mode);
		min_score = 80;
		max_score = 90;
		limit_time = 30;
		text = "Get score between 80 to 90 within 30 seconds.";
		challengeId = 1;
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
