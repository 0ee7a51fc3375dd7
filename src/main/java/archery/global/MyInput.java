package archery.global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

/**
 * The game's input. Global.tick reads the flags during a frame and calls reset() at its end, which
 * clears the one-frame flags and leaves touchDown as it is.
 */
public class MyInput extends InputAdapter {

	// true in the frame a touch goes down
	public boolean touchPressed, touchTapped;
	// true in the frame a touch goes up
	public boolean touchReleased;
	// true while a touch is held
	public boolean touchDown;
	// true in the frame BACK (Escape on the desktop) goes down
	public boolean backKeyPressed;

	public MyInput() {
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchKey(Keys.BACK, true);
	}

	public void reset() {
		touchPressed = false;
		touchTapped = false;
		touchReleased = false;
		backKeyPressed = false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchPressed = true;
		touchTapped = true;
		touchDown = true;
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		touchReleased = true;
		touchDown = false;
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			backKeyPressed = true;
			return true;
		}
		return false;
	}
}
