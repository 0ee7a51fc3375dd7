package archery.entities;

import archery.global.Functions;
import archery.structs.Rect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * This class represents a button. Buttons are clickable, have customizable appearances, and transform based on whether
 * they are clicked or not.
 */
public class Button
{
	/**
	 * A button is centred on (x, y). boundOffsets is the half-size box around that point and is
	 * used both for hit tests and as the draw origin.
	 */
	public String name;
	public int id;

	public TextureRegion image;
	public TextureRegion imageClicked;
	public Rect boundOffsets;

	/**
	 * ButtonManager treats this as the press duration: a press registers once the counter passes
	 * clickedAt plus 20.
	 */
	public int isClicked; // 20 while clicked, -1 otherwise
	//this boolean tells whether or not our clicked image is different from the non-clicked one
	//this boolean will be false if we were initialized with one image.
	public boolean separateClicked;

	public float x;
	public float y;

	public boolean active; //buttons that are active will be rendered and checked for touch events by the ButtonManager class

	public boolean clickable; // whether or not we can interact with this button
	
	/**
	 * This is an unused pool slot: inactive and with no image. The placeholder name keeps name
	 * lookups from meeting null.
	 */
	public Button() {
		boundOffsets = new Rect();
		active = false;
		name = "uninitialized";
		id = -1;
		clickable = true;
	} // default constructor
	
	public Button(final TextureRegion image, final float x, final float y) {
		boundOffsets = new Rect();
		this.image = image;
		this.x = x;
		this.y = y;
		// These are integer halves. A 33-pixel-wide image gives -16 to 16, one pixel narrower than
		// the image.
		this.boundOffsets.define(-image.getRegionWidth()/2, -image.getRegionHeight()/2, image.getRegionWidth()/2, image.getRegionHeight()/2);
		this.active = true;
		this.clickable = true;
	}
	
	public boolean collidingRect(int rx1, int ry1, int rx2, int ry2) {
	    return Functions.collisionRectRect(x + this.boundOffsets.x1, y + this.boundOffsets.y1, x + this.boundOffsets.x2, y + this.boundOffsets.y2, rx1, ry1, rx2, ry2);
	}
	
	public boolean collidingRect(final Rect test) {
	    return collidingRect(test.x1, test.y1, test.x2, test.y2);
	}

	/**
	 * Redefines all fields based on the passed on parameters, using a single image.
	 * @param name name of the button
	 * @param image image of the button
	 * @param x new x coordinate
	 * @param y new y coordinate
	 */
	public void redefine(final String name, final TextureRegion image, final float x, final float y) {
		this.separateClicked = false;
		this.name = name;
		this.image = image;
		this.x = x;
		this.y = y;
		this.boundOffsets.define(-image.getRegionWidth()/2, -image.getRegionHeight()/2, image.getRegionWidth()/2, image.getRegionHeight()/2);
		this.active = true;
		this.clickable = true;
	}
	
	/**
	 * Redefines all fields based on the passed on parameters. Falls back to the single image version if no clicked
	 * image is passed.
	 * @param name name of the button
	 * @param normalImage image when not clicked
	 * @param clickedImage image when clicked
	 * @param x new x coordinate
	 * @param y new y coordinate
	 */
	public void redefine(final String name, final TextureRegion normalImage, final TextureRegion clickedImage, final float x, final float y) {
		if (clickedImage == null) redefine(name, normalImage, x, y);
		else {
			this.separateClicked = true;
			this.name = name;
			this.image = normalImage;
			this.imageClicked = clickedImage;
			this.x = x;
			this.y = y;
			this.boundOffsets.define(-image.getRegionWidth()/2, -image.getRegionHeight()/2, image.getRegionWidth()/2, image.getRegionHeight()/2);
			this.active = true;
			this.clickable = true;
		}
	}
	
	/**
	 * When passed on coordinates, determines whether the button intersects with it
	 * @param mx mouse pointer x coordinate
	 * @param my mouse pointer y coordinate
	 * @return whether or not the coordinates intersect with the button.
	 */
	public boolean checkClicked(final float mx, final float my) {
	    // A button that is not clickable never reports a hit, so ButtonManager passes over it even
	    // while it is active.
	    if (!this.clickable) return false;
	    else return Functions.pointInRectangle(mx, my, x + this.boundOffsets.x1, y + this.boundOffsets.y1, x + this.boundOffsets.x2, y + this.boundOffsets.y2);
	}

	/**
	 * Renders the appropriate image
	 * @param batch Render batch
	 */
	public void render(SpriteBatch batch) {
		// isClicked is positive only between setClicked(true) and setClicked(false).
		if (this.isClicked > 0) {
			if (this.separateClicked) {
				batch.draw(
				    this.imageClicked,
				    this.x + this.boundOffsets.x1,
				    this.y + this.boundOffsets.y1,
				    this.boundOffsets.x2,
				    this.boundOffsets.y2,
				    this.imageClicked.getRegionWidth(),
				    this.imageClicked.getRegionHeight(),
				    1,1,
				    0);
			}
			else {
				// With no separate clicked image, a press is shown by drawing at 90% scale about
				// the centre, since the origin is the half-size offsets.
				batch.draw(
						this.image,
						this.x + this.boundOffsets.x1,
						this.y + this.boundOffsets.y1,
						this.boundOffsets.x2,
						this.boundOffsets.y2,
						this.image.getRegionWidth(),
						this.image.getRegionHeight(),
						0.9f,0.9f,
						0);
			}
		}
		else {
			batch.draw(
				this.image,
			    this.x + this.boundOffsets.x1,
			    this.y + this.boundOffsets.y1,
			    this.boundOffsets.x2,
			    this.boundOffsets.y2,
			    this.image.getRegionWidth(),
			    this.image.getRegionHeight(),
			    1,1,
			    0);
		}

	}
	public void setClicked(boolean clicked) {
		if (clicked) this.isClicked = 20;
		else this.isClicked = -1;
	}
	void changeImage(boolean clicked) { }
	
	public void translate(float tx, float ty) {
		this.x += tx;
		this.y += ty;
	}
	
	public void setPositionX(float xpos) {
		this.x = xpos;
	}
	
	public void setPositionY(float ypos) {
		this.y = ypos;
	}
	
	public void setPosition(float xpos, float ypos) {
		setPositionX(xpos);
		setPositionY(ypos);
	}
	
	public void setClickable(boolean newClickable) {
		this.clickable = newClickable;
	}
}
