/*
 * Ends the round when mode.timeElapsed() reaches 70 or after 12 arrows, whichever happens first,
 * and counts it as won when Global.score ends above 127.
 */
package archery.challenges;

import archery.global.Global;
import archery.modes.ModeChallenge;

public class Challenge02 extends Challenge {
	int limit_time;
	int required_score;
	
	public Challenge02(ModeChallenge mode) {
		super(mode);
		limit_time = 70;
		required_score = 127;
		text = "Score more than 127 in 70 seconds with 12 arrows.";
		challengeId =2;
		limit_arrows = 12;
	}

	@Override
	public boolean isGameOver() {
		return mode.timeElapsed() >= limit_time || arrowLimitReached();
	}

	@Override
	public boolean isGoalAchieved() {
		// Strictly greater: exactly 127 fails, 128 passes.
		return Global.score > required_score;
	}
}
