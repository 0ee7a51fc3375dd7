/*
 * Ends the round after 5 arrows; the goal holds for a Global.score from 45 through 49, with both
 * bounds included, so 45 and 49 both win.
 */
package archery.challenges;

import archery.global.Global;
import archery.modes.ModeChallenge;

/** Score 45 to 49 in 5 arrows */
public class Challenge03 extends Challenge {
	int min_score;
	int max_score;
	public Challenge03(ModeChallenge mode) {
		super(mode);
		min_score = 45;
		max_score = 49;
		text = "Get score between 45 to 49 in 5 Arrows.";
		challengeId = 3;
		limit_arrows = 5;
	}
	
	@Override
	public boolean isGameOver() {
		return arrowLimitReached();
	}

	@Override
	public boolean isGoalAchieved() {
		return fallsBetween(Global.score, min_score, max_score);
	}
}
