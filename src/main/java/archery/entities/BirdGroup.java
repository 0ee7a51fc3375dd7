/*
 * Flies a flock of 2 to 4 birds across the camera view. reset claims inactive birds from the
 * shared Global.allBirds pool, assigns each one a distinct grid slot, places the group just off
 * one side of the camera and aims it at the far side. tick re-runs reset once the group has passed
 * that far side, so birds go back to the pool and new ones are claimed.
 */
package archery.entities;

import archery.global.Global;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class BirdGroup extends Entity {
	int birds;
	int maxBirds;
	int scale;
	/**
	 * Birds currently claimed from the pool; each one also appears in exactly one of renderTop or
	 * renderBehind, chosen by its size.
	 */
	public ArrayList<Bird> myBirds;
	public ArrayList<Bird> renderTop;
	public ArrayList<Bird> renderBehind;
	public float maxDrift;

	/**
	 * Marks which of the 10 grid slots used by setBirdPosition are taken.
	 */
	public boolean[] positions;
	/**
	 * x_ and _x are set from the camera but not read in this class; y_ and _y bound the random
	 * target height used in setNewTarget.
	 */
	public int x_,y_;
	public int _x,_y;		

	float myspeed=0.8f;

	public BirdGroup(int maxBirds) {
		super(Global.images.bird[0], 10, 10);
		scale = 1;
		maxDrift = 0.4f;

		myBirds = new ArrayList<Bird>();
		renderTop = new ArrayList<Bird>();
		renderBehind = new ArrayList<Bird>();
		this.maxBirds = maxBirds;
		positions = new boolean[10];
		x_ = -300;
		y_ = 560;
		_x = 1400;
		_y = 600;
		reset();
	}


	@Override
	public void reset() {
		x_ = (int)Global.cameraManager.x1 - 300 ;
		_x = (int)Global.cameraManager.x2 + 300 ;
		_y = (int)Global.cameraManager.y2 - 20;
		// Because of the max, y_ is never below _y, so targets fall between _y and y_.
		y_ = (int)Math.max((Global.cameraManager.y1+Global.cameraManager.y2)*0.5f + 230, _y);

		chooseRandomSpeed();
		// Frees the previous birds before claiming new ones, so a group never holds more than one
		// set.
		removeAllBirds();
		addNewBirds(2+ (int)(Math.random()*3d));

		repositionBirds();

		float offset = (float) (Math.random()*600d);

		// start off-screen on a random side, facing the direction of travel
		if(Math.random() < 0.5) {
			x = Global.camera.position.x + 640 + 200 + offset;
			scale = -1;
		}
		else {
			x = Global.camera.position.x - 640 - 200 - offset;
			scale = 1;
		}

		y = Global.camera.position.y + 400 - 80;
		// The stopAllMotion override also picks the first target, aimed across the camera.
		stopAllMotion();
	}



	public void removeAllBirds() {
		// Clearing active returns each bird to the pool so that other groups can claim it.
		for(Bird b:myBirds) {
			b.active = false;
		}
		myBirds.clear();
		renderTop.clear();
		renderBehind.clear();
	}

	void chooseRandomSpeed() {
		myspeed = (float) (0.6d + Math.random()*0.4d);
	}

	void addNewBirds(int number) {
		int added = 0;
		for(int i=0;i<Global.allBirds.length;i++) {
			// Claims only inactive birds; if the pool runs short, the group ends up with fewer
			// birds than requested.
			if(!Global.allBirds[i].active) {
				myBirds.add(Global.allBirds[i]);
				Global.allBirds[i].active = true;

				Global.allBirds[i].scale = (float) (0.3f + Math.random()*0.7f);
				// Birds with a scale above 0.65 are drawn in front, and smaller ones behind.
				if(Global.allBirds[i].scale > 0.65) {
					renderTop.add(Global.allBirds[i]);
				}
				else {
					renderBehind.add(Global.allBirds[i]);
				}

				added++;

				if(added >= number)
					break;
			}
		}
	}

	public void repositionBirds() {
		clearAllPositions();
		for(Bird b:myBirds) {
			// Retries random slots until it finds a free one; this relies on having at most 10
			// birds, because with more, every slot would be taken and the loop would never end.
			while(true) {
				int pos = (int) (Math.random()*10d);
				if(positions[pos])
					continue;

				setBirdPosition(b,pos);
				occupyPosition(pos);
				break;
			}
		}
	}

	public void occupyPosition(int pos) {
		positions[pos] = true;
	}

	public void clearAllPositions() {
		for(int i=0;i<10;i++)
			positions[i] = false;
	}

	public void setBirdPosition(Bird bird,int position) {
		switch(position) {
		case 0:
			bird.tx = 0;
			bird.ty = 0;
			break;
		case 1:
			bird.tx = -60;
			bird.ty = -60;
			break;
		case 2:
			bird.tx = 0;
			bird.ty = -60;
			break;
		case 3:
			bird.tx = 60;
			bird.ty = -60;
			break;
		case 4:
			bird.tx = -60;
			bird.ty = 0;
			break;
		case 5:
			bird.tx = 60;
			bird.ty = 0;
			break;
		case 6:
			bird.tx = -60;
			bird.ty = 60;
			break;
		case 7:
			bird.tx = 0;
			bird.ty = 60;
			break;
		case 8:
			bird.tx = 60;
			bird.ty = 60;
			break;
		case 9:
			bird.tx = 120;
			bird.ty = 0;
			break;
		}

		// Clamps the bird to within 100 horizontally and 50 vertically of its new slot; for
		// example, tx 60 with x 300 gives 160, so it eases in from nearby.
		bird.x = Math.max(bird.tx-100,Math.min(bird.tx+100, bird.x));
		bird.y = Math.max(bird.ty-50,Math.min(bird.ty+50, bird.y));
	}

	@Override
	public void stopAllMotion() {
		super.stopAllMotion();
		setNewTarget();
	}

	public void renderTop(SpriteBatch batch) {
		for(Bird myb:renderTop) {
			myb.render(batch,x,y,scale);
		}
	}

	public void renderBehind(SpriteBatch batch) {
		for(Bird myb:renderBehind) {
			myb.render(batch,x,y,scale);
		}
	}
	
	public void setScale(int scale) {
		if(this.scale != scale)
			this.scale = scale;
	}

	@Override
	public void tick(float tick) {
		// Once a group moving right is more than 840 past the camera centre, or a group moving
		// left is more than 840 before it, the group is respawned.
		if(x>Global.camera.position.x+640+200 && scale > 0) {
			reset();
		}
		if(x<Global.camera.position.x-640-200 && scale < 0) {
			reset();
		}

		super.tick(tick);

		for(Bird b:myBirds) {
			b.tick(tick);
			b.moveToAlign(maxDrift);
		}
	}

	
	public void setNewTarget() {
		if(x<Global.camera.position.x) {
			// Aims 1280 beyond the camera centre on the side opposite the group, at a random
			// height between y_ and _y.
			moveToTarget(Global.camera.position.x + 1280, (float) (y_+Math.random()*(_y-y_)),myspeed);
		}
		else {
			moveToTarget(Global.camera.position.x - 1280, (float) (y_+Math.random()*(_y-y_)),myspeed);
		}
	}

}
