/*
 * Ends the round after 13 arrows; the goal holds once mode.bulls_eyes reaches 5, whatever the
 * score.
 */
package archery.challenges;

import archery.modes.ModeChallenge;

public class Challenge07 extends Challenge {
	int required_bulls_eye;

	public Challenge07(ModeChallenge mode) {
		super(mode);
		required_bulls_eye = 5;
		text = "Hit the Bulls eye 5 times in 13 arrows.";
		challengeId =7;
		limit_arrows = 13;
	}

	@Override
	public boolean isGameOver() {
		return arrowLimitReached();
	}

	@Override
	public boolean isGoalAchieved() {
		return mode.bulls_eyes >= required_bulls_eye;
	}
}
