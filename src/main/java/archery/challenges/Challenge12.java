package archery.challenges;

import archery.global.Global;
import archery.modes.ModeChallenge;

/* hit 3 times bulls eye alternatively
 * in six arrows */
public class Challenge12 extends Challenge {
	int required_bullseye;
	
	public Challenge12(ModeChallenge mode) {
		super(mode);
		limit_arrows = 6;
		required_bullseye = 3; 
		text = "Hit 3 times Bulls eye alternatively in 6 Arrows.";
		challengeId =12;
	}

	@Override
	public boolean isGameOver() {
		return mode.arrows_shot >= limit_arrows;	
	}

	@Override
	public boolean isGoalAchieved() {
		// Judged on the recorded shots: bulls eyes and other results must alternate.
		return isAlternateBullsEye();
	}
	
	/**
	 * Needs exactly 3 bulls eyes, and no two neighbouring entries of arrow_results among the shots
	 * taken may be equal.
	 */
	public boolean isAlternateBullsEye() {
		if(mode.bulls_eyes != required_bullseye)
			return false;
		
		for(int i=0; i<mode.arrows_shot -1;i++) {
			if(Global.arrow_results[i] == Global.arrow_results[i+1])
				return false;
		}
		
		return true;
	}
}
