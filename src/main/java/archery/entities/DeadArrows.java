/*
 * Keeps a ring of stopped arrows, numberStuck entries of three floats each, and draws them fading
 * out. Arrows stuck in a target are stored relative to it: as an x, y offset for the normal
 * target, or as distance, angle and rotation for any other. This lets render redraw them moving
 * and turning with the target, while arrows added with stuckOnTarget false are kept in world
 * coordinates. Each add resets the shared alpha to 1, and every render lowers it.
 */
package archery.entities;

import archery.global.Functions;
import archery.global.Global;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DeadArrows {
	
	public float alpha = 1;
	public boolean stuckOnTarget;
	
	public TextureRegion image;
	
	public int index = 0;
	public int numberStuck = 1;
	/**
	 * Entry n occupies the floats from n * 3; index is the next slot to overwrite and wraps to 0.
	 */
	public float[] stuckPositions;
	
	public DeadArrows(){
		
		stuckPositions = new float[numberStuck * 3];
		
		reset();
		// Keeps the left part of the arrow image, dropping its rightmost 12 pixels.
		image = new TextureRegion(Global.images.arrow, 0, 0, Global.images.arrow.getRegionWidth() - 12, Global.images.arrow.getRegionHeight());
		
	}
	
	public void reset(){
		
		index = 0;
		
		for (int n = 0; n < numberStuck; n++){
		
			stuckOnTarget = true;
			int i = index++ * 3;
			// Puts the entry 100000 units away in x and y, so its draw lands far out of view.
			stuckPositions[i++] = -100000;
			stuckPositions[i++] = -100000;
			stuckPositions[i] = 0;
			
			if (index >= numberStuck)
				index = 0;
			
			alpha = 1;
		}
		
		index = 0;
		
	}
	
	public void addArrow(float x, float y, float z){
		
		stuckOnTarget = true;
		int i = index++ * 3;
		
		if (Global.gameManager.target == Global.normalTarget){
			stuckPositions[i++] = x - Global.gameManager.target.x;
			stuckPositions[i++] = y - Global.gameManager.target.y;
			stuckPositions[i] = z;
		}
		else {
			stuckPositions[i] = Functions.pointDistance(Global.gameManager.target.x, Global.gameManager.target.y, x, y);
			// 57.300 turns pointDirection's radians into degrees; subtracting the target's
			// rotation stores the angle in the target's own frame, then wrapped into (-180, 180].
			stuckPositions[i + 1] = Functions.pointDirection(Global.gameManager.target.x, Global.gameManager.target.y, x, y) * 57.300f - Global.gameManager.target.rotation;
			
			while (stuckPositions[i + 1] <= -180)
				stuckPositions[i + 1] += 360;
			while (stuckPositions[i + 1] > 180)
				stuckPositions[i + 1] -= 360;
				
			stuckPositions[i + 2] = z - Global.gameManager.target.rotation;
			
			while (stuckPositions[i + 2] <= -180)
				stuckPositions[i + 2] += 360;
			while (stuckPositions[i + 2] > 180)
				stuckPositions[i + 2] -= 360;
			
		}
		
		if (index >= numberStuck)
			index = 0;
		
		alpha = 1;
		
	}
	
	public void addArrow(float x, float y, float z, boolean stuckOnTarget){
		
		this.stuckOnTarget = stuckOnTarget;
		
		int i = index++ * 3;
		// Absolute world position and rotation, drawn as they are whatever the target does.
		stuckPositions[i++] = x;
		stuckPositions[i++] = y;
		stuckPositions[i] = z;
		
		if (index >= numberStuck)
			index = 0;
		
		alpha = 1;
		
	}
	
	public void tick(float tickSpeed){
		
		
		
	}
	
	public void render(SpriteBatch sprite){
		
		float midx = Global.gameManager.target.x, midy = Global.gameManager.target.y;
		
		for (int i = 0; i < numberStuck; i++){
			
			int j = i * 3;
			
			if (alpha > 0){
				
				sprite.setColor(1, 1, 1, alpha);
				
				if (stuckOnTarget){
					
					if (Global.gameManager.target == Global.normalTarget){
						
						// The offset is turned back into distance and angle so the target's
						// current rotation can be added; the offset itself was stored unrotated.
						float s = Functions.pointDistance(0, 0, stuckPositions[j], stuckPositions[j + 1]);
						// 0.01745 converts the target's rotation from degrees to radians before
						// adding it to the stored angle.
						float a = Functions.pointDirection(0, 0, stuckPositions[j], stuckPositions[j + 1]) + (Global.gameManager.target.rotation * 0.01745f);
						
						sprite.draw(image,  midx + Functions.lengthDirX(s, a) - Global.activeArrow.xoffset, 
							 midy + Functions.lengthDirY(s, a) - Global.activeArrow.yoffset,
							 Global.activeArrow.xoffset,
							 Global.activeArrow.yoffset,
							 image.getRegionWidth(),
							 image.getRegionHeight(),
							 1, 1,
							 stuckPositions[j + 2] + Global.gameManager.target.rotation);
					
					}
					else {
						
						// Example: stored angle 30 and target rotation 45 place the arrow 75
						// degrees around the target centre at its stored distance.
						float posx = midx + Functions.lengthDirX(stuckPositions[j], (stuckPositions[j + 1] + Global.gameManager.target.rotation) * 0.01745f)- Global.activeArrow.xoffset;
						float posy = midy + Functions.lengthDirY(stuckPositions[j], (stuckPositions[j + 1] + Global.gameManager.target.rotation) * 0.01745f) - Global.activeArrow.yoffset;
						float rot = stuckPositions[j + 2] + Global.gameManager.target.rotation;
						
						sprite.draw(image, 
								 posx, 
								 posy,
								 Global.activeArrow.xoffset,
								 Global.activeArrow.yoffset,
								 image.getRegionWidth(),
								 image.getRegionHeight(),
								 1, 1,
								 rot);
						
					}
				}
				else {
					
					sprite.draw(image,  stuckPositions[0] - Global.activeArrow.xoffset, 
										stuckPositions[1] - Global.activeArrow.yoffset, 
										Global.activeArrow.xoffset, 
										Global.activeArrow.yoffset, 
										image.getRegionWidth(), 
										image.getRegionHeight(), 
										1, 1, 
										stuckPositions[2]);
					
				}
							 
				// Fades by 0.01 per render call, so an arrow vanishes after 100 calls; the colour
				// is then restored so later draws are opaque.
				alpha -= 0.01f;
				
				sprite.setColor(1, 1, 1, 1);
				
			}
		}
	}
	
}
