/*
 * An invisible entity at x 320, below the camera centre, that on each tick turns its rotation a
 * little toward the game manager's target; render draws nothing.
 */
package archery.entities;

import archery.global.Functions;
import archery.global.Global;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Spotlight extends Entity
{
	// Set up the spotlight
	public Spotlight()
	{
		super(Global.images.spotlight, 320, Global.camera.position.y - 400 - 30);
		xoffset = 0;
		yoffset = (int)(Global.images.spotlight.getRegionHeight() * 0.5f);
		rotation = 45;
	}
	
	// Only rotate towards the target
	public void tick(float tickSpeed)
	{
		// 57.3 is about 180/π, turning the radian direction into degrees for the turn.
		rotation = Functions.rotateTowardsDegree(rotation, Functions.pointDirection(x, y, Global.gameManager.target.x, Global.gameManager.target.y) * 57.3f, 0.1f);
	}
	
	// Draws nothing
	public void render(SpriteBatch batch) {}
}
