package archery.entities;

import archery.global.Constants;
import archery.global.Functions;
import archery.global.Global;
import archery.structs.Bound;
import archery.structs.Rect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Spinner extends Target
{
	int blinkTimer;									// Timer for blink-state of middle part
	float debug_x, debug_y;							// Coordinates of arrow hit
	float rotSpeed;									// Velocity of rotation
	int radius = 240;								// Radius of spinner from center (for collision)
	byte blinking = 0;								// State of current section
	int initialBlinkTimer = 50;						// Initial value of blinkTimer
	/**
	 * Values of 1000 or more adjust arrows instead of cash: incrementScore subtracts value minus
	 * 2000 from arrows_shot, so 2002 lowers it by 2 and 1998 raises it by 2.
	 */
	int moneyEarned[] = new int[]					// Value for every spinner space
	{
		0, 100, 1998, -100, 0,
		-50, 2001, 0, 200, -50,
		0, 1999, 50, 0, 2002
	};
	
	// Corresponding indexes for scores in images.spinnerScores
	int popupIndex[] = new int[]
	{
		9, 0, 8, 1, 9,
		4, 5, 9, 2, 4,
		9, 6, 3, 9, 7
	};
	
	public Spinner(float x, float y)
	{
		super(x, y);
		
		rotSpeed = 0.7f;
		image = Global.images.spinner;
		
		// Start at the standard position
		reset();
	}
	
	// Position this spinner at the standard spot
	@Override
	public void reset()
	{
		split = false;
		// Starts 65 units right of the camera's x2 edge, vertically centred in the view.
		setPosition(Global.cameraManager.x2 + 65, (Global.cameraManager.y1 + Global.cameraManager.y2) / 2);
		xoffset = Global.images.spinner.getRegionWidth() / 2;
		yoffset = Global.images.spinner.getRegionHeight() / 2;
		boundOffsets = new Rect(-image.getRegionWidth() / 2, -image.getRegionHeight() / 2, image.getRegionWidth() / 2,image.getRegionHeight() / 2);
	}
	
	// Initialize the regions
	public void initializeRegions()
	{
		regions =  new int[6];
		regions[0] = 10;
		regions[1] = 20;
		regions[2] = 44;
		regions[3] = 73;
		regions[4] = 85;
		regions[5] = 87;
	}
	
	// Do stuff on each tick
	public void tick(float tickSpeed)
	{
		// rotSpeed is applied without tickSpeed, and super.tick is not called, so the spinner
		// never drifts or splits.
		rotate(rotSpeed);
		bound.update(this);
	}
	
	// The spinner is not pushed by an arrow hit
	public void pushBack(float hitY, float velX, float velY)
	{
		
	}
	
	// Collide with nearby rectangle
	public boolean collidedWithRect(Bound rect)
	{
		// Only the rect's x2,y2 corner is tested against the 240-unit radius around the centre.
		return (Functions.pointDistance(rect.x2, rect.y2, x, y) <= radius);
	}
	
	// Dead arrow x-coordinate stuff
	public float getDeadArrowX()
	{
		float dir = Functions.pointDirection(x, y, Global.activeArrow.x, Global.activeArrow.y);
		// Puts the arrow on the rim, radius away from the centre toward the active arrow; the
		// point is kept for the debug circle.
		float pos = x + Functions.lengthDirX(radius, dir);
		debug_x = pos;
		return pos;
	}
	
	// Dead arrow y-coordinate stuff
	public float getDeadArrowY()
	{
		float dir = Functions.pointDirection(x, y, Global.activeArrow.x, Global.activeArrow.y);
		float pos = y + Functions.lengthDirY(radius, dir);
		debug_y = pos;
		return pos;
	}
	
	// Return the arrow region hit
	public int targetRegionHit(float hitx, float hity)
	{
		// 57.3 is about 180/π, giving degrees. Adding 732 (two turns plus 12) keeps the sum
		// positive unless direction minus rotation falls below -732, and shifts edges by half a
		// 24-degree section. Example: direction 350, rotation 0 gives 1082, reduced to 2, section
		// 0. Results run 0..14, matching the 15-entry tables.
		float angle = (Functions.pointDirection(x, y, hitx, hity) * 57.3f) - rotation + 732;
		while (angle >= 360) angle -= 360;
		return (int)(angle / 24);
	}
	
	// Increment the score
	public void incrementScore(int hit)
	{
		int oldScore = Global.score;
		int oldArrows = Global.currentMode.arrows_shot;
		
		// Blink the section hit
		if (hit >= 0 && hit < 15)
		{
			blinking = (byte)hit;
			blinkTimer = initialBlinkTimer;
			if (moneyEarned[hit] < 1000)
			{
				// Add points
				int scoreToAdd = moneyEarned[hit];
				// A loss is capped at the current score, so a non-negative score never goes below
				// zero; spinnerCash gets the same capped amount.
				if (scoreToAdd < 0 && scoreToAdd < -Global.score) scoreToAdd = -Global.score;
				Global.score += scoreToAdd;
				Global.spinnerCash += scoreToAdd;
			}
			else
			{
				// Subtract number of arrows
				Global.currentMode.arrows_shot -= (moneyEarned[hit] - 2000);
			}
		}
		
		// Play the appropriate floating sound
		Global.sounds.playSound((Global.score > oldScore || Global.currentMode.arrows_shot < oldArrows) ? Constants.SND_SPINNER_HIT_POSITIVE : Constants.SND_GROUND_HIT);
		
		// Show a popup on screen
		final float distance = 200;
		float angleDeg = (hit * 24) + rotation;
		// 0.01745 is about π/180, turning the degree angle back for lengthDir.
		float angle = (angleDeg * 0.01745f);
		// popupIndex[hit] is read outside the range check, so hit must be 0..14 here.
		Global.gameManager.popup.showForSpinner(popupIndex[hit], x + Functions.lengthDirX(distance, angle), y + Functions.lengthDirY(distance, angle), angleDeg);
	}
	
	// Main render function
	public void render(SpriteBatch batch)
	{
		final float constScale = 1.0f;
		
		// Blink the image
		float scaleAdder = 0;
		if (blinkTimer > 0)
		{
			// multiplier is blinkTimer over initialBlinkTimer, capped at 1. Example: 25 of 50
			// gives 0.5, an expander of 3.5 and alpha 0.2; the expander vanishes once the timer
			// reaches 15.
			float multiplier = (1.0f / initialBlinkTimer) * blinkTimer;
			if (multiplier > 1) multiplier = 1;
			
			// Draw an expander
			float expanderScale = (constScale * 7) * (1.0f - multiplier);
			float alpha = multiplier - 0.3f;
			if (alpha > 0)
			{
				batch.setColor(1, 1, 1, alpha);
				batch.draw(image, x - xoffset, y - yoffset, xoffset, yoffset, image.getRegionWidth(), image.getRegionHeight(), expanderScale, expanderScale, rotation);
				// Restores opaque colour so the spinner drawn next is not faded.
				batch.setColor(1, 1, 1, 1);
			}
		}
		
		// Draw the spinner itself
		batch.draw(image, x - xoffset, y - yoffset, xoffset, yoffset, Global.images.spinnerHitDetection[blinking].getRegionWidth(), Global.images.spinnerHitDetection[blinking].getRegionHeight(), constScale + scaleAdder, constScale + scaleAdder, rotation);
		
		// Draw the middle part
		if (blinkTimer-- > 0 && blinking >= 0 && blinking < 15)
			if (((blinkTimer * 0.1f) - (int)(blinkTimer * 0.1f)) > 0.5f)
				batch.draw(Global.images.spinnerHitDetection[blinking], x - xoffset, y - yoffset, xoffset, yoffset, Global.images.spinnerHitDetection[blinking].getRegionWidth(), Global.images.spinnerHitDetection[blinking].getRegionHeight(), constScale + scaleAdder, constScale + scaleAdder, rotation);
	}
	
	// Render the last arrow hit point
	@Override
	public void render(ShapeRenderer shape)
	{
		shape.circle(debug_x, debug_y, 5);
	}
}
