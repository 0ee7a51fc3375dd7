package archery.entities;

import archery.global.Constants;
import archery.global.Global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class SplashNew extends Manager
{
	ArrayList<TextureRegion> images;
	ArrayList<Float> timings;
	TextureRegion image;
	boolean secondLanguageAdded = false;
	
	float x, y, xoffset, yoffset, elapsed, scale;
	byte placeFeet;
	
	// Draw the main background
	public SplashNew(TextureRegion image)
	{
		images = new ArrayList<TextureRegion>();
		timings = new ArrayList<Float>();
		this.image = image;
		secondLanguageAdded = false;
		scale = 1;
		placeFeet = 0;
	}
	
	// Render this manager to screen
	public void render(SpriteBatch batch)
	{
		// x,y is the lower-left corner and xoffset,yoffset the centre, so scaling happens about
		// the image middle.
		batch.draw(image, x, y, xoffset, yoffset, image.getRegionWidth(), image.getRegionHeight(), scale, scale, 0);
		// placeFeet counts switches, so the feet appear from the second image on.
		if (placeFeet > 0)
			batch.draw(Global.images.splash_feet, Global.cameraManager.x1 - 50, Global.cameraManager.y2 - Global.images.splash_feet.getRegionHeight() + 30);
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
		// Add second language tree image if it hasn't been yet
		if(!secondLanguageAdded)
		{
			// Appended once, on the first tick, after whatever the creator queued, so the queue is
			// never empty at get(0); it shows for 3 seconds.
			addImage(Global.images.splash[1], 3);
			secondLanguageAdded = true;
		}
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
		placeFeet++;
		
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
		// Integer halves: an odd width drops half a pixel.
		xoffset = image.getRegionWidth() / 2;
		yoffset = image.getRegionHeight() / 2;
		
		x = Global.camera.position.x - xoffset;
		y = Global.camera.position.y - yoffset;
	}
	
	@Override public void listenToButton(Button button) {}
	@Override public void backKeyPressed() {}
	public boolean isGameOver() { return false; }
	public boolean isGoalAchieved() { return false; }
}
