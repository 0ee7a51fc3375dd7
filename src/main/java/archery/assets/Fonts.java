/*
 * Loads six bitmap fonts, each from an internal descriptor file and page image pair, as soon as an
 * instance is constructed, so it must be created after libGDX has started and its file system is
 * available; dispose releases all six.
 */
package archery.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Fonts {
	/**
	 * The false argument leaves glyphs unflipped, matching libGDX's default y-up coordinate
	 * system.
	 */
	public BitmapFont nirmala16 = new BitmapFont(Gdx.files.internal("fonts/nirmala16.fnt"),Gdx.files.internal("fonts/nirmala16.png"),false);
	public BitmapFont font32 = new BitmapFont(Gdx.files.internal("fonts/font32.fnt"),Gdx.files.internal("fonts/font32.png"),false);
	public BitmapFont pauseMenu = new BitmapFont(Gdx.files.internal("fonts/pause_menu.fnt"),Gdx.files.internal("fonts/pause_menu.png"),false);
	public BitmapFont consolas56 = new BitmapFont(Gdx.files.internal("fonts/consolas56.fnt"),Gdx.files.internal("fonts/consolas56.png"),false);
	public BitmapFont cosmicsans36 = new BitmapFont(Gdx.files.internal("fonts/cosmicsans36.fnt"),Gdx.files.internal("fonts/cosmicsans36.png"),false);
	public BitmapFont rustler52 = new BitmapFont(Gdx.files.internal("fonts/rustler52.fnt"),Gdx.files.internal("fonts/rustler52.png"),false);

	public void dispose() {
		nirmala16.dispose();
		font32.dispose();
		pauseMenu.dispose();
		cosmicsans36.dispose();
		consolas56.dispose();
		rustler52.dispose();
	}
}
