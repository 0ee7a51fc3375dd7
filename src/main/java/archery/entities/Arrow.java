/*
 * Models a pooled arrow entity that is created inactive and parked far off-screen; setActive
 * places it for a shot and reset or setInactive returns it to the parked state.
 */
package archery.entities;

import archery.global.Global;
import archery.structs.Bound;
import archery.structs.Rect;

public class Arrow extends Entity {
	
	public Arrow(float x,float y) {
		super(Global.images.arrow, x, y);
		// Puts the horizontal origin 15 pixels in from the right edge of the image, and the
		// vertical origin at its middle.
		xoffset = image.getRegionWidth()-15;
		yoffset = (int) (image.getRegionHeight()/2f);
		boundOffsets = new Rect(-12,-2,20,2);
		bound = new Bound(this);
		faceTowardsMotion = true;
		moveToTarget = false;
		gravityMultiplier = 1f;
		
		setInactive();
	}


	@Override
	public void reset() {
		setInactive();
	}

	public void setInactive() {
		// The far-off position keeps a parked arrow outside any visible or collidable area.
		setPosition(-100000, -100000);
		xspeed = 0;
		yspeed = 0;
		faceTowardsMotion = true;
		moveToTarget = false;
		active = false;
	}

	public void setActive(float x,float y) {
		active = true;
		setPosition(x, y);
	}
}
