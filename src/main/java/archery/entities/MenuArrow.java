/*
 * A menu arrow that starts far off screen and turns itself inactive once it flies outside the
 * padded screen rectangle.
 */
package archery.entities;

import archery.global.Functions;
import archery.global.Global;

public class MenuArrow extends Arrow{
	
	public MenuArrow() {
		super(-100000,-100000);
	}

	@Override
	public void tick(float tickSpeed){
		super.tick(tickSpeed);
		if(!Functions.pointInRectangle(x, y, Global.screenDimensions.x1-100, Global.screenDimensions.y1-100, Global.screenDimensions.x2+200, Global.screenDimensions.y2+200)){
			setInactive();
		}
	}
}
