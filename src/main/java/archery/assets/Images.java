/*
 * Holds every image region the game draws, loading them in two steps. The constructor loads only
 * the standalone splash texture; initialize then loads four texture atlases and fills the
 * remaining fields, either by name lookup or by slicing sprite sheets into fixed-size cells. The
 * helper methods called at the end of initialize read atlases loaded earlier in it, so they depend
 * on that order. Until initialize runs, every atlas-backed field is null, and dispose releases the
 * atlases and the splash texture that own all the pixels.
 */
package archery.assets;

import archery.global.Constants;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Images {
	
	/**
	 * Only the splash texture is loaded here, and splash[0] wraps all of it; splash[1] and every
	 * atlas field stay null until initialize runs.
	 */
	public Images() {
		texture_m2f_splash = new Texture(Gdx.files.internal("images/m2f_splash.png"));
		splash[0] = new TextureRegion (texture_m2f_splash);
	}
	
	/**
	 * These atlases own the textures behind every AtlasRegion below, so the regions stay usable
	 * only until dispose releases them.
	 */
	public TextureAtlas texture01, texture02, texture03, texture04;
	
	/**
	 * The upper and lower halves of the target region, built in initialize.
	 */
	public TextureRegion target_up, target_down;
	public TextureAtlas.AtlasRegion spinner, target;
	public TextureAtlas.AtlasRegion arrow, bg_back, bg_front, fan, bow, rope, spotlight, demo_text, splash_feet;
	public TextureAtlas.AtlasRegion menu_chain;
	public TextureAtlas.AtlasRegion score_strip;
	public TextureRegion splinters[], game_but_pause, scorePopup[], rewarded_video;
	public TextureRegion bird[];
	public TextureRegion spinnerScores[], spinnerHitDetection[];
	
	public TextureAtlas.AtlasRegion button_menu_about00, button_menu_about01, button_menu_games00, button_menu_games01;
	public TextureAtlas.AtlasRegion button_menu_help00, button_menu_help01, button_menu_music00, button_menu_music01;
	public TextureAtlas.AtlasRegion button_menu_settings00, button_menu_settings01, button_menu_share00, button_menu_share01;
	public TextureAtlas.AtlasRegion button_menu_sound00, button_menu_sound01;
	
	public TextureAtlas.AtlasRegion challenge_alert_bg, challenge_bg, challenge_fg, challenge_bar, challenge_right, challenge_lock;
	public TextureAtlas.AtlasRegion challenge_sliderDot;
	public TextureAtlas.AtlasRegion menu_about, menu_help;
	public TextureAtlas.AtlasRegion menu_button_popup01, menu_button_popup02, menu_button_popup03;
	
	/**
	 * Both arrays share indices: slot i of butMenu and slot i of butMenu_pressed come from the
	 * same base name, with the suffix 00 or 01 respectively.
	 */
	public TextureAtlas.AtlasRegion[] butMenu, butMenu_pressed;
	public TextureAtlas.AtlasRegion buttonChallengeLocked, buttonChallengeUnlocked;
	
	public TextureAtlas.AtlasRegion challenges[];
	public TextureAtlas.AtlasRegion go_bg_normal, go_bg_endless, go_bg_pause, go_bg_challenge_complete, go_bg_challenge_failed;
	public TextureRegion go_but_menu, go_but_resume, go_but_retry, go_but_next, go_but_share;
	
	public TextureAtlas.AtlasRegion pause_spin_bg, pause_spin_game_over, pause_spin_exit, pause_spin_ok;
	public TextureAtlas.AtlasRegion pause_spin_timer;
	
	public Texture texture_m2f_splash;
	/**
	 * Two slots: index 0 comes from the standalone texture in the constructor, and index 1 comes
	 * from texture01 in initialize.
	 */
	public TextureRegion[] splash = new TextureRegion[2];

	public void initialize () {
		texture01 = new TextureAtlas(Gdx.files.internal("images/texture01.atlas"));
		texture02 = new TextureAtlas(Gdx.files.internal("images/texture02.atlas"));
		texture03 = new TextureAtlas(Gdx.files.internal("images/texture03.atlas"));
		texture04 = new TextureAtlas(Gdx.files.internal("images/texture04.atlas"));
		
		butMenu = new TextureAtlas.AtlasRegion[4];
		butMenu_pressed = new TextureAtlas.AtlasRegion[4];
		
		scorePopup = new TextureRegion[6];
		splinters = new TextureRegion[8];
		bird = new TextureRegion[9];
		
		
		target = texture01.findRegion("target");
		spinner = texture01.findRegion("spinner");
		menu_chain = texture01.findRegion("menu_chain");
		
		// Halves use integer division, so a region 101 pixels high gives two 50-pixel halves
		// starting at y 0 and y 50, and the last row falls in neither.
		target_up = new TextureRegion (target, 0, 0, target.getRegionWidth(), target.getRegionHeight()/2);
		target_down = new TextureRegion (target, 0, target.getRegionHeight()/2, target.getRegionWidth(), target.getRegionHeight()/2);
		score_strip = texture02.findRegion("strip");
		demo_text = texture01.findRegion("demo_text");
		
		arrow = texture01.findRegion("arrow");
		
		bg_back = texture01.findRegion("bg_back");
		bg_front = texture01.findRegion("bg_front");
		
		fan = texture01.findRegion("fan");
		bow = texture01.findRegion("bow");
		rope = texture01.findRegion("rope");
		spotlight = texture01.findRegion("spotlight");
		splash[1] = texture01.findRegion("splash");
		splash_feet = texture01.findRegion("splash_feet");
		
		butMenu[0] = texture01.findRegion("but_menu_normal00");
		butMenu[1] = texture01.findRegion("but_menu_endless00");
		butMenu[2] = texture01.findRegion("but_menu_challenges00");
		butMenu[3] = texture01.findRegion("but_menu_spinner00");
		
		butMenu_pressed[0] = texture01.findRegion("but_menu_normal01");
		butMenu_pressed[1] = texture01.findRegion("but_menu_endless01");
		butMenu_pressed[2] = texture01.findRegion("but_menu_challenges01");
		butMenu_pressed[3] = texture01.findRegion("but_menu_spinner01");
		
		TextureAtlas.AtlasRegion numbers = texture01.findRegion("numbers");
		// Cells are 84x51 and laid left to right, so cell i starts at x = i*84, and cell 5 starts
		// at 420.
		for(int i = 0; i < 6; i++)
			scorePopup[i] = new TextureRegion(numbers, i * 84, 0, 84, 51);
		
		TextureAtlas.AtlasRegion tempSplinter = texture01.findRegion("splinters");
		// Cell i of the 17x13 splinter strip starts at x = i*17, so the last of the eight, i=7,
		// starts at 119.
		for (int i = 0; i < 8; i++)
			splinters[i] = new TextureRegion(tempSplinter, i * 17, 0, 17, 13);
		
		TextureAtlas.AtlasRegion birdSheet = texture01.findRegion("bird");
		// Nine 40x48 cells taken left to right from one row, so the last starts at x 320.
		for (int i = 0; i < 9; i++)
			bird[i] = new TextureRegion(birdSheet, i * 40, 0, 40, 48);
		
		buttonChallengeLocked = texture01.findRegion("but_challenge_locked");
		buttonChallengeUnlocked = texture01.findRegion("but_challenge_unlocked");
		
		// These helpers read texture02, texture03 and texture04, so they must run after all four
		// atlases above are loaded.
		initUIimages();
		initSpinnerHitDetection();
		initializeTexture04Images();
	}
	
	public void initUIimages(){
		//Game over images
		go_bg_normal = texture02.findRegion("go_bg_normal");
		go_bg_endless = texture02.findRegion("go_bg_endless");
		go_bg_pause = texture02.findRegion("go_bg_pause");
		go_bg_challenge_complete = texture02.findRegion("go_bg_challenge_complete");
		go_bg_challenge_failed = texture02.findRegion("go_bg_challenge_failed");
		
		// Region names are zero-padded to two digits: i=3 looks up "challenge03" and i=12 looks up
		// "challenge12".
		challenges = new TextureAtlas.AtlasRegion[Constants.TOTAL_CHALLENGES];
		for (int i = 0; i < Constants.TOTAL_CHALLENGES; i++) {
			String s;
			if (i >= 10) s = Integer.toString(i);
			else		 s = "0" + Integer.toString(i);
			challenges[i] = texture02.findRegion("challenge" + s);
		}
		
		challenge_bg = texture02.findRegion("challenge_bg");
		challenge_fg = texture02.findRegion("challenge_fg");
		challenge_bar = texture02.findRegion("challenge_bar");
		challenge_alert_bg = texture02.findRegion("challenge_alert");
		challenge_sliderDot = texture02.findRegion("challenge_slider");
		challenge_right = texture02.findRegion("challenge_right");
		challenge_lock = texture02.findRegion("challenge_lock");
		
		go_but_menu = texture02.findRegion("go_but_menu");
		go_but_resume = texture02.findRegion("go_but_resume");
		go_but_retry = texture02.findRegion("go_but_retry");
		go_but_next = texture02.findRegion("go_but_next");
		go_but_share = texture02.findRegion("go_but_share");
		// This is the one lookup here that uses texture04 rather than texture02, so that atlas
		// must already be loaded too.
		rewarded_video = texture04.findRegion("rewarded_video");
		
		game_but_pause = texture02.findRegion("game_but_pause01");
		
		pause_spin_bg = texture02.findRegion("pause_spin_bg");
		pause_spin_timer = texture02.findRegion("pause_spin_timer");
		pause_spin_game_over = texture02.findRegion("pause_spin_gameover");
		pause_spin_exit = texture02.findRegion("pause_spin_exit");
		pause_spin_ok = texture02.findRegion("pause_spin_ok");
	}
	
	void initSpinnerHitDetection(){
		// Fifteen regions from texture03, named by their index padded to two digits, "00" through
		// "14".
		spinnerHitDetection = new TextureRegion[15];
		for (int i = 0; i < 15; i++) {
			spinnerHitDetection[i] = texture03.findRegion(
					( (i < 10)? "0" : "") + Integer.toString(i));
		}
			
		TextureRegion spinner_score_sheet = texture01.findRegion("spinner_score_sheet");
		spinnerScores = new TextureRegion[10];
		// The sheet is two rows of five 120x120 cells: the top row fills slots 0 to 4 and the
		// bottom row fills 5 to 9, so i=2 sets slot 2 at (240,0) and slot 7 at (240,120).
		for (int i = 0; i < 5; i++) {
			spinnerScores[i] = new TextureRegion(spinner_score_sheet,
			              i * 120, 0, 120, 120);
			spinnerScores[i + 5] = new TextureRegion(spinner_score_sheet,
		              i * 120, 120, 120, 120);
		}
		
	}
	
	/**
	 * Each menu button has a 00 and a 01 region, both read from texture04, along with the about,
	 * help and popup panels.
	 */
	void initializeTexture04Images() {
		button_menu_about00 = texture04.findRegion("button_menu_about00");
		button_menu_about01 = texture04.findRegion("button_menu_about01");

		button_menu_games00 = texture04.findRegion("button_menu_games00");
		button_menu_games01 = texture04.findRegion("button_menu_games01");

		button_menu_help00 = texture04.findRegion("button_menu_help00");
		button_menu_help01 = texture04.findRegion("button_menu_help01");

		button_menu_music00 = texture04.findRegion("button_menu_music00");
		button_menu_music01 = texture04.findRegion("button_menu_music01");

		button_menu_settings00 = texture04.findRegion("button_menu_settings00");
		button_menu_settings01 = texture04.findRegion("button_menu_settings01");
		
		button_menu_share00 = texture04.findRegion("button_menu_share00");
		button_menu_share01 = texture04.findRegion("button_menu_share01");
		
		button_menu_sound00 = texture04.findRegion("button_menu_sound00");
		button_menu_sound01 = texture04.findRegion("button_menu_sound01");
		
		menu_about = texture04.findRegion("menu_about");
		menu_help = texture04.findRegion("menu_help");
		
		menu_button_popup01 = texture04.findRegion("menu_button_popup01");
		menu_button_popup02 = texture04.findRegion("menu_button_popup02");
		menu_button_popup03 = texture04.findRegion("menu_button_popup03");
	}
	
	// --- Disposables ---
	public void dispose() {
		// Disposing the atlases frees the textures behind every region field, so no region may be
		// drawn afterwards; the regions themselves need no disposal.
		texture01.dispose();
		texture02.dispose();
		texture03.dispose();
		texture04.dispose();
		texture_m2f_splash.dispose();
	}
}
