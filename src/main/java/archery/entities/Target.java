package archery.entities;

import archery.global.Constants;
import archery.global.Functions;
import archery.global.Global;
import archery.structs.Bound;
import archery.structs.Rect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Target extends Entity
{
	/**
	 * pushX, pushY and pushRotation hold pending push, pushPower scales arrow velocity into push,
	 * wobble is an extra horizontal step.
	 */
	public float pushX, pushY, pushRotation, pushPower, wobble;
	public int isPushed;
	public int[] regions;
	public float split_x, split_y, split_max, split_speed, split_duration;
	public boolean split, split_returning;
	public int unsplitDuration = 200;
	
	
	// Constructor
	public Target(float x, float y)
	{
		super(Global.images.target, x, y);
		pushPower = 0.3f;
		wobble = 0;
		isPushed = 0;
		xoffset = 13;
		yoffset = 98;
		split_y = 0;
		split_speed = 5;
		split_max = 295;
		boundOffsets = new Rect(-25, -98, 45, 98);
		bound = new Bound(this);
		initializeRegions();
	}
	
	// Set up regions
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
	
	// Start the split
	public void startSplit(int duration)
	{
		// A split already running is not restarted.
		if (!isSplit())
		{
			split = true;
			split_returning = false;
			split_y = 0;
			split_duration = duration;
			Global.sounds.playSoundVolume(Constants.SND_TARGET_SPLIT, 0.2f);
		}
	}
	
	// Reset the split
	public void resetSplit()
	{
		split = false;
		split_returning = false;
		split_y = 0;
		split_duration = -1;
	}
	
	// Return if target is split or not
	public boolean isSplit()
	{
		return split;
	}
	
	// Update the split
	public void updateSplit(float tickSpeed)
	{
		if (split)
		{
			if (!split_returning)
			{
				// Moves 5 per tick regardless of tickSpeed: 59 ticks out to 295, then 59 back.
				split_y += split_speed;
				if (split_y >= split_max)
				{
					split_y = split_max;
					split_returning = true;
				}
			}
			else
			{
				split_y -= split_speed;
				if (split_y <= 0)
				{
					split_y = 0;
					split_returning = false;
					split = false;
					// currentMode can be null, so the counter reset is guarded.
					if (Global.currentMode != null) Global.currentMode.resetArrowSplitCounter();
				}
			}
		}
	}
	
	// Overridden render function
	public void render(SpriteBatch batch)
	{
		if (!split) super.render(batch);
		else
		{
			// First half of the target
			batch.draw(Global.images.target_up, x - xoffset, y + split_y);
			
			// Second half of the target
			batch.draw(Global.images.target_down, x - xoffset, y - split_y - yoffset);
		}
	}
	
	// Update position, etc. after a tick
	public void tick(float tickSpeed)
	{
		// With constant tickSpeed each push decays geometrically and the steps add back up to
		// pushX, so the target returns to where it was hit from, wobble aside. At tickSpeed 1 a push
		// keeps 80% per tick; tickSpeed 5 or more makes dec zero or negative.
		float inc = 0.2f * tickSpeed;
		x -= (pushX * inc) + wobble;
		y -= (pushY * inc);
		rotation -= (pushRotation * inc);
		
		// Gradually slow down
		float dec = (1.0f - inc);
		pushX *= dec;
		pushY *= dec;
		pushRotation *= dec;
		
		// Once pushX drops below 3, wobble flips sign and shrinks 10% each tick: 6, -5.4, 4.86, a
		// damped wobble.
		if (pushX < 3) wobble *= -0.9f;
		
		// Update split mechanism
		updateSplit(tickSpeed);
		
		// Update the base entity
		super.tick(tickSpeed);
		
		// Update the collision-box
		bound.update(this);
	}
	
	// Push the target back after an arrow hit
	public void pushBack(float hitY, float velX, float velY)
	{
		wobble = 6;
		pushX = (pushPower * velX);
		pushY = (pushPower * velY * 0.2f);
		// Rotation push is 20 times the offset over height: a centre hit gives 0, a hit half the
		// height off centre gives 10 either way.
		pushRotation = (2 * (y - hitY) / height) * 10.0f;
		x += pushX;
		y += pushY;
		rotation += pushRotation;
		Global.sounds.playSound(Constants.SND_TARGET_HIT, 1.4f);
	}
	
	// Stop the split sound and reset the split
	public void reset()
	{
		// Stops the split sound started in startSplit.
		Global.sounds.getSound(Constants.SND_TARGET_SPLIT).stop();
		resetSplit();
	}
	
	// Return the region hit by an arrow in the target
	public int targetRegionHit(float hitx, float hity)
	{
		// Find the region hit
		float hit_at = hity - y;
		if (hit_at < 0) hit_at = -hit_at;
		for (int i = 0; i < regions.length; i++)
		{
			// regions must ascend. Example: 30 units off centre gives region 2; 87 or more gives
			// -1.
			if (hit_at < regions[i])
				return i;
		}
		return -1;
	}
	
	// X coordinate of the arrow (custom target)
	public float getDeadArrowX()
	{
		return x;
	}
	
	// Y coordinate of the arrow (if it was a standard target)
	public float getDeadArrowY()
	{
		return Global.activeArrow.y;
	}
	
	// Rotation of the arrow (if it was a standard target)
	public float getDeadArrowRotation()
	{
		return Global.activeArrow.rotation;
	}
	
	// Collision with a single rectangle
	public boolean collidedWithRect(Bound rect)
	{
		// Use a efficient sorted collision system
		return Functions.collisionRectRectSorted(rect.x1, rect.y1, rect.x2, rect.y2, bound.x1, bound.y1, bound.x2, bound.y2);
	}
	
	// Increment the player's score
	public void incrementScore(int hit)
	{
		// hit must be a valid index; -1 from targetRegionHit throws here.
		Global.score += Global.scoreIncrease[hit];
		Global.gameManager.popup.show(hit, x - 80, Global.activeArrow.y + 20);
	}
}
