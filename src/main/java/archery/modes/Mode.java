/*
 * Holds shared state and defaults for a game mode: arrow counts, misses, timing and result texts,
 * with score, the results array and high scores kept in Global. reset clears all of these.
 * Subclasses extend reset to set their mode_id, texts and limits, and each mode supplies its own
 * isGameOver and isGoalAchieved.
 */
package archery.modes;

import archery.entities.Target;
import archery.global.Constants;
import archery.global.Global;

public abstract class Mode {

	public byte mode_id = -1;

	//general parameters
	public String text;
	public String text_success;
	public String text_failure;
	/**
	 * Sum of values passed to incrementTime; timeElapsed treats 60 units as one second.
	 */
	float elapsedTime;

	//arrows related
	public int total_arrows;
	public int arrows_shot;
	public int arrows_on_target;
	public int arrows_missed;
	public int max_arrows_to_miss;

	public int bulls_eyes;
	public int seconds_start;

	//target related
	public int arrowSplitCounter;
	public boolean bulls_eyes_pending;

	public Mode() {
		// reset is overridable, so a subclass's override runs here before that subclass's own
		// field initializers.
		reset();
	}

	public void reset() {

		text = "No text initialized.";
		text_success = "No text initialized.";
		text_failure = "No text initialized.";

		elapsedTime = 0;

		Global.score = 0;

		// INFINITE works as no limit; subclasses lower it in their reset after calling super.
		total_arrows = Constants.INFINITE;
		arrows_shot = 0;
		arrows_on_target = 0;

		max_arrows_to_miss=Constants.INFINITE;
		arrows_missed=0;

		bulls_eyes = 0;

		seconds_start = Global.seconds;

		resetResults();
	}

	public void incrementArrowsShot() {
		arrows_shot++;
		// Clamps at the limit: with total_arrows 20, a 21st call leaves arrows_shot at 20.
		if(arrows_shot > total_arrows)
			arrows_shot = total_arrows;
	}

	public abstract boolean isGameOver();

	public abstract boolean isGoalAchieved();

	public void gameStartPopup(){
		//displays a game specific pop-up
	}

	public void addFreeCash(){
		System.out.println("Mode.addFreeCash()");
	}

	public Target getTarget() {
		return Global.normalTarget;
	}

	public void resetResults() {
		// RESULT_EMPTY marks an empty slot in the shared results array.
		for (int i = 0; i < Global.arrow_results.length; i++) {
			Global.arrow_results[i] = Constants.RESULT_EMPTY;
		}
		Global.arrow_results_index = 0;
	}

	public void setArrowSplitCounter(int arrowSplitCounter) {
		this.arrowSplitCounter = arrowSplitCounter;
	}

	public void resetArrowSplitCounter() {
		this.arrowSplitCounter = -1;
	}

	public boolean splitCounterTicks(int ticks_to) {
		// False while the counter holds the reset value -1; for example a counter of 30 with
		// ticks_to 10 returns true.
		return (arrowSplitCounter >= 0 && arrowSplitCounter % ticks_to == 0);
	}

	public void setTargetBehaviour(Target target, int arrows_shot) {
	}

	public int getArrowsLeft() {
		return total_arrows - arrows_shot;
	}

	public int getArrowsTotal() {
		return total_arrows;
	}

	public int getArrowsMissed() {
		return arrows_missed;
	}


	public int getArrowMissesRemaining() {
		return 3;
	}

	/**
	 * Writes at the shared index and then advances it; only resetResults returns the index to 0.
	 */
	public void registerResult(byte r) {
		//adds the result of current arrow to historical results array
		Global.arrow_results[Global.arrow_results_index++] = r;
	}

	public int timeElapsed() {
		// Whole seconds, truncated: an elapsedTime of 150 gives 2.
		return (int) (elapsedTime/60f);
	}

	public String gameOverText() {
		return (isGoalAchieved()) ? text_success : text_failure;
	}

	public boolean hasArrowSplitCounterElapsed() {
		// True once Global.counter has reached a positive counter; zero or the reset value -1
		// never counts.
		return (this.arrowSplitCounter > 0 && this.arrowSplitCounter <= Global.counter);
	}

	public void registerHighscore() {
		// mode_id indexes the highscores array, so a subclass reset must set it before this runs;
		// the base value is -1.
		if (Global.score > Global.highscores[mode_id]) {
			Global.highscores[mode_id] = Global.score;
		}
	}

	public void incrementTime(float tickPerSecond){
		elapsedTime += tickPerSecond;
	}

	public void tick(float gameSpeed){

	}

}
