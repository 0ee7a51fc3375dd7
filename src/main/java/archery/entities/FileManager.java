/*
 * Saves and loads progress and settings in a libGDX Preferences file. Unlocked challenges and the
 * sound and music switches are packed into one integer, stored alongside cash, the last free-cash
 * time, the rating prompt timer and two high scores.
 */
package archery.entities;

import archery.global.Constants;
import archery.global.Global;
import archery.utilities.TimeFetcher;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class FileManager {

	public static final String filename = "bowarrowsave11.prefs";

	public FileManager(){
		
	}

	public static void saveData(){
		
		// Bit i is set for each unlocked challenge i; bit 29 holds sound and bit 30 music.
		int toSave = 0;
		
		for (int i = 0; i < Constants.TOTAL_CHALLENGES; i++){
			if (Global.challenges[i].unlocked > 0)
				toSave |= (1 << i);
		}
		
		if (Global.soundOn){
			toSave |= (1 << 29);
		}
		
		if (Global.musicOn){
			toSave |= (1 << 30);
		}
		
		Preferences prefs = Gdx.app.getPreferences(filename);
		
		prefs.putInteger("challenges", toSave);
		prefs.putInteger("spinner_cash", Global.spinnerCash);
		prefs.putInteger("lastclaimedfreecash", Global.spinnerLastClaimedFreeCashAt);
		
		if (Global.showRateUs){
			// Clamped at 0 so a live timer is never stored negative, since -10 marks the prompt as
			// turned off.
			prefs.putInteger("rateus", Math.max(Global.ratingTimer, 0));
		}
		else {
			prefs.putInteger("rateus", -10);
		}
		
		prefs.putInteger("normal_high", Global.highscores[Constants.MODE_NORMAL]);
		prefs.putInteger("endless_high", Global.highscores[Constants.MODE_ENDLESS]);
		
		prefs.flush();
		
	}
	
	public static void loadData(){
		
		Preferences prefs = Gdx.app.getPreferences(filename);
		
		// default marker means nothing has been saved yet
		int value = prefs.getInteger("challenges", 1 << 26);
		// Getting back the default 1 << 26 means no challenges key exists yet, so sound and music
		// start on.
		if (value == (1 << 26)){
			Global.soundOn = true;
			Global.musicOn = true;
		}
		else {
			Global.soundOn = ((value & (1 << 29)) > 0);
			Global.musicOn = ((value & (1 << 30)) > 0);
		}
		
		Global.spinnerCash = prefs.getInteger("spinner_cash", 800);
		Global.spinnerLastClaimedFreeCashAt = prefs.getInteger("lastclaimedfreecash", new TimeFetcher().getTimeSingleInt());
		
		for (int i = 0; i < Constants.TOTAL_CHALLENGES; i++){
			// Only sets unlocked; challenges without a bit keep whatever state they had.
			if ((value & (1 << i)) > 0){
				Global.challenges[i].unlocked = 1;
			}
		}
		
		int rate = prefs.getInteger("rateus", 5);
		if (rate < 0)
			Global.showRateUs = false;
		else {
			Global.showRateUs = true;
			Global.ratingTimer = rate;
		}
		
		Global.highscores[Constants.MODE_NORMAL] = prefs.getInteger("normal_high", 0);
		Global.highscores[Constants.MODE_ENDLESS] = prefs.getInteger("endless_high", 0); 
		
		prefs.flush();
		
	}
	
}
