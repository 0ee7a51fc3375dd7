/*
 * Ends the round after 12 arrows and counts it as won only when Global.score is strictly above
 * 100, so a score of exactly 100 fails.
 */
package archery.challenges;

import archery.global.Global;
import archery.modes.ModeChallenge;

/** Score more then 100 in 12 Arrows */
public class Challenge00 extends Challenge {
	int required_score = 100;

	public Challenge00(ModeChallenge mode) {
		super(mode);
		text =  "Score more than 100 in 12 Arrows.";
		unlocked=1;
		challengeId = 0;
		limit_arrows = 12;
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
