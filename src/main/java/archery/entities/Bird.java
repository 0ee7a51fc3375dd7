/*
 * Renders one animated bird that belongs to a group. It cycles through its frames and eases toward
 * its slot offset (tx, ty); draw positions are relative to the group's centre, which the caller
 * supplies.
 */
package archery.entities;

import archery.global.Global;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Bird extends Entity {
	
	public float tx,ty;
	public float imageSpeed;
	public float imageIndex;
	public float scale;
	public boolean active;
	public TextureRegion[] images;

	public Bird(float x, float y) {
		super(Global.images.bird[0], x, y);
		imageSpeed = (float) (0.23f + Math.random()*0.04f);
		imageIndex = 0;
		scale = 1;
		active = false;
		images = Global.images.bird;
		
		reset();
	}

	public void render(SpriteBatch batch,float centerx,float centery,int scale) {
		// Negating the group scale mirrors the bird horizontally, while its own scale sizes it on
		// both axes.
		batch.draw(image, x+centerx-xoffset, y+centery-yoffset,xoffset,yoffset,image.getRegionWidth(), image.getRegionHeight(),scale*this.scale,this.scale,rotation);
	}
	
	@Override
	public void tick(float tick) {
		progressImage(tick);
	}

	public void progressImage(float tick) {
		// Advances the frame index by imageSpeed per tick and wraps it; for example, with 4
		// frames, 3.9 plus 0.25 gives 0.15. Math.min covers a jump larger than one full cycle.
		imageIndex += imageSpeed*tick;
		if(imageIndex >= images.length)
			imageIndex-=images.length;
		
		image = images[Math.min((int)imageIndex, images.length-1)];
	}

	public void moveToAlign(float maxDrift) {
		if(x==tx && y == ty) 
			return;
		
		// Each axis moves 10% of the remaining gap, capped at plus or minus maxDrift; with
		// maxDrift 0.4, a gap of 10 gives a step of 0.4 instead of 1.
		x+=Math.min(maxDrift, Math.max((tx-x)*0.1f, -maxDrift));
		y+=Math.min(maxDrift, Math.max((ty-y)*0.1f, -maxDrift));
	}
}
