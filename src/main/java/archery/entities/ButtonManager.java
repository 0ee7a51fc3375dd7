package archery.entities;

import archery.global.Constants;
import archery.global.Global;
import archery.interfaces.ButtonListener;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * This class manages the Button entity. Since each button itself is just a display image, this is where the
 * interactive aspect comes in.
 */
public class ButtonManager
{
	public ButtonListener listener;
	public Button clickedButton;
	public int clickedAt;
	public boolean buttonAbsorbedClick; //true if there was a button at the touch position, false otherwise
	
	/**
	 * This is a fixed pool. All 25 slots are created up front and reused through redefine, so list
	 * entries are never null.
	 */
	public final byte MAXBUTTONS = 25;
	public Button[] list = new Button[MAXBUTTONS];

	public float renderedManuallyAt; //holds number based on the last time renderManual() was called

	public ButtonManager() {
		// This starts far in the past, so renderAuto draws before renderManual has ever been used.
		this.renderedManuallyAt = -100;
		initializeButtons();
	}

	private void initializeButtons() {
		for (int i = 0; i < MAXBUTTONS; i++) {
			list[i] = new Button();
		}
	}
	
	/**
	 * The button is unpressed before the listener runs, and clickedButton is cleared after it
	 * returns. listener must be set before any press completes.
	 */
	public void buttonRegister(final Button clicked) {
		clickedButton = clicked;
		clickedButton.setClicked(false);
		listener.listenToButton(clickedButton);
		buttonUnregister();
	}

	public void buttonClicked(Button clicked) {
		Global.sounds.playSoundVolume(Constants.SND_MENU_CLICK, 0.7f); //touch press

		clickedAt = (int) Global.counter;
		clickedButton = clicked;
		clickedButton.setClicked(true);
	}

	public void buttonRegister(final int index) {
		buttonRegister(list[index]);
	}
	
	public void buttonUnregister(final Button input) {
		clickedButton = null; //there is no clicked button, let's check for it in the Update loop
	}
	
	public void buttonUnregister() {
		clickedButton = null; //there is no clicked button, let's check for it in the Update loop
	}

	public void registerButtonListener(final ButtonListener input) {
		this.listener = input;
	}
	
	public void tick(final float delta) {
		if (Global.input.backKeyPressed && listener != null) {
			listener.backKeyPressed();
		}
		// While a button is pressed, it is registered once the counter exceeds clickedAt +
		// isClicked: a button pressed at 100 fires after 120. New taps are ignored until then.
		this.buttonAbsorbedClick = false;
		//Here we are evaluating the clicked button, which is globally known
		if (clickedButton == null) {
			//if there is no clicked button, detect if the user decides to click one.
			if (Global.input.touchTapped) {
				// The first active, clickable slot in index order that contains the point wins, so
				// overlapping buttons resolve to the lowest index.
				for (int i = 0; i < MAXBUTTONS; i++) {
					if (list[i].active) {
						if (list[i].checkClicked(Global.touchPosition.x, Global.touchPosition.y)) {
							buttonClicked(list[i]);
							this.buttonAbsorbedClick = true;
							break; //We have found the button that was clicked
						}
					}
				}
			}
		}
		else {
			//if there is a clicked button, let's check for it reaching the end of its 'clicked' state
			if (clickedAt < Global.counter - clickedButton.isClicked)
			buttonRegister(clickedButton);
		}
	}
	
	public void renderAuto(SpriteBatch batch) {
		// Automatic drawing is skipped if renderManual ran within the last 5 counter units. A
		// screen that draws buttons itself at a chosen point therefore does not get them twice.
		if (this.renderedManuallyAt < Global.counter - 5.0f) render(batch);
	}

	public void renderManual(SpriteBatch batch) {
		this.renderedManuallyAt = Global.counter;
		render(batch);
	}

	private void render(SpriteBatch batch) {
		for (int i = 0; i < MAXBUTTONS; i++) {
			if (list[i].active) {
				list[i].render(batch);
			}
		}
	}
	
	/**
	 * This only deactivates. Names stay, so addButton with a former name reuses its slot.
	 */
	public void clearAll() {
		for (int i = 0; i < MAXBUTTONS; i++) {
			deactivateButton(i);
		}
	}


	public void setClickable(final Button setme, boolean set) {
		setme.setClickable(set);
	}

	public void setClickable(final int index, boolean set) {
		list[index].setClickable(set);
	}

	public void setClickable(final String string, boolean set) {
		// The name must exist. An unknown name gives index -1, which is outside the array.
		list[getIndexByName(string)].setClickable(set);
	}

	/**
	 * An unknown name gives -1, which the range check turns into false.
	 */
	public boolean activateButton(final String name) { return activateButton(getIndexByName(name)); }
	public boolean deactivateButton(final String name) { return deactivateButton(getIndexByName(name)); }
	
	public boolean activateButton(final int index) {
		if (index < 0 || index >= MAXBUTTONS) return false;
		list[index].active = true;
		return true;
	}

	public boolean deactivateButton(final int index) {
		if (index < 0 || index >= MAXBUTTONS) return false;
		list[index].active = false;
		return true;
	}

	public boolean redefineButton(final int index, final String name, final TextureRegion normalImage, final int x, final int y) {
		// index must be non-negative, because only the upper bound is checked here.
		if (index >= MAXBUTTONS) return false;
		else {
			list[index].redefine(name, normalImage, x, y);
			return true;
		}
	}

	public int addButton(final String name, final TextureRegion normalImage, final TextureRegion clickedImage, final int x, final int y) {
		// A slot with the same name is reused even if it is active, so adding an existing name
		// replaces that button. Otherwise the first inactive slot is taken. The result is -1 when
		// all 25 slots are active under other names.
		int index = getIndexByName(name); //first we will check whether there exists a button with this name
		if (index < 0) index = getFirstInactiveButton();
		if (index < 0) {
			//no free button slot
			return -1;
		} else {
			if (clickedImage == null) list[index].redefine(name, normalImage, x, y);
			else list[index].redefine(name, normalImage, clickedImage, x, y);
			return index;
		}
	}
	
	
	public int addButton(final String name, final TextureRegion normalImage, final int x, final int y) {
		return addButton(name, normalImage, null, x, y);
	}
	
	/**
	 * This returns -1 and changes nothing when no button has that name.
	 */
	public int activateIfAvailable(final String name) {
		final int index = getIndexByName(name);
		activateButton(index);
		return index;
	}
	
	public int getIndexByName(final String name) {
		// If two slots share a name, the first match wins.
		for (int i = 0; i < MAXBUTTONS; i++) if (list[i].name.equals(name)) return i;
		return -1;
	}
	
	public int getFirstInactiveButton() {
		for (int i = 0; i < MAXBUTTONS; i++) if (!list[i].active) return i;
		return -1;
	}
	
	public Button getButton(final int index) {
		// A negative index gives null. Indexes of 25 or more are outside the array.
		return (index<0? null : list[index]);
	}
	
	void translateButton(final int index, float dx, float dy) {
		list[index].translate(dx, dy);
	}
}
