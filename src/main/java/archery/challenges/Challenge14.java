/*
 * Ends the round after 5 arrows and counts it as won when the bulls-eye count equals the arrows
 * shot.
 */
package archery.challenges;

import archery.modes.ModeChallenge;

public class Challenge14 extends Challenge {
	public Challenge14(ModeChallenge mode) {
		super(mode);
		text = "Hit Bulls eye 5 times continuously.";
		challengeId =14;
		limit_arrows = 5;
	}

	@Override
	public boolean isGameOver() {
		return arrowLimitReached();
	}

	@Override
	public boolean isGoalAchieved() {
		return mode.arrows_shot == mode.bulls_eyes;
	}
}
