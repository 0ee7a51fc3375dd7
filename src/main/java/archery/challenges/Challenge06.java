/*
 * Ends the round after 15 arrows and counts it as won when Global.score is strictly above 156, so
 * 157 is the lowest winning score.
 */
package archery.challenges;

import archery.global.Global;
import archery.modes.ModeChallenge;

/* Score more than 156 in 15 arrows */
public class Challenge06 extends Challenge {
	int required_score;

	public Challenge06(ModeChallenge mode) {
		super(mode);
		required_score = 156;
		text = "Score more than 156 in 15 Arrows.";
		challengeId =6;
		limit_arrows = 15;
	}

	@Override
	public boolean isGameOver() {
		return arrowLimitReached();
	}
	
	@Override
	public boolean isGoalAchieved() {
		return Global.score > required_score;
	}
}
