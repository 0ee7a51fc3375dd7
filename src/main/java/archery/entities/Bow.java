package archery.entities;

import archery.global.Constants;
import archery.global.Functions;
import archery.global.Global;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * The hub of everything pertaining to what an archer can do with a bow. Controls bow drawing, arrow shooting, and
 * arrow drawing/storing.
 */
public class Bow extends Entity
{
	public float arrow_x;
	public float arrow_y;
	public float arrow_xoffset;
	public float arrow_yoffset;
	public float arrow_angle; //in degrees
	public float arrowSize;
	public int halfArrowLength; //this is used for reloading arrows

	public int arrowLength; //defined on init

	/**
	 * Bow state: BOW_IDLE reloading, BOW_LOADED loaded, BOW_JUSTRELEASED firing on the next tick,
	 * BOW_AIMING held and aiming. changeState stores it and runs the entry actions for each value.
	 */
	public byte state;

	public float xl, yl, xr, yr; //these hold the absolute coordinates of the leftmost and rightmost points of our bow curve
	public float arrowStretch;
	public float perStepStretch;

	//fields for shooting arrows
	public float speed_multiplier;
	public float arrowMaxStretch;
	public int arrow_tail_x;
	public int arrow_tail_y;
	
	public boolean activeArrowExpired;
	public boolean repositioning;
	public boolean beingStretched;

	//arrow reference, null by default
	public Arrow arrow;
	public float left_dist, left_dir; //these hold values of the left radial distance and angle respectively
	public float right_dist, right_dir; //these hold values of the right radial distance and angle respectively

    public float recoil;
    public int stretchStart;
    public TextureRegion halfArrowImage;

	/**
	 * Constructor creates a Bow entity.
	 * @param x x coordinate for the initial position
	 * @param y y coordinate for the initial position
	 */
	public Bow(float x, float y)
	{
		super(Global.images.bow, x, y);
		state = Constants.BOW_IDLE;
		arrow = null;
		arrowLength = 160;
		xoffset = 78;
		yoffset = 113;
		
		arrow_xoffset = 66;
		arrow_yoffset = 10;
		
		this.speed_multiplier = 1.0f;
		this.perStepStretch = 2.0f;
		
		this.arrow_tail_x = 3;
		// Global.activeArrow must already exist when a Bow is built. Its vertical middle is the
		// draw origin, so the arrow rotates about its tail.
		this.arrow_tail_y = Global.activeArrow.image.getRegionHeight() / 2;
		
		//left end of the bowstring
		this.left_dist = Functions.pointDistance(xoffset, yoffset, 12, 17);
		this.left_dir = Functions.pointDirection(xoffset, yoffset, 12, 17);
		
		//right end of the bowstring
		this.right_dist = Functions.pointDistance(xoffset, yoffset, 12, 209);
		this.right_dir = Functions.pointDirection(						xoffset, yoffset, 12, 209);
		
		this.arrowMaxStretch = 40;
		
		// setRotation refreshes only the string ends, so the arrow point needs its own first
		// update.
		updateArrowPosition();
		setRotation(0);
        halfArrowImage = new TextureRegion(Global.images.arrow);
	}
	
	/**
	 * Updates the position of the top of the arrow, based on the arrow stretch, arrow offset, and bow direction.
	 */
	public void updateArrowPosition() {
		// 0.01745 converts degrees to radians. The nock sits arrow_xoffset plus the stretch behind
		// the pivot along the facing, which is 66 to 106 units with the 40 cap.
		this.arrow_x = x- Functions.lengthDirX(this.arrow_xoffset + arrowStretch, rotation*0.01745f);
		this.arrow_y = y- Functions.lengthDirY(this.arrow_xoffset + arrowStretch, rotation*0.01745f);
	}
	
	@Override
	/**
	 * Sets the rotation of the bow, stores it for future calculations, and also updates all relevant connections, IE
	 * items that need to be placed in relation to the bow such as the arrow.
	 * @param angle Angle to rotate to, in degrees.
	 */
	public void setRotation(float angle) {
		// Only the string ends follow the new angle. arrow_x/arrow_y keep their old value until
		// updateArrowPosition runs, as bowAimingTick does after aiming.
		this.rotation = angle;
		this.arrow_angle = angle;
		updateAllConnections();
	}
	
	/**
	 * Updates all coordinates of the bow's strings and the arrow's tip.
	 */
	public void updateAllConnections() {
		final float radians = this.rotation * 0.01745f;
		//these compute the absolute coordinates of the bow edges relative to the current angle and position
		this.xl = x + Functions.lengthDirX(this.left_dist, this.left_dir + radians);
		this.yl = y + Functions.lengthDirY(this.left_dist, this.left_dir + radians);
		this.xr = x + Functions.lengthDirX(this.right_dist, this.right_dir + radians);
		this.yr = y + Functions.lengthDirY(this.right_dist, this.right_dir + radians);
	}

	@Override
	/**
	 * Updates the entire bow.
	 */
	public void tick(final float delta) {
		if (moveToTarget) { //if this is called, the bow itself is moved
			super.tick(delta);	//bow will naturally move here
			updateAllConnections();
			updateArrowPosition();
		}

		switch (state) {
		    case Constants.BOW_IDLE: // reloading arrow
    			if (this.arrowStretch != 0) { //If there is still pent-up force in the bow string, we need to dissipate it
    				// Flipping the sign each tick swings the string through rest and shrinks it by
    				// 20%. From 10 it goes -8, 6.4, -5.12 and so on, falls below 1 on the 11th
    				// tick, and then snaps to 0. Recoil decays at the same rate, but only during
    				// these ticks.
    				this.arrowStretch = -this.arrowStretch * 0.8f; // string oscillates and dampens
    				this.recoil *= 0.8f;
    				if (Math.abs(this.arrowStretch) < 1) {
    					this.arrowStretch = 0;
    				}
    			}
    			else {
    				// The reload arrow grows by 0.04 per tick and is capped at 1. From 0 it passes
    				// 0.96 after about 24 ticks and reaches full size after 25.
    				this.arrowSize = Math.min(this.arrowSize + 0.04f, 1.00f);
    				this.halfArrowLength = (int) (Global.images.arrow.getRegionWidth() * this.arrowSize);
    				// The texture is cropped from its left edge, so the tail end is kept and the
    				// visible part grows away from the nock.
    				this.halfArrowImage.setRegion(Global.images.arrow, 0, 0, this.halfArrowLength, Global.images.arrow.getRegionHeight());
    				// Reloading also waits for activeArrowExpired. The bow stays in BOW_IDLE until
    				// that flag is set from outside this method.
    				if (this.activeArrowExpired && this.arrowSize >= 0.96f) {
    					//if arrow is finished with what it's supposed to do, it will reload.
    					this.activeArrowExpired = false;
    					changeState(Constants.BOW_LOADED);
    				}
    			}
    			updateArrowPosition();
    		    break;
    		// BOW_JUSTRELEASED lasts a single tick, because shootArrowNow switches back to BOW_IDLE.
    		case Constants.BOW_JUSTRELEASED: // shootArrow
    			Global.sounds.playSound(Constants.SND_SHOOT_ARROW);
    			shootArrowNow();
    		break;
    		case Constants.BOW_AIMING: // holding
    		    bowAimingTick();
    		default: break;
		}
	}
	
	/**
	 * Gets the current active arrow and fires it towards the current direction. Velocity and stretch are evaluated.
	 */
	public void shootArrowNow() {
		Global.activeArrow.setActive(this.arrow_x + Functions.lengthDirX(Global.activeArrow.xoffset + arrowStretch,this.arrow_angle * 0.01745f),
	    		this.arrow_y + Functions.lengthDirY(Global.activeArrow.xoffset + arrowStretch, this.arrow_angle * 0.01745f));
		// 57.3 converts radians to degrees. The arrow faces from the nock toward its own spawn
		// point.
		Global.activeArrow.rotation = 57.3f*Functions.pointDirection(arrow_x, arrow_y, Global.activeArrow.x, Global.activeArrow.y);
		// Speed is the stretch times speed_multiplier, so at most 40 with the default multiplier
		// of 1.
		Global.activeArrow.setVelocity(arrowStretch * speed_multiplier,arrow_angle * 0.01745f);
		// This must come after the launch, because changeState(BOW_IDLE) resets arrowStretch to 10
		// and recomputes arrow_angle.
		changeState(Constants.BOW_IDLE);
			
	}

    protected void bowAimingTick() {
	    // Aiming only works while the touch is left of the bow image's left edge. Anywhere else
	    // the stretch drops to 0 at once.
	    if (Global.touchPosition.x < x-xoffset) {
	    	this.setRotation( 57.3f*(Functions.pointDirection(Global.touchPosition.x,Global.touchPosition.y, x,y) ));
		
	    	// Stretch is a third of the touch distance beyond arrow_xoffset, capped at
	    	// arrowMaxStretch and at 10 more than last tick. A touch 186 units away gives
	    	// (186-66)/3 = 40, the cap, which is reached from 0 in four ticks. A touch nearer than
	    	// 66 gives a negative stretch.
	    	this.arrowStretch = Math.min( Math.min( (Functions.pointDistance(
	    			this.x, this.y, Global.touchPosition.x, Global.touchPosition.y)
			- this.arrow_xoffset)/3.0f , this.arrowMaxStretch) , this.arrowStretch + 10 );

	    	// The pull sound starts on entering BOW_AIMING and is stopped once the pull is within 1
	    	// of the cap.
	    	if (this.arrowStretch >= this.arrowMaxStretch - 1) {
	    		Global.sounds.getSound(Constants.SND_PULL_STRING).stop();
	    	}
	    }
    	else {
    		this.arrowStretch = 0.0f;
    	}
		updateArrowPosition();
    }
	
	@Override
	public void render(SpriteBatch batch) {
		switch (state) {
			// bow with reloading arrow
		    case Constants.BOW_IDLE:
		    	// While reloading, the bow is drawn offset along its facing by the recoil value.
		    	batch.draw(this.image, //texture
		    	    this.x - this.xoffset - Functions.lengthDirX(this.recoil, this.rotation*0.01745f), // x position (minus offset because of libgdx origin offset)
		    	    this.y - this.yoffset - Functions.lengthDirY(this.recoil, this.rotation*0.01745f), // y position (minus offset because of libgdx origin offset)
		    	    this.xoffset, // origin x from bottom left
		    	    this.yoffset, // origin y from bottom left
		    	    this.image.getRegionWidth(),  // width of sprite
		            this.image.getRegionHeight(), // height of sprite
		            1, 1,	// scale (no scaling)
		    	    this.rotation); // rotation
				// Only the grown part of the arrow is drawn. Its width halfArrowLength is 0 right
				// after a shot.
				batch.draw(this.halfArrowImage,
                    this.arrow_x - this.arrow_tail_x, // x position
                    this.arrow_y - this.arrow_tail_y, // y position
                    this.arrow_tail_x, // origin x from bottom left
                    this.arrow_tail_y, // origin y from bottom left
                    this.halfArrowLength, // width of sprite
                    Global.images.arrow.getRegionHeight(), // height of sprite
                    1, 1, // scale (no scaling)
                    this.arrow_angle);// rotation angle
				break;
		    case Constants.BOW_LOADED: // bow with loaded arrow
		    	renderBow(batch);
				batch.draw(Global.images.arrow,
                    this.arrow_x - this.arrow_tail_x, // x position
                    this.arrow_y - this.arrow_tail_y, // y position
                    this.arrow_tail_x, // origin x from bottom left
                    this.arrow_tail_y, // origin y from bottom left
                    Global.images.arrow.getRegionWidth(), // width of sprite
                    Global.images.arrow.getRegionHeight(), // height of sprite
                    1, 1, // scale (no scaling)
                    this.arrow_angle);// rotation angle
		    	break;
		    case Constants.BOW_AIMING: // holding arrow
				renderBow(batch);
				batch.draw(Global.images.arrow,
                    this.arrow_x - this.arrow_tail_x, // x position
                    this.arrow_y - this.arrow_tail_y, // y position
                    this.arrow_tail_x, // origin x from bottom left
                    this.arrow_tail_y, // origin y from bottom left
                    Global.images.arrow.getRegionWidth(), // width of sprite
                    Global.images.arrow.getRegionHeight(), // height of sprite
                    1, 1, // scale (no scaling)
                    this.arrow_angle);// rotation angle
				break;
			default: renderBow(batch); break;
		}
	}
	
	public void renderBow(SpriteBatch batch) {
		batch.draw(this.image,
			this.x - this.xoffset, // x position
		    this.y - this.yoffset, // y position
		    this.xoffset, // origin x from bottom left
			this.yoffset, // origin y from bottom left
			this.image.getRegionWidth(),  // width of sprite
		    this.image.getRegionHeight(), // height of sprite
		    1, 1, // scale (no scaling)
			this.rotation); // rotation angle

	}
	
	@Override
	public void render(ShapeRenderer shape) {
		// render bow string
		shape.setColor(0.15F,0.12F,0.105F, 1.0F);
		// The string is two segments that meet at the nock, so it bends as the stretch moves
		// arrow_x/arrow_y back.
		shape.rectLine(xl, yl, this.arrow_x, this.arrow_y, 2);
		shape.rectLine(xr, yr, this.arrow_x, this.arrow_y, 2);
	}
	
	public void changeState(final byte state) {
		switch (state) {
			case Constants.BOW_IDLE: // normal
				// The nock is refreshed first, so that arrow_angle, taken from the nock toward the
				// pivot, matches the current rotation.
				updateArrowPosition();
		  		this.arrowSize = 0; //grows back in tick
		  		this.halfArrowLength = 0; // since this will always be 0 when arrow size is, we don't need to compute it all on every update loop
		  		this.recoil = -4.0f;
			  	// A nonzero stretch starts the damped swing that tick handles in state 0.
			  	this.arrowStretch = 10.0f;
			  	this.arrow_angle = 57.3f*Functions.pointDirection(this.arrow_x, this.arrow_y,this.x,this.y);
		  		break;
		  	case Constants.BOW_LOADED: // aim
		  		beingStretched = false;
		  		this.stretchStart = 0;
		  		break;
		  	case Constants.BOW_JUSTRELEASED: // shoot
		  		beingStretched = false;
		  		break;
            case Constants.BOW_AIMING: // holding
                Global.sounds.playSoundVolume(Constants.SND_PULL_STRING, 0.5f, 1.8f);
                this.beingStretched = true;
                // stretchStart holds the counter value when the pull began. Entering aim clears it
                // to 0.
                this.stretchStart = (int) Global.counter;
        }
		// The state is stored even for values that have no case above.
		this.state = state;
	}
}
