/*
 * Animates a single floating score image. show or showForSpinner arms it with an image from one of
 * two global arrays, a scale of zero, a position and a counter of 80. render then both advances
 * and draws it on each call until the counter runs out. An invalid image index returns false and
 * leaves the popup unchanged.
 */
package archery.entities;

import archery.global.Global;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ScorePopup
{
	public boolean active;
	public int counter;
	public float rotation;
	public float x, y, scale;
	public int xoffset, yoffset;
	public TextureRegion image;
	
	// Constructor
	public ScorePopup()
	{
		// Default image
		setImage(0);
	}
	
	// Setup the popup image
	public boolean setImage(int img)
	{
		if (img < 0 || img >= Global.images.scorePopup.length) return false;
		image = Global.images.scorePopup[img];
		return true;
	}
	
	// Display a popup on screen
	public boolean show(int img, float x, float y)
	{
		if (setImage(img))
		{
			scale = 0;
			rotation = 0;
			this.x = x;
			this.y = y;
			counter = 80;
			active = true;
			return true;
		}
		return false;
	}
	
	// Display popup for spinner
	public boolean showForSpinner(int img, float x, float y, float startRotation)
	{
		if (setImageForSpinner(img))
		{
			scale = 0;
			rotation = startRotation;
			// Subtracts 360 only once, so a start of 370 becomes 10.
			if (rotation >= 360) rotation -= 360;
			this.x = x;
			this.y = y;
			counter = 80;
			active = true;
			return true;
		}
		return false;
	}
	
	// Setup image for spinner
	public boolean setImageForSpinner(int img)
	{
		if (img < 0 || img >= Global.images.spinnerScores.length) return false;
		image = Global.images.spinnerScores[img];
		return true;
	}
	
	// Deactivate the popup
	public void setInactive()
	{
		active = false;
	}
	
	// Render the popup
	public void render(SpriteBatch batch)
	{
		if (active)
		{
			// At gameSpeed 1 the scale grows from 0 to its cap of 1 in ten calls.
			scale = Math.min(scale + (0.1f * Global.gameSpeed), 1);
			rotation *= 0.96f;
			x -= (1.0f * Global.gameSpeed);
			y += (4.0f * Global.gameSpeed);
			
			// Post-decrement: starting from 80, the popup is still drawn on the 81st call, the one
			// that deactivates it.
			if (counter-- <= 0) setInactive();
			batch.draw(image, x - xoffset, y - yoffset, xoffset, yoffset, image.getRegionWidth(), image.getRegionHeight(), scale, scale, rotation);
		}
	}
}
