/*
 * Shows a queue of images one after another, each centred on the camera for its own number of
 * seconds, and then switches to the menu room. addImage appends an image and its duration to two
 * parallel lists. tick accumulates frame time, and once the front duration has passed, switchImage
 * drops the front pair, resets the timer and loads the next image. The constructor image is drawn
 * until the first addImage replaces it, and tick needs at least one queued entry.
 */
package archery.entities;

import archery.global.Constants;
import archery.global.Global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class Splash extends Manager
{
	ArrayList<TextureRegion> images;
	ArrayList<Float> timings;
	TextureRegion image;
	
	float x, y, xoffset, yoffset, elapsed;
	
	// Draw the main background
	public Splash(TextureRegion image)
	{
		images = new ArrayList<TextureRegion>();
		timings = new ArrayList<Float>();
		this.image = image;
	}
	
	// Render this manager to screen
	public void render(SpriteBatch batch)
	{
		batch.draw(image, x - xoffset, y - yoffset, xoffset, yoffset, image.getRegionWidth(), image.getRegionHeight(), 1.0f, 1.0f, 0);
	}
	
	// Add an image to the array
	public void addImage(TextureRegion image, float seconds)
	{
		images.add(image);
		timings.add(seconds);
		acquireImageDetails();
	}
	
	// Tick function
	public void tick(float tickSpeed)
	{
		// Uses real frame time rather than tickSpeed, so durations are wall-clock seconds.
		elapsed += Gdx.graphics.getDeltaTime();
		if (elapsed >= timings.get(0))
		{
			if (!switchImage())
				Global.switchRoom(Constants.ROOM_MENU);
		}
	}
	
	// Switch to the next image
	public boolean switchImage()
	{
		boolean result = false;
		images.remove(0);
		timings.remove(0);
		elapsed = 0;
		
		// Clear remaining images
		if (images.isEmpty())
		{
			images = null;
			timings = null;
		}
		else
		{
			// Pick the top image
			acquireImageDetails();
			result = true;
		}
		return result;
	}
	
	// Return details about the current image
	public void acquireImageDetails()
	{
		image = images.get(0);
		x = Global.camera.position.x - (image.getRegionWidth() / 2);
		y = Global.camera.position.y - (image.getRegionHeight() / 2);
	}
	
	@Override public void listenToButton(Button button) {}
	@Override public void backKeyPressed() {}
	public boolean isGameOver() { return false; }
	public boolean isGoalAchieved() { return false; }
}
