/*
 * Drives a modal overlay shown over the game for pausing, end-of-round results, the challenge
 * intro and the spinner intro. activate wipes the button manager, saves data, copies HUD and score
 * values, picks a background and button set from the state byte and mode id, centers the
 * background on the camera and registers itself as the button listener. Each frame, render draws
 * the background and the numbers for that state, while listenToButton and backKeyPressed dispatch
 * on button names. deactivate restarts game music, hides the pause buttons and hands button events
 * back to the game manager, and the exit paths in listenToButton, backKeyPressed and
 * renderShowChallenge all go through it.
 */
package archery.ui;

import archery.entities.Button;
import archery.entities.FileManager;
import archery.global.Constants;
import archery.global.Global;
import archery.interfaces.ButtonListener;
import archery.main.Archery;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

/**
 * Overlay for the pause, game-over, target-achieved, challenge-intro and spinner screens. While
 * active it receives button events, and deactivate hands them back to the game manager.
 * presentMode holds the mode id, one of the Constants.MODE_* values.
 */
public class PauseMenu implements ButtonListener{
	/**
	 * State bytes passed to activate; they choose both the button layout there and what render
	 * draws, and PAUSED draws only the background.
	 */
	public static final byte PAUSED = 0, TARGET_ACHIEVED = 1, GAME_FAILED = 2, SHOW_CHALLENGE=3;

    public byte pauseMenuState;
	public byte presentMode;
	/**
	 * activate sets this to 150 for PAUSED and 200 for every other state.
	 */
	public int button_yoffset = 200;
	public boolean gameOverAdShown = false;
	public float bg_x, bg_y;
	public TextureRegion background;
	/**
	 * Left x offset from bg_x for the result numbers; the spinner result screen draws its numbers
	 * 20 pixels left of it.
	 */
	public int score_left = 464;
	
	public int score, yourScore, bestScore, bullsEyes;
	public int arrowsFirst, arrowsSecond, arrowsUsed;
	public int timeElapsed;
	/**
	 * Frame countdown for the spinner low-cash flash; activate sets it to -10 so no flash shows,
	 * and a spin without enough cash sets it to 120.
	 */
	public int lowCashAlert;
	
	/**
	 * Value of Global.counter when the challenge intro opened; renderShowChallenge closes the
	 * intro once challengeDisplayDuration more counts have passed.
	 */
	public int showChallengeAt;
	public int challengeDisplayDuration = 180;
	public BitmapFont font;
	public GlyphLayout layout;
	
	PauseMenuSpinnerUI spinnerUI;
	
	public boolean active;
	public PauseMenu(){
        background = Global.images.go_bg_pause;
        resetBackgroundPosition();
		layout = new GlyphLayout();
        spinnerUI = new PauseMenuSpinnerUI();
		active = false;
	}
	
	/**
	 * Order matters: the manager is cleared before any button is added, and presentMode is stored
	 * before updateScoreValues uses it to index highscores.
	 */
	public void activate(byte pauseMenuState, byte present_mode){
		gameOverAdShown = false;
		active = true;
        lowCashAlert = -10;
		Global.buttonManager.clearAll();
		
		// spinner mode
		if(pauseMenuState==SHOW_CHALLENGE && present_mode == Constants.MODE_SPINNER){
			// Runs right after clearAll, and reset adds the start button through
			// Global.gameManager.pauseMenu, so that button stays on screen for the spinner intro.
			spinnerUI.reset();
		}
		
		FileManager.saveData();
		if(pauseMenuState==PAUSED){
			button_yoffset = 150;
		} else {
			button_yoffset = 200;
		}
		this.pauseMenuState = pauseMenuState;
		presentMode = present_mode;
		
		recordHUDValues();
		updateScoreValues();
		background = Global.images.go_bg_pause;
		
		if(pauseMenuState==SHOW_CHALLENGE){
			if(present_mode == Constants.MODE_CHALLENGE){
				background = Global.images.challenge_alert_bg;
                showChallengeAt = (int) Global.counter;
			} else if (present_mode == Constants.MODE_SPINNER){
				background = Global.images.pause_spin_bg;
				// Puts the close button in the top-right corner of the centered spinner
				// background, 10 in and 45 down; for a 600-wide background and a 60-wide button, x
				// is camera x + 300 - 30 - 10 = camera x + 260.
				addButtonSpinnerClose(
					Global.camera.position.x+(Global.images.pause_spin_bg.getRegionWidth()/2)-(Global.images.pause_spin_exit.getRegionWidth()/2) - 10,
					Global.camera.position.y+(Global.images.pause_spin_bg.getRegionHeight()/2)-(Global.images.pause_spin_exit.getRegionHeight()/2) - 45);
				createRewardedVideoButton();
			}
		}
		
		else if(pauseMenuState == PAUSED){ // generic pause menu
			background = Global.images.go_bg_pause;
			addButtonMenu(Global.camera.position.x-179, Global.camera.position.y-15);
			addButtonRetry(Global.camera.position.x, Global.camera.position.y-15);
			addButtonResume(Global.camera.position.x+179, Global.camera.position.y-15);
		} else { // game over/ level clear menu
			boolean showAds = true;
			if(Global.showRateUs) {
				// The post-decrement compares the old value: starting from 1, the first result
				// screen only drops it to 0, and the next one shows the rating request and skips
				// the ad; while showRateUs stays true, every later result screen does the same
				// because the timer keeps falling.
				if (Global.ratingTimer--<=0){
					Global.showRatingRequest();
					showAds = false;
				}
			}
			if(present_mode == Constants.MODE_CHALLENGE){
				if(pauseMenuState == TARGET_ACHIEVED){
					background = Global.images.go_bg_challenge_complete;
					// show menu, next, retry
					addButtonMenu(Global.camera.position.x-160, Global.camera.position.y-20);
					addButtonRetry(Global.camera.position.x, Global.camera.position.y-20);
					addButtonNext(Global.camera.position.x+160, Global.camera.position.y-20);
					// Only the target-achieved challenge screen plays an ad; the failed one adds
					// just menu and retry.
					if(showAds){showUnityVideo();}
            	} else if(pauseMenuState==GAME_FAILED){
                    background = Global.images.go_bg_challenge_failed;
                    addButtonMenu(Global.camera.position.x-100, Global.camera.position.y-20);
                    addButtonRetry(Global.camera.position.x+100, Global.camera.position.y-20);
                }
			} else {
				if(present_mode == Constants.MODE_NORMAL){
					background = Global.images.go_bg_normal;
					score_left = 464;
					addButtonMenu(Global.camera.position.x-200, Global.camera.position.y-170);
					addButtonRetry(Global.camera.position.x+200, Global.camera.position.y-170);
					addButtonShare((int)Global.camera.position.x, Global.camera.position.y-170);
				} else if (present_mode == Constants.MODE_ENDLESS){
					background = Global.images.go_bg_endless;
					score_left = 464;
					addButtonMenu(Global.camera.position.x-200, Global.camera.position.y-170);
					addButtonRetry(Global.camera.position.x+200, Global.camera.position.y-170);
					addButtonShare((int)Global.camera.position.x, Global.camera.position.y-170);
				} else if (present_mode == Constants.MODE_SPINNER){
					addButtonMenu(Global.camera.position.x-120, Global.camera.position.y-170);
					addButtonShare(Global.camera.position.x+120, Global.camera.position.y-170);
					background = Global.images.pause_spin_game_over;
				}
				if(showAds){showUnityVideo();}
			}
		}
		// Set after the branches so every state draws its numbers with the same font and color.
		font = Global.fonts.cosmicsans36;
		font.setColor(Constants.colorPauseFont);
		// Recentered here because the branches may have swapped in a background of a different
		// size.
		resetBackgroundPosition();
		// Registered last, so button events reach this menu only after its buttons exist.
		Global.buttonManager.registerButtonListener(this);
	}
	
	/**
	 * Copies the HUD numbers from the current game mode when the menu opens, so render shows them
	 * as they were at that moment.
	 */
	void recordHUDValues(){
		timeElapsed = Global.gameManager.mode.timeElapsed();
		if(Global.gameManager.mode.mode_id == Constants.MODE_ENDLESS){
			// in endless mode first = misses, second = misses remaining
			arrowsFirst = Global.gameManager.mode.getArrowsMissed();
			arrowsSecond = Global.gameManager.mode.getArrowMissesRemaining();
		} else {
			arrowsFirst = Global.gameManager.mode.getArrowsLeft();
			arrowsSecond = Global.gameManager.mode.getArrowsTotal();
		}
		score = Global.score;
	}
	
	/**
	 * Each add helper truncates the position to whole pixels before registering the button under
	 * its name.
	 */
	public void addButtonResume(float px, float py){
		int posx = (int)px, posy = (int)py;
		Global.buttonManager.addButton("pauseResume", Global.images.go_but_resume, posx, posy);
	}
	
	public void addButtonShare(float px, float py){
		int posx = (int)px, posy = (int)py;
		Global.buttonManager.addButton("shareGame", Global.images.go_but_share, posx, posy);
	}
	
	public void addButtonMenu(float px, float py){
		int posx = (int)px, posy = (int)py;
		Global.buttonManager.addButton("pauseMenu", Global.images.go_but_menu, posx, posy);
	}
	
	public void addButtonSpinnerClose(float px, float py){
		int posx = (int)px, posy = (int)py;
		Global.buttonManager.addButton("spinnerClose", Global.images.pause_spin_exit, posx, posy);
	}

	public void addButtonRetry(float px, float py){
		int posx = (int)px, posy = (int)py;
		Global.buttonManager.addButton("pauseRetry", Global.images.go_but_retry, posx, posy);
	}
	
	public void addButtonNext(float px, float py){
		int posx = (int)px, posy = (int)py;
		Global.buttonManager.addButton("pauseNext", Global.images.go_but_next, posx, posy);
	}
	
	/**
	 * Centered on the camera x, 75 above the bottom edge of the spinner background.
	 */
	public void addButtonStartSpinnerMode(){
		Global.buttonManager.addButton("startSpinnerMode", Global.images.pause_spin_ok, (int)Global.camera.position.x, getBackgroundY(Global.images.pause_spin_bg)+75);
	}
	
	void createRewardedVideoButton(){
		// Lower-left corner of the spinner background: x is its left edge + 30 + half the button
		// width, y is its bottom edge + 30 + half the button height.
		Global.buttonManager.addButton("showRewardedVideo", Global.images.rewarded_video, 
			getBackgroundX(Global.images.pause_spin_bg)+30+(Global.images.rewarded_video.getRegionWidth()/2),
			getBackgroundY(Global.images.pause_spin_bg)+(Global.images.rewarded_video.getRegionHeight()/2)+30);
	}
	
	/**
	 * arrowsUsed adds bull's-eyes to arrows_shot; bestScore reads highscores at presentMode, so
	 * presentMode must be a valid index into that array.
	 */
	public void updateScoreValues(){
		yourScore = Global.score;
		bullsEyes = Global.gameManager.mode.bulls_eyes;
		arrowsUsed = Global.gameManager.mode.arrows_shot + Global.gameManager.mode.bulls_eyes;
		bestScore = Global.highscores[presentMode];
	}
	
	/**
	 * Centers the current background on the camera; bg_x and bg_y anchor every offset that render
	 * uses.
	 */
	public void resetBackgroundPosition(){
		bg_x = Global.camera.position.x - background.getRegionWidth()/2f;
		bg_y = Global.camera.position.y - background.getRegionHeight()/2f;
	}
	
	/**
	 * Same centering as resetBackgroundPosition, but for any region and truncated to int, so
	 * buttons can be placed against a background before it is assigned.
	 */
	public int getBackgroundX(TextureRegion bg){
		return (int)(Global.camera.position.x - bg.getRegionWidth()/2f);
	}
	
	public int getBackgroundY(TextureRegion bg){
		return (int)(Global.camera.position.y - bg.getRegionHeight()/2f);
	}
	
	/**
	 * Music restarts first, and the listener goes back to the game manager before its pause button
	 * is added.
	 */
	public void deactivate(){
		playBGMusic();
		active = false;
		Global.buttonManager.deactivateButton("pauseMenu");
		Global.buttonManager.deactivateButton("pauseRetry");
		Global.buttonManager.deactivateButton("pauseResume");
		Global.buttonManager.deactivateButton("pauseNext");
		Global.buttonManager.activateButton("pauseFailed");
		Global.buttonManager.registerButtonListener(Global.gameManager);
		Global.gameManager.addPauseButton();
	}
	
	void playBGMusic(){
		Global.sounds.stopAllMusic();
		Global.sounds.playMusic(Constants.SND_BGM_GAME);
	}
	
	@Override
	public void listenToButton(Button button) {
		// Retry deactivates before reset, while menu and spinner close reset first, then
		// deactivate and switch room.
		switch(button.name){
		case "pauseRetry":
			deactivate();
			Global.gameManager.reset();
			break;
		case "pauseResume":
			deactivate();
			break;
		case "pauseMenu":
		case "spinnerClose":
			Global.gameManager.reset();
			deactivate();
			Global.switchRoom(Constants.ROOM_MENU);
			break;
		case "pauseNext":
			if(presentMode==Constants.MODE_CHALLENGE){
				deactivate();
				Global.gameManager.reset();
				Global.currentMode = Global.gameModes[Constants.MODE_CHALLENGE];
				// Challenge ids below 14 advance by one and anything else wraps to the first; id
				// 13 goes to 14 and id 14 goes to 0.
				if(Global.currentChallenge.challengeId<14){
					Global.currentChallenge = Global.challenges[Global.currentChallenge.challengeId+1];
				} else {
					Global.currentChallenge = Global.challenges[0];
				}
				Global.switchRoom(Constants.ROOM_GAME);
			} else if(presentMode==Constants.MODE_SPINNER){
                // A spin costs CASH_PER_SPIN. Without enough cash, the flash counter in render starts
                // at 120 frames.
                if(isCashAvailableForSpin()){
                    deactivate();
                    Global.spinnerCash -= Constants.CASH_PER_SPIN;
                    FileManager.saveData();
                }
                else {
                    lowCashAlert = 120;
                }
			}
			break;
		case "startSpinnerMode":
			{	
                // Cash is deducted before deactivate, then the three spinner intro buttons are
                // hidden; without enough cash only a toast appears, and only when Archery.aoi is
                // not null.
                if(Global.spinnerCash >=Constants.CASH_PER_SPIN){
                    Global.spinnerCash -= Constants.CASH_PER_SPIN;
                    deactivate();
                    Global.buttonManager.deactivateButton("startSpinnerMode");
                    Global.buttonManager.deactivateButton("spinnerClose");
                    Global.buttonManager.deactivateButton("showRewardedVideo");
                }else{
                    if(Archery.aoi!=null){
                        Archery.aoi.showToast("Insufficient Cash! Please watch a short video to earn cash.");
                    }
                }
                
            }
			break;
		case "showRewardedVideo":
			showRewardedVideo();
			break;
		case "shareGame":
			Global.shareGame();
			break;
		}
	}

	void showUnityVideo(){
		Global.showUnityAds();
		gameOverAdShown = true;
	}
	
	void showRewardedVideo(){
		Global.showUnityRewarded();
	}
	
    boolean isCashAvailableForSpin(){
        if(Global.spinnerCash >=Constants.CASH_PER_SPIN){
            return true;
        }
        return false;
    }
    
	@Override
	public void backKeyPressed() {
		// PAUSED resumes, result screens and the spinner intro leave to the menu, and the
		// challenge intro ignores back and closes on its own timer.
		if(pauseMenuState==PAUSED){
			deactivate();
		} else if (pauseMenuState!=SHOW_CHALLENGE){
			Global.gameManager.reset();
			deactivate();
			Global.switchRoom(Constants.ROOM_MENU);
		} else if (presentMode==Constants.MODE_SPINNER){
            Global.gameManager.reset();
            deactivate();
            Global.switchRoom(Constants.ROOM_MENU);
        }
	}

	public void renderShowChallenge(SpriteBatch batch){
		Global.fonts.consolas56.setColor(Constants.colorPauseFont);
		// Example: opened at counter 1000, it deactivates on the first frame the counter passes
		// 1180, and the text is still drawn on that frame.
		if(showChallengeAt+challengeDisplayDuration<Global.counter) {
			deactivate();
		}
		// Wraps within the background width minus 80.
		Global.fonts.consolas56.draw(batch, Global.currentChallenge.text, bg_x+60, bg_y+260, background.getRegionWidth()-80, Align.left, true);
	}

    public void render(SpriteBatch batch){
		if(active){
			// Drawn from its bottom-left corner at bg_x, bg_y with scale 1 and no rotation.
			batch.draw(background, bg_x, bg_y, 0, 0, background.getRegionWidth(), background.getRegionHeight(), 1, 1, 0);
			
			if(pauseMenuState != PAUSED){
                
				if(pauseMenuState == SHOW_CHALLENGE){
					if(presentMode == Constants.MODE_CHALLENGE){
						renderShowChallenge(batch);
					} else if ( presentMode == Constants.MODE_SPINNER){
						// Offsets are relative to the background corner, so the numbers move with
						// it.
						font.draw(batch, Integer.toString(Global.spinnerCash), bg_x+435, bg_y+336);
						// Shows the same spin cost that listenToButton deducts.
						font.draw(batch, Integer.toString(Constants.CASH_PER_SPIN), bg_x+435, bg_y+248);
					}
				} else {
                    // game over / target achieved screens
                    font.setColor(Constants.colorPauseFont);
					// The color reset just above clears any flash color the spinner branch left on
					// an earlier frame, so the flash stops when the countdown ends.
					switch(presentMode){
					case Constants.MODE_NORMAL: 
						font.draw(batch, Integer.toString(yourScore), bg_x+score_left, bg_y+354); // your score
						font.draw(batch, Integer.toString(bullsEyes), bg_x+score_left, bg_y+297); // bull eyes
						font.draw(batch, Integer.toString(arrowsUsed), bg_x+score_left, bg_y+237); // arrows used
						font.draw(batch, Integer.toString(bestScore), bg_x+score_left, bg_y+177); // best score
						break;
					case Constants.MODE_ENDLESS:
						font.draw(batch, Integer.toString(yourScore), bg_x+score_left, bg_y+336); // your score
						font.draw(batch, Integer.toString(bestScore), bg_x+score_left, bg_y+277); // best score
						font.draw(batch, Integer.toString(bullsEyes), bg_x+score_left, bg_y+218); // bull eyes
						break;
					case Constants.MODE_SPINNER:
						font.draw(batch, Integer.toString(score), bg_x+score_left - 20, bg_y+310); // points
                       // Counts down one per rendered frame. The cash is yellow when the
                       // remainder mod 20 is 11–19 and red otherwise, so it alternates about every
                       // 10 frames.
                       if (lowCashAlert-->0){
                            font.setColor((lowCashAlert%20>10) ? Color.YELLOW : Color.RED);
                        } 
						font.draw(batch, Integer.toString(Global.spinnerCash), bg_x+score_left - 20, bg_y+230); // cash
						break;
					}
				}
			}
		}
	}
}
