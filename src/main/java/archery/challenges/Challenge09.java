/*
 * Ends the round after 20 arrows and counts it as won when Global.score exceeds 225.
 */
package archery.challenges;

import archery.global.Global;
import archery.modes.ModeChallenge;

public class Challenge09 extends Challenge {
	int required_score;

	public Challenge09(ModeChallenge mode) {
		super(mode);
		required_score = 225;
		text = "Score more than 225 in 20 Arrows.";
		challengeId =9;
		limit_arrows = 20;
	}

	@Override
	public boolean isGameOver() {
		return arrowLimitReached();
	}

	@Override
	public boolean isGoalAchieved() {
		// Strictly greater: exactly 225 fails, 226 passes.
		return Global.score > required_score;
	}
}
