/*
 * Ends the round after 15 arrows; only a Global.score equal to 138 wins, so both 137 and 139 fail.
 */
package archery.challenges;

import archery.global.Global;
import archery.modes.ModeChallenge;

/** Score exactly 138 in 15 arrows */
public class Challenge04 extends Challenge {
	int required_score;

	public Challenge04(ModeChallenge mode) {
		super(mode);
		required_score = 138;
		text = "Score Exactly 138 in 15 Arrows.";
		challengeId =4;
		limit_arrows = 15;
	}

	@Override
	public boolean isGameOver() {
		return arrowLimitReached();
	}

	@Override
	public boolean isGoalAchieved() {
		return Global.score == required_score;
	}
}
