/*
 * Defines the shared shape of a challenge: each subclass sets its text, id and arrow limit in its
 * constructor and supplies isGameOver and isGoalAchieved, which read the bound ModeChallenge's
 * counters and Global.score. Subclasses pass their mode to the one-argument constructor, which
 * sets a default limit of 20 arrows that subclasses may then override.
 */
package archery.challenges;

import archery.global.Constants;
import archery.global.Global;
import archery.modes.ModeChallenge;

public abstract class Challenge {
	public String text="Beat the Challenge!";
	public byte challengeId;
	public ModeChallenge mode;
	public int unlocked;

	public int limit_arrows;


	public Challenge() {
		registerMode((ModeChallenge)Global.gameModes[Constants.MODE_CHALLENGE]);
	}
	public Challenge(ModeChallenge mode) {
		registerMode(mode);
		limit_arrows = 20;
	}

	public abstract boolean isGameOver();
	public abstract boolean isGoalAchieved();

	public void reset() {

	}

	public void registerMode(ModeChallenge mode) {
		this.mode = mode;
	}

	/**
	 * Inclusive on both ends: with left 80 and right 90, scores 80 and 90 both pass and 91 fails.
	 */
	public <T extends Comparable> boolean fallsBetween(T n, T left, T right)
	{return (n.compareTo(right) <= 0 && n.compareTo(left) >= 0);}

	/**
	 * Stops at id 14 so that index 15 is never read, and skips empty slots in Global.challenges.
	 */
	public void unlockNextChallenge() {
		if(challengeId < 14 && Global.challenges[challengeId+1] != null)
			Global.challenges[challengeId+1].unlocked=1;
	}

	public boolean arrowLimitReached() {
		return mode.arrows_shot >= limit_arrows;
	}

}
