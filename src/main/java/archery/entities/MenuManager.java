/*
 * Main menu controller. reset, also run by the constructor, lays out four mode buttons below
 * menuChain's position, stores their ids in menuChain.buttons, resets the extra buttons and starts
 * menu music. A button press goes first to the extra buttons. If they do not take it, the button
 * name picks a mode: it sets Global.currentMode and switches room, with challenge mode going to
 * the challenge selector. The back key likewise goes to the extra buttons first. Otherwise it
 * saves data and either exits the app or passes the press to Archery.aoi.
 */
package archery.entities;

import archery.global.Constants;
import archery.global.Global;
import archery.main.Archery;
import archery.ui.MenuChain;
import archery.ui.MenuExtraButtons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class MenuManager extends Manager {

	MenuExtraButtons extraButtons;
	MenuChain menuChain;
	
	public MenuManager(){
		extraButtons = new MenuExtraButtons();
		menuChain = new MenuChain();
		// extraButtons and menuChain must exist before reset, which writes into both.
		reset();		
	}
	
	@Override
	public void reset() {
		super.reset();

		// Buttons step 135 units down from menuChain's position; the spinner button is also
		// shifted 300 units left.
		menuChain.buttons[0] = addButton("normalMode",Global.images.butMenu[0],Global.images.butMenu_pressed[0],(int)menuChain.x,(int)menuChain.y-300);
		menuChain.buttons[1] = addButton("endlessMode",Global.images.butMenu[1],Global.images.butMenu_pressed[1],(int)menuChain.x,(int)menuChain.y-435);
		menuChain.buttons[2] = addButton("challengeMode",Global.images.butMenu[2],Global.images.butMenu_pressed[2],(int)menuChain.x,(int)menuChain.y-570);
		menuChain.buttons[3] = addButton("spinnerMode",Global.images.butMenu[3],Global.images.butMenu_pressed[3],(int)menuChain.x-300,(int)menuChain.y-705);
		
		extraButtons.reset();
		
		Global.sounds.stopAllMusic();
		Global.sounds.playMusic(Constants.SND_BGM_MENU);
	}

	@Override
	public void tick(float tickSpeed) {
		menuChain.tick(tickSpeed);
		extraButtons.tick(tickSpeed);
	}

	@Override
	public void render(SpriteBatch batch) {
		batch.draw(Global.images.bg_back,Global.camera.position.x-740,Global.camera.position.y-500);
		batch.draw(Global.images.bg_front,Global.camera.position.x-740,Global.camera.position.y-500);
		menuChain.render(batch);
		extraButtons.render(batch);
	}
	
	@Override
	public void onResume() {
	}
	
	/**
	 * Does the same as the String version below, keyed by mode constant instead of button name.
	 */
	private void startMode(byte mode){
		switch(mode){
			case Constants.MODE_NORMAL: //normalMode
				Global.currentMode = Global.gameModes[Constants.MODE_NORMAL];
				Global.switchRoom(Constants.ROOM_GAME);
				break;
				
			case Constants.MODE_ENDLESS: //endlessMode
				Global.currentMode = Global.gameModes[Constants.MODE_ENDLESS];
				Global.switchRoom(Constants.ROOM_GAME);
				break;
				
			case Constants.MODE_CHALLENGE://challengeMode
				Global.currentMode = Global.gameModes[Constants.MODE_CHALLENGE];
				// Challenge mode always starts from challenge 0 and opens the challenge selector
				// instead of the game room.
				Global.currentChallenge = Global.challenges[0];
				Global.switchRoom(Constants.ROOM_CHALLENGESELECTOR);	
				break;
				
			case Constants.MODE_SPINNER://spinnerMode
				Global.currentMode = Global.gameModes[Constants.MODE_SPINNER];
				Global.switchRoom(Constants.ROOM_GAME);
				break;
		}
	}
	
	private void startMode(String mode){
		switch(mode){
			case "normalMode":
				Global.currentMode = Global.gameModes[Constants.MODE_NORMAL];
				Global.switchRoom(Constants.ROOM_GAME);
				break;
				
			case "endlessMode":
				Global.currentMode = Global.gameModes[Constants.MODE_ENDLESS];
				Global.switchRoom(Constants.ROOM_GAME);
				break;
				
			case "challengeMode":
				Global.currentMode = Global.gameModes[Constants.MODE_CHALLENGE];
				Global.currentChallenge = Global.challenges[0];
				Global.switchRoom(Constants.ROOM_CHALLENGESELECTOR);
				break;
				
			case "spinnerMode":
				Global.currentMode = Global.gameModes[Constants.MODE_SPINNER];
				Global.switchRoom(Constants.ROOM_GAME);
				break;
		}
	}
			
	@Override
	public void listenToButton(Button button) {
		// Names the extra buttons do not handle fall through to startMode, where an unknown name
		// matches no case and does nothing.
		if(extraButtons.listenText(button.name)) return;
		startMode(button.name);
	}

	
	@Override
	public void backKeyPressed() {
		if(extraButtons.listenText("back_button")) return;
		// Data is saved before leaving. With no Archery.aoi the app exits directly.
		FileManager.saveData();
		if(Archery.aoi==null) Gdx.app.exit();
		else Archery.aoi.onBackPressed();
	}
	
	public void render(ShapeRenderer shape){}
	
}
