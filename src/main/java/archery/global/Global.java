/*
 * Holds the game's shared state in static fields and drives its startup, per-frame tick, drawing
 * and room switching. Startup runs in two steps: initializeUptoSplash builds the renderers,
 * viewport and splash, then tick counts frames and calls initializeAfterSplash to load the
 * remaining assets, managers, modes and challenges. Afterwards, tick and render pass each frame to
 * the manager in managers[room], and switchRoom changes room and resets the new manager. The
 * remaining methods forward ad, rating, share and link requests to Archery.aoi when it is set.
 */
package archery.global;

import archery.assets.Fonts;
import archery.assets.Images;
import archery.assets.Sounds;
import archery.challenges.Challenge;
import archery.challenges.Challenge00;
import archery.challenges.Challenge01;
import archery.challenges.Challenge02;
import archery.challenges.Challenge03;
import archery.challenges.Challenge04;
import archery.challenges.Challenge05;
import archery.challenges.Challenge06;
import archery.challenges.Challenge07;
import archery.challenges.Challenge08;
import archery.challenges.Challenge09;
import archery.challenges.Challenge10;
import archery.challenges.Challenge11;
import archery.challenges.Challenge12;
import archery.challenges.Challenge13;
import archery.challenges.Challenge14;
import archery.entities.Arrow;
import archery.entities.Bird;
import archery.entities.ButtonManager;
import archery.entities.CameraManager;
import archery.entities.ChallengeSelector;
import archery.entities.DeadArrows;
import archery.entities.FileManager;
import archery.entities.GameManager;
import archery.entities.Manager;
import archery.entities.MenuBow;
import archery.entities.MenuManager;
import archery.entities.Spinner;
import archery.entities.SplashNew;
import archery.entities.Target;
import archery.main.Archery;
import archery.modes.Mode;
import archery.modes.ModeChallenge;
import archery.modes.ModeEndless;
import archery.modes.ModeNormal;
import archery.modes.ModeSpinner;
import archery.structs.Rect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Global {

	public static Target spinnerTarget;
	public static Target normalTarget;
	public static MyInput input;

	public static SpriteBatch batch;
	public static OrthographicCamera camera;
	public static Viewport viewport;
	public static CameraManager cameraManager;
	public static ShapeRenderer shape;
	public static GameManager gameManager;
	public static Arrow activeArrow;
	public static MenuManager menuManager;
	public static ButtonManager buttonManager;
	public static Fonts fonts;
	public static Images images;
	public static Sounds sounds;

	public static ChallengeSelector challengeSelector;

	public static Manager splashMode;

	public static Vector2 touchPosition;
	public static MenuBow menuBow;
	public static DeadArrows deadArrows;

	/**
	 * Indexed by room id; only the splash slot is filled before initializeAfterSplash, so other
	 * rooms must not be entered until then.
	 */
	public static Manager[] managers;

	public static boolean musicOn;
	public static boolean soundOn;

	public static Rect screenDimensions;
	public static Mode[] gameModes;
	public static Challenge[] challenges;
	public static Mode currentMode;

	public static Challenge currentChallenge;

	/**
	 * Starts at five spins' worth at 500 per spin; creditRewardCoins adds one spin's cost.
	 */
	public static int spinnerCash = 2500;
	public static int spinnerLastClaimedFreeCashAt = 0;

	public static int[] scoreIncrease = { 15, 10, 9, 7, 5, 2 };
	public static int[] highscores = { 0, 0, 0, 0 };

	public static int ratingTimer = 5;
	public static boolean showRateUs = true;

	public static int score = 0;
	public static float gameSpeed = 1f;
	/**
	 * Frame time, in seconds, that counts as one unit of gameSpeed, roughly 1/60 s.
	 */
	public static float targetDT = 0.0167f;

	public static byte[] arrow_results = new byte[2000];
	public static int arrow_results_index = 0;

	public static float counter = 0;
	public static int seconds = 0;

	public static float gravity = 0.65f;

	/**
	 * Starts in the splash room, the only manager built by initializeUptoSplash.
	 */
	public static byte room = Constants.ROOM_SPLASH;

	public static boolean assetsInitialized = false;
	/**
	 * Counts ticks before full startup; initializeAfterSplash sets it to 100, and any value above
	 * 10 marks the game as running.
	 */
	public static int gameInitialized = 0;
	/**
	 * A fixed pool of ten birds, created in initializeAfterSplash at -10000, -10000.
	 */
	public static Bird[] allBirds = new Bird[10];

	public static void initializeUptoSplash() {
		batch = new SpriteBatch(); // drawing manager
		shape = new ShapeRenderer();

		// Initiate the camera to render all images on the screen
		// as per fixed resolution for different screen sizes
		camera = new OrthographicCamera();
		camera.setToOrtho(false);
		// FillViewport scales the world to cover the whole screen, keeping its aspect ratio and
		// cropping any overflow; update with true centers the camera on the world.
		viewport = new FillViewport(Constants.WORLDWIDTH,
				Constants.WORLDHEIGHT, camera);
		viewport.setWorldSize(Constants.WORLDWIDTH, Constants.WORLDHEIGHT);
		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		camera.setToOrtho(false);
		viewport.apply();

		images = new Images();
		splashMode = new SplashNew(images.splash[0]);
		// The splash starts with one image with duration 3f; a second is added once the remaining
		// images load.
		splashMode.addImage(images.splash[0], 3f);

		managers = new Manager[4];
		managers[Constants.ROOM_SPLASH] = splashMode;
	}

	public static void initializeAfterSplash() {
		// ------ SET TEXTURES --------------
		images.initialize();
		sounds = new Sounds();
		fonts = new Fonts();
		splashMode.addImage(images.splash[1], 3f);
		// ------ SET TEXTURES END --------------

		screenDimensions = new Rect(0, 40, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		// Created before the targets and the menu bow because their starting positions are read
		// from its x1, x2 and y1.
		cameraManager = new CameraManager();

		touchPosition = new Vector2();

		// Both targets start at the same spot, 200 left of x2 and 500 above y1; the spinner is a
		// Spinner stored in a Target field.
		normalTarget = new Target(cameraManager.x2 - 200, cameraManager.y1
				+ 500);
		spinnerTarget = new Spinner(cameraManager.x2 - 200, cameraManager.y1
				+ 500);

		// ------ SET MANAGERS --------------
		buttonManager = new ButtonManager();

		for (int i = 0; i < 10; i++)
			allBirds[i] = new Bird(-10000, -10000);

		gameManager = new GameManager();
		menuManager = new MenuManager();

		challengeSelector = new ChallengeSelector();

		managers[Constants.ROOM_MENU] = menuManager;
		managers[Constants.ROOM_GAME] = gameManager;
		managers[Constants.ROOM_CHALLENGESELECTOR] = challengeSelector;
		// ------ SET MANAGERS END --------------

		menuBow = new MenuBow(cameraManager.x1 + 150, cameraManager.y1 + 150);
		deadArrows = new DeadArrows();

		input = new MyInput();

		initializeModes();

		buttonManager.clearAll();

		gameInitialized = 100;
	}

	public static void updateCounter() {
		counter += gameSpeed;
		// counter advances by gameSpeed, about 1 per 1/60 s, so it counts in sixtieths of a
		// second; a counter of 150 gives seconds = 2.
		seconds = (int) (counter / 60f);
	}

	public static void tick() {

		if (gameInitialized > 10) {
			cameraManager.refreshCoordinates();
			// Scales work to real frame time: a 0.0167 s frame gives 1.0 and a 0.0334 s frame
			// gives 2.0, so managers moving by gameSpeed keep the same speed per second.
			gameSpeed = Gdx.graphics.getDeltaTime() / targetDT;
			updateTouchPosition();

			buttonManager.tick(1f);// buttons should not be modified by game
									// speed
			managers[room].tick(gameSpeed);

			// The camera manager also steps at 1 regardless of gameSpeed, then camera.update
			// rebuilds the camera matrices from any change it made.
			cameraManager.tick(1f);
			camera.update();

			updateCounter();
			debugger();
			// Reset last, after every manager and the debugger have read this frame's input.
			input.reset();
		} else if (gameInitialized++ > 3) {
			initializeAfterSplash();
		}
	}

	public static void debugger() {
		// debug functions
		if (input.touchPressed) {
		}

	}

	/**
	 * Draw order sets layering: the room's world first, then buttons, then the room's GUI on top;
	 * buttons are skipped until startup finishes because buttonManager does not exist before then.
	 */
	public static void render(SpriteBatch batch) {
		managers[room].render(batch);

		if (gameInitialized > 10)
			buttonManager.renderAuto(batch);

		managers[room].renderGUI(batch);
	}

	/**
	 * managers[nextRoom] must already exist; room is set before reset, so the new manager resets
	 * while already current.
	 */
	public static void switchRoom(byte nextRoom) {
		room = nextRoom;
		managers[room].reset();
	}

	public static void updateTouchPosition() {
		// Gdx.input gives screen pixels with y pointing down; unproject turns them into world
		// coordinates with y up.
		touchPosition.set(Gdx.input.getX(), Gdx.input.getY());
		viewport.unproject(touchPosition);
	}

	/**
	 * Only the game and menu rooms draw shapes; other rooms draw nothing here.
	 */
	public static void render(ShapeRenderer shape) {
		shape.setColor(Color.BLACK);

		if (room == Constants.ROOM_GAME)
			gameManager.render(shape);

		if (room == Constants.ROOM_MENU)
			menuManager.render(shape);
	}

	/**
	 * Unlike the first update, this one does not center the camera.
	 */
	public static void resize(int w, int h) {
		viewport.update(w, h);
		camera.setToOrtho(false);
		viewport.apply();
	}

	public static void initializeModes() {

		// The mode array has one slot per MODE_ id and the challenge array TOTAL_CHALLENGES slots,
		// matching the fifteen constructors below.
		gameModes = new Mode[4];
		challenges = new Challenge[Constants.TOTAL_CHALLENGES];

		gameModes[Constants.MODE_NORMAL] = new ModeNormal();
		gameModes[Constants.MODE_ENDLESS] = new ModeEndless();
		gameModes[Constants.MODE_CHALLENGE] = new ModeChallenge();
		gameModes[Constants.MODE_SPINNER] = new ModeSpinner();

		// Every challenge gets the same ModeChallenge instance, so gameModes must be filled first.
		challenges[0] = new Challenge00((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);
		challenges[1] = new Challenge01((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);
		challenges[2] = new Challenge02((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);
		challenges[3] = new Challenge03((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);
		challenges[4] = new Challenge04((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);
		challenges[5] = new Challenge05((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);
		challenges[6] = new Challenge06((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);
		challenges[7] = new Challenge07((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);
		challenges[8] = new Challenge08((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);
		challenges[9] = new Challenge09((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);
		challenges[10] = new Challenge10((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);
		challenges[11] = new Challenge11((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);
		challenges[12] = new Challenge12((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);
		challenges[13] = new Challenge13((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);
		challenges[14] = new Challenge14((ModeChallenge) gameModes[Constants.MODE_CHALLENGE]);

		currentMode = gameModes[Constants.MODE_NORMAL];
		currentChallenge = challenges[0];

		// Runs last, once every mode and challenge and the current mode and challenge are set.
		FileManager.loadData();

	}

	/**
	 * Only valid after initializeModes has filled the challenges array.
	 */
	public static void debugUnlockChallenges() {
		for (int i = 0; i < Constants.TOTAL_CHALLENGES; i++) {
			challenges[i].unlocked = 1;
		}
	}

	public static void onResume() {
		managers[room].onResume();
	}
	
	/**
	 * Returns false when Archery.aoi is null; otherwise returns what showUnityAds reports, with no
	 * connection or readiness check.
	 */
	public static boolean unityShowVideo () {
		boolean successful = false;
                if (Archery.aoi != null) {
                    successful = Archery.aoi.showUnityAds();
                }
                return successful;
	}
        
        public static boolean unityShowRewardedVideo () {
		boolean successful = false;
                if (Archery.aoi != null) {
                    successful = Archery.aoi.showUnityRewardedAds();
                }
                return successful;
	}
        
        /**
         * Adds one spin's cost to spinnerCash; for example 2500 becomes 3000.
         */
        public static void creditRewardCoins () {
		spinnerCash += Constants.CASH_PER_SPIN;
	}
        
	/**
	 * Does nothing, and shows no message, unless aoi is set, online and reports ads ready.
	 */
	public static void showUnityAds() {

		if (Archery.aoi != null) {
			if (Archery.aoi.isInternetConnected()) {

				if (Archery.aoi.isUnityAdsReady())
					Archery.aoi.showUnityAds();		
			}
		}
	}

        /**
         * Unlike showUnityAds, tells the user through a toast why the video cannot play.
         */
        public static void showUnityRewarded() {

		if (Archery.aoi != null) {
			if (!Archery.aoi.isInternetConnected()) {
				Archery.aoi.showToast("Internet not available!");
			} else {
				if (!Archery.aoi.isUnityAdsReady()) {
					Archery.aoi.showToast("Video not available. Please try later.");
				} else {
					Archery.aoi.showUnityRewardedAds();
				}
			}
		}
	}

	/**
	 * Returns true once the request is sent, which needs aoi and a connection; it says nothing
	 * about whether the user rated.
	 */
	public static boolean showRatingRequest() {
		boolean requested = false;
		if (Archery.aoi != null) {
			if (Archery.aoi.isInternetConnected()) {
				Archery.aoi.requestRateUs();
				requested = true;
			}
		}

		return requested;
	}

	/**
	 * Same rule as showRatingRequest: true only when aoi is set and a connection is reported.
	 */
	public static boolean shareGame() {
		boolean requested = false;

		if (Archery.aoi != null) {
			if (Archery.aoi.isInternetConnected()) {
				Archery.aoi.shareGame();
				requested = true;
			}
		}

		return requested;
	}
        
        /**
         * Opens URL_MORE_GAMES only when online, with no feedback otherwise.
         */
        public static void gotoMoreGamesPage() {
		if(Archery.aoi != null) {
			if(Archery.aoi.isInternetConnected()) {
				Archery.aoi.openUrl(Constants.URL_MORE_GAMES);
			}
		}
	}

}
