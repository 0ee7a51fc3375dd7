/*
 * Base for the controller of each room: subclasses supply tick and render and may override the GUI
 * pass, resume and back handling. reset clears every button in Global.buttonManager, registers
 * this manager as listener and sets zoom to 1. Subclasses therefore add their buttons after
 * calling super.reset. addButton returns the button id from the button manager.
 */
package archery.entities;

import archery.global.Global;
import archery.interfaces.ButtonListener;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class Manager implements ButtonListener{
	public abstract void tick(float gameSpeed);
	
	public abstract void render(SpriteBatch batch);
	
	public void renderGUI(SpriteBatch batch){};
	
	public void addImage(TextureRegion image,float duration){};
	
	public void onResume(){}// called when resuming from paused state
	
	public void reset(){
		Global.buttonManager.clearAll();
		Global.buttonManager.registerButtonListener(this);
		Global.cameraManager.setZoomInstant(1);	
	}
	
	public int addButton(String name,TextureRegion image,int x,int y){
		return Global.buttonManager.addButton(name, image, x, y);
	}
	
	public int addButton(String name,TextureRegion imageNormal,TextureRegion imagePressed,int x,int y){
		return Global.buttonManager.addButton(name, imageNormal, imagePressed, x, y);
	}
	
	public boolean redefineButton(int buttonId,String name,TextureRegion image,int x,int y){
		return Global.buttonManager.redefineButton(buttonId, name, image, x, y);
	}
	
}
