/*
 * Ends the round after 3 arrows; the goal holds while every arrow shot so far was a bulls eye,
 * including the case where no arrow has been shot yet.
 */
package archery.challenges;

import archery.modes.ModeChallenge;

/* Hit Bulls eye 3 times continuously
 * in 3 arrows */
public class Challenge13 extends Challenge {

	public Challenge13(ModeChallenge mode) {
		super(mode);
		text = "Hit continuously 3 times to bulls eye in 3 Arrows.";
		challengeId =13;
		limit_arrows = 3;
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
