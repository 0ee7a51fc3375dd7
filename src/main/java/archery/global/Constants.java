/*
 * Gathers the game's shared codes and settings as static fields: room, mode, status, hit-result
 * and sound ids, HUD colors, world size, shot counts and spinner cash values. Other classes
 * compare against these numbers or index arrays with them, so the values within each group must
 * stay distinct.
 */
package archery.global;

import com.badlogic.gdx.graphics.Color;

public class Constants {

	// -----ROOMS
	public static final byte ROOM_MENU = 0;
	public static final byte ROOM_GAME = 1;
	public static final byte ROOM_SPLASH = 3;
	public static final byte ROOM_CHALLENGESELECTOR = 2;

	// -----ARROW status
	public static final byte ARROW_FLYING = 0;
	public static final byte ARROW_EXPIRED = 1;
	public static final byte ARROW_TARGET = 2;
	public static final byte ARROW_WAITING = 3;
	public static final byte ARROW_LOADED = 4;

	// -----BOW status
	public static final byte BOW_IDLE = 0;
	public static final byte BOW_LOADED = 1;
	public static final byte BOW_JUSTRELEASED = 2;
	public static final byte BOW_AIMING = 3;

	// -----ENTITY moving status
	public static final byte ENTITY_STATIONARY = 0;
	public static final byte ENTITY_MOVING = 1;
	public static final byte ENTITY_REACHED_TARGET = 2;

	// -----TARGET HIT
	public static final byte RESULT_TARGET = 1;
	public static final byte RESULT_BULLSEYE = 2;

	public static final byte RESULT_EMPTY = -1;
	public static final byte RESULT_MISSED = 0;

	// -----CHALLENGES
	public static final byte TOTAL_CHALLENGES = 15;

	public static final int[] TARGET_RADII = { };
	public static final int[] TARGET_SCORES = { };

	public static final int TOTAL_SHOOTS = 20;
	public static final int ARROW_STUCK_BOTTOM = 50;

	/**
	 * Mode ids index Global.gameModes, which has four slots that initializeModes fills, one per
	 * id.
	 */
	public static final byte MODE_NORMAL = 0;
	public static final byte MODE_ENDLESS = 1;
	public static final byte MODE_CHALLENGE = 2;
	public static final byte MODE_SPINNER = 3;

	public static final int INFINITE = 999999;
	public static final byte GAME_OVER = 5;

	/**
	 * These colors are public, static and not final, so they are shared Color objects and a change
	 * to one of their fields is seen by every user.
	 */
	public static Color colorPauseFont = new Color(0.87f, 0.63f, 0.35f, 1);
	public static Color colorWhite = new Color(1, 1, 1, 1);
	public static Color colorDefault = new Color(1, 1, 1, 1);
	public static Color colorHUD = new Color(0.26666668f, 0.2627451f,
			0.19607843f, 1);

	/**
	 * World size in virtual units; Global sizes its viewport with these, so positions such as
	 * touch coordinates are in this space rather than in screen pixels.
	 */
	public static final int WORLDWIDTH = 1280;
	public static final int WORLDHEIGHT = 800;

	/**
	 * The cost of one spin, and what a completed rewarded video or a free-cash claim adds to
	 * spinnerCash.
	 */
	public static final int CASH_PER_SPIN = 500;
	public static final int FREE_CASH_INTERVAL = 2;

	// ---- Sounds ----

	public static final byte SND_SHOOT_ARROW = 0;
	public static final byte SND_TARGET_HIT = 1;
	public static final byte SND_GROUND_HIT = 2;
	public static final byte SND_TARGET_SPLIT = 3;
	public static final byte SND_MENU_CLICK = 4;
	public static final byte SND_PULL_STRING = 5;

	public static final byte SND_SPINNER_HIT_POSITIVE = 6;
	public static final byte SND_SPINNER_HIT_NEGATIVE = 7;

	/**
	 * Background music ids restart at 0, so they form a separate numbering from the effect ids
	 * above and the two sets must not be mixed.
	 */
	public static final byte SND_BGM_MENU = 0;
	public static final byte SND_BGM_GAME = 1;

	public static final String URL_RATE_US = 
			"https://play.google.com/store/apps/details?id=com.example.archerygame&hl=en#details-reviews";
	public static final String URL_MORE_GAMES = "https://play.google.com/store/search?q=examplestudio&hl=en";
	public static final String URL_SHARE_GAME = "https://play.google.com/store/apps/details?id=";

}
