/*
 * Runs the free-cash countdown on the spinner intro screen. reset arms the counter and adds the
 * start button, render calls updateTime each frame, and updateTime reads the clock once per 60
 * calls. It then grants free cash once the interval has passed, or rebuilds the countdown string
 * that render draws.
 */
package archery.ui;

import archery.global.Constants;
import archery.global.Global;
import archery.utilities.TimeFetcher;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PauseMenuSpinnerUI{

	/**
	 * While this is true the countdown is hidden; reset sets it and so does a free-cash grant,
	 * which stops the cash from being granted twice.
	 */
	public boolean cashClaimButtonCreated;
	int timeDayYear, timeHours, timeMinutes, timeSeconds;
	String timeString = "";
	public boolean colonOn;
	int checkTimeCounter;
	
	public void reset(){
		// Starting at 58 makes the third updateTime call read the clock: 58 and 59 return early,
		// and 60 passes and leaves the counter at 1.
		checkTimeCounter = 58;
		cashClaimButtonCreated = true;
		Global.gameManager.pauseMenu.addButtonStartSpinnerMode();
		Global.fonts.font32.setColor(Color.WHITE);
	}
	
	public void updateTime(){
		if(checkTimeCounter++<60){return;}
		TimeFetcher tf = new TimeFetcher();
		timeDayYear = tf.getDayOfYear();
		timeHours = tf.getHours();
		timeMinutes = tf.getMinutes();
		timeSeconds = tf.getSeconds();
		checkTimeCounter -=60;
		
		if(isCashClaimable()){
			if(!cashClaimButtonCreated){
				cashClaimButtonCreated = true;
				Global.gameModes[Constants.MODE_SPINNER].addFreeCash();
				Global.gameManager.pauseMenu.addButtonStartSpinnerMode();
			}
		} else {
			// This branch only runs when elapsed is at most FREE_CASH_INTERVAL (2), so timeDif is
			// 0–2. Elapsed 1 gives "0:01:ss".
			int timeDif = Constants.FREE_CASH_INTERVAL -  (tf.getTimeSingleInt()- Global.spinnerLastClaimedFreeCashAt);
			int remainingHours = timeDif/60;
			int remainingMins = timeDif - remainingHours*60;
			// Seconds left in the current minute; at 42 seconds it is 18, and single digits get a
			// leading zero.
			int remainingSecs = 60 - timeSeconds;
            colonOn = !colonOn;
            timeString = Integer.toString(remainingHours) + ":" + ((remainingMins<10) ? "0" : "") + Integer.toString(remainingMins) + ":" + ((remainingSecs<10) ? "0" : "") +Integer.toString(remainingSecs);
		}
	}
	
	public boolean isCashClaimable(){
		int timeDif = new TimeFetcher().getTimeSingleInt()- Global.spinnerLastClaimedFreeCashAt;
		// The comparison is strictly greater, so a difference equal to FREE_CASH_INTERVAL is not
		// yet claimable.
		return timeDif > Constants.FREE_CASH_INTERVAL;
	}
	
	public void render(SpriteBatch batch, float buttonX, float buttonY, boolean cashAvailable){
		updateTime();
		if(!cashAvailable && !cashClaimButtonCreated){
			batch.draw(Global.images.pause_spin_timer, buttonX, buttonY);
			Global.fonts.font32.setColor(Color.WHITE);
			Global.fonts.font32.draw(batch, timeString, buttonX+75, buttonY+52);
		} 
	}
}
