/*
 * Base game object with a position, an image drawn around xoffset and yoffset, a velocity with
 * scaled gravity, and an optional straight-line move to a target point. tick runs applySpeed,
 * which either steps toward the target or applies xspeed, yspeed and gravity. Every move goes
 * through translate, so Global.gameSpeed scales it and an attached bound shifts with it.
 */
package archery.entities;

import archery.global.Constants;
import archery.global.Functions;
import archery.global.Global;
import archery.structs.Bound;
import archery.structs.Rect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Entity {

	public boolean active;
	
	public TextureRegion image;
	public float x, y;
	
	public int width, height;
	public int xoffset, yoffset;
	public float rotation;
	public float xspeed, yspeed;
	public float gravityMultiplier;
	public Rect boundOffsets;
	public Bound bound;
	
	public boolean faceTowardsMotion;
	
	public float targetX, targetY, speed;
	public boolean moveToTarget;
	
	public byte state = Constants.ENTITY_STATIONARY; // ENTITY_MOVING once a velocity is set
	
	public Entity(TextureRegion image, float x, float y){
		
		this.image = image;
		this.x = x;
		this.y = y;
		
		width = image.getRegionWidth();
		height = image.getRegionHeight();
		
	}
	
	public void tick(float tickSpeed) {
		
		applySpeed();
		
	}
	
	public void reset(){
		
	}
	
	/**
	 * Cancels any target move so applySpeed uses this velocity.
	 */
	public void setVelocity(float speed, float direction){
		xspeed = Functions.lengthDirX(speed, direction);
		yspeed = Functions.lengthDirY(speed, direction);
		moveToTarget = false;
		state = Constants.ENTITY_MOVING;
	}
	
	public void applySpeed(){
		
		float prevX = x, prevY = y;
		
		if (moveToTarget){
			
			float dir = Functions.pointDirection(x, y, targetX, targetY); // radians
			float dist = Functions.pointDistance(x, y, targetX, targetY);
			
			// Step length for this tick, as translate scales speed by gameSpeed. Reaching the target
			// is checked against the same step.
			float movement = (speed * Global.gameSpeed);
			
			translate(Functions.lengthDirX(speed, dir),
					  Functions.lengthDirY(speed, dir));
			
			// Once within one step of the target, the entity is placed exactly on it and stops.
			if (Functions.pointInCircle(x, y, targetX, targetY, movement)){
				setPosition(targetX, targetY);
				stopAllMotion();
			}
			
		
		}
		else {
		
			translate(xspeed, yspeed);
			// Gravity lowers yspeed after the move, so it takes effect next tick; with gravity
			// 0.5, multiplier 1 and gameSpeed 1, yspeed falls 0.5 per tick.
			applyGravity();
			
		}
		
		// Rotation follows the actual displacement, so it also works for target moves that never
		// touch xspeed and yspeed.
		if ((x != prevX || y != prevY) && faceTowardsMotion){
			rotateTowardsMotion(x - prevX, y - prevY);
		}
		
	}
	
	public void applyGravity(){
		yspeed -= (Global.gravity * gravityMultiplier) * Global.gameSpeed;
	}
	
	public void setPosition(float x, float y){
		this.x = x;
		this.y = y;
		// setPosition rebuilds the bound from the entity, while translate below shifts it by the
		// same scaled amounts.
		if (bound != null)
			bound.update(this);
	}
	
	public void translate(float x, float y){
		this.x += (x * Global.gameSpeed);
		this.y += (y * Global.gameSpeed);
		
		if (bound != null)
			bound.translate(x * Global.gameSpeed, y * Global.gameSpeed);
	}
	
	public void rotateTowardsMotion(float xspeed, float yspeed){
		rotation = Functions.pointDirection(0, 0, xspeed, yspeed) * 57.300f;
	}
	
	public void stopAllMotion(){
		state = Constants.ENTITY_STATIONARY;
		moveToTarget = false;
		speed = 0;
	}
	
	public boolean moveToTarget(float x, float y, float speed){
		
		boolean movingToTarget = true;
		
		// already within one step of the target
		if (Functions.pointInCircle(this.x, this.y, x, y, speed)){
			movingToTarget = false;
		}
		else {
			this.targetX = x;
			this.targetY = y;
			this.speed = speed;
			moveToTarget = true;
		}
		
		// False means the entity was already within one step and no move was started.
		return movingToTarget;
		
	}
	
	
	
	public void render(ShapeRenderer shape){
		
		// Draws the bound's outline; bound must be set.
		shape.rect(bound.x1, bound.y1, bound.x2 - bound.x1, bound.y2 - bound.y1);
		
	}
	
	
	public void render(SpriteBatch sprite){
		
		sprite.draw(image, x - xoffset, y - yoffset, 
							xoffset, yoffset, 
							image.getRegionWidth(), 
							image.getRegionHeight(), 1, 
							1, 
							rotation);
		
	}

	public void rotate(float rotateBy) {
		setRotation(rotation + rotateBy);
	}
	
	public void setRotation(float r){
		
		rotation = r;
		
		// Wraps by a single 360 step, so values from -540 to 540 end up in -180 to 180; for
		// example 190 becomes -170.
		if (rotation > 180){
			rotation -= 360;
		}
		if (rotation < -180){
			rotation += 360;
		}
		
	}
	
}
