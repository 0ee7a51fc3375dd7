/*
 * Shows a vertically scrolling list of challenge buttons inside a fixed window centered on the
 * camera, with a slider bar on its right edge and swipe scrolling inside the window. reset builds
 * one button per challenge through addButton, records each button's cumulative offset, then sizes
 * the slider and places the buttons. Each tick handles the slider first, then swiping, which is
 * skipped while the slider is held, then leaves active only the buttons overlapping the window.
 */
package archery.entities;

import archery.global.Constants;
import archery.global.Functions;
import archery.global.Global;
import archery.structs.Rect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class ChallengeSelector extends Manager{
	

	public int selectedChallenge = 0;
	
	/**
	 * Gap kept between the slider dot and each end of the bar; it also shortens the dot travel
	 * used to compute scrollProportion.
	 */
	public float sliderVerticalOffset = 12;
	
	public int challengeNumbers;
	
	
	public float totalChallengeHeight;
	public int challenge_bg_offsetx, challenge_bg_offsety;
	
	public float interButtonSpace;
	public int[] buttonIds; 
	/**
	 * Cumulative distance from the list top to each button: entry i sums button height plus
	 * interButtonSpace for buttons 0 through i.
	 */
	public int[] startChallengeY;
	
	public int showRectWidth, showRectHeight;
	public Rect showRect;
	
	public float halfButtonWidth, halfButtonHeight;
	public float buttonWidth, buttonHeight;
	
	public Vector2 swipeStart, swipeEnd;
	public boolean isSwipeStarted;
	public boolean sliderHeld;
	
	public float startPosition = 0;
	public float startPositionMin, startPositionMax;
	
	public float slider_y, slider_x;
	public float slider_y_min, slider_y_max;
	
	
	public float scrollProportion = 1;
	
	public int fanrot;
	
	public ChallengeSelector(){
		initialize();
		
	}
	
	public void initialize(){
		
		totalChallengeHeight = 0;
		
		challenge_bg_offsetx = 59;
		challenge_bg_offsety = 142;
		
		interButtonSpace = 20;
		
		buttonIds = new int[Constants.TOTAL_CHALLENGES];
		startChallengeY = new int[Constants.TOTAL_CHALLENGES];
		
		showRectWidth = 858;
		showRectHeight = 426;
		
		// The window is centered on where the camera is when initialize runs; later camera moves
		// do not shift it.
		showRect = new Rect(Global.camera.position.x - showRectWidth / 2, 
							Global.camera.position.y - showRectHeight / 2, 
							Global.camera.position.x + showRectWidth / 2,
							Global.camera.position.y + showRectHeight / 2);
		
		buttonWidth = Global.images.challenges[0].getRegionWidth();
		buttonHeight = Global.images.challenges[0].getRegionHeight();
		
		halfButtonWidth = buttonWidth / 2;
		halfButtonHeight = buttonHeight / 2; 
		
		swipeStart = new Vector2();
		swipeEnd = new Vector2();
		
	}
	
	public void reset(){

		super.reset();
		initialize();
		
		// The Y handed to addButton is only a starting value; repositionButtonPositions at the end
		// of reset moves every button.
		int position = showRect.y2 - getChallengeButton(0).image.getRegionHeight();
		
		String no;
		
		for (int i = 0; i < Constants.TOTAL_CHALLENGES; i++){
			
			// Zero-pads to two digits so names run challenge00, challenge01 and so on, matching
			// the cases in listenToButton.
			if (i >= 10)
				no = Integer.toString(i);
			else
				no = "0" + Integer.toString(i);
			
			if (Global.challenges[i].unlocked > 0)
				buttonIds[i] = addButton("challenge" + no, Global.images.challenges[i], (showRect.x1 + showRect.x2) / 2 - 25, position);
			else
				buttonIds[i] = addButton("challenge" + no, Global.images.challenges[i], Global.images.challenges[i], (showRect.x1 + showRect.x2) / 2 - 25, position);
			
			if (i < 14)
				position = (int) (position - (getChallengeButton(i).image.getRegionHeight() - interButtonSpace));
			
			// Example: with 100-pixel buttons and interButtonSpace 20, startChallengeY becomes
			// 120, 240, 360 and so on.
			totalChallengeHeight += getChallengeButton(i).image.getRegionHeight() + interButtonSpace;
			startChallengeY[i] = (int) totalChallengeHeight;

		}
		
		// Order matters: calculateSliderProportion reads startPositionMin and startPositionMax set
		// just before, and repositionButtonPositions needs the resulting scrollProportion.
		initializeSliderPositions();
		calculateSliderProportion();
		repositionButtonPositions();
		
	}
	
	void initializeSliderPositions(){
		slider_x = showRect.x2 - 20;
		// Centers the bar vertically in the window, so the track from slider_y_min to slider_y_max
		// spans exactly the bar image's height.
		slider_y_min = showRect.y1 + (showRect.y2 - showRect.y1 - Global.images.challenge_bar.getRegionHeight()) / 2;
		slider_y_max = showRect.y2 - (showRect.y2 - showRect.y1 - Global.images.challenge_bar.getRegionHeight()) / 2;
		slider_y = slider_y_max - sliderVerticalOffset;
		
		startPosition = showRect.y2 - 10;
		startPositionMin = showRect.y2;
		startPositionMax = showRect.y1 + totalChallengeHeight + 30;
	}
	
	public void calculateSliderProportion(){
		// Example: a 300-pixel bar leaves 276 pixels of dot travel; a scroll range of 1000 gives
		// about 3.62 list pixels per dot pixel.
		float sliderHeight = Global.images.challenge_bar.getRegionHeight() - (sliderVerticalOffset * 2);
		float scrollHeight = Math.abs(startPositionMax - startPositionMin);
		scrollProportion = scrollHeight / sliderHeight;
	}
	
	public Button getChallengeButton(int id){
		return Global.buttonManager.getButton(buttonIds[id]);
	}
	
	public void tick(float tickSpeed){
		
		fanrot++;
		
		tickSlider();
		
		tickSwipe();
		
		onlyVisibleButtonsActive();
		
	}
	
	public void onlyVisibleButtonsActive(){
		
		for (int i = 0; i < Constants.TOTAL_CHALLENGES; i++){
			
			// Buttons are active only while they overlap the window, so ones scrolled out of view
			// are switched off.
			if (getChallengeButton(i).collidingRect(showRect))
				getChallengeButton(i).active = true;
			else
				getChallengeButton(i).active = false;
		}
		
	}
	
	public void tickSlider(){
		
		Global.updateTouchPosition();
		
		if (!sliderHeld){
			if (Global.input.touchPressed){
				// The hit box reaches 40 pixels left and 100 right of slider_x over the full track
				// height; a drag ends when the touch lifts or leaves it.
				if (Functions.pointInRectangle(Global.touchPosition.x, Global.touchPosition.y, slider_x - 40, slider_y_min, slider_x + 100, slider_y_max)){
					sliderHeld = true;
				}
			}
		}
		else {
			if (Global.input.touchReleased)
				sliderHeld = false;
			else if (!Functions.pointInRectangle(Global.touchPosition.x, Global.touchPosition.y, slider_x - 40, slider_y_min, slider_x + 100, slider_y_max))
				sliderHeld = false;
			else{
				// The dot follows the touch, clamped to sliderVerticalOffset inside each end of
				// the track.
				slider_y = Math.min(slider_y_max - sliderVerticalOffset, Math.max(Global.touchPosition.y, slider_y_min + sliderVerticalOffset));
				repositionButtonPositions();
			}
		}
		
	}
	
	public void tickSwipe(){
		
		if (sliderHeld)
			return;
		
		// Scrolling is incremental: a press inside the inset area records its y, and each later
		// tick scrolls by the movement since the previous tick. Leaving the area or lifting ends
		// the swipe, and a new one needs a fresh press.
		if (Global.input.touchDown){
		
			if (Functions.pointInRectangle(Global.touchPosition.x, Global.touchPosition.y, showRect.x1 + 10, showRect.y1 + 10, showRect.x2 - 40, showRect.y2 - 10)){
				
				if (!isSwipeStarted){
					
					if (Global.input.touchPressed){
						isSwipeStarted = true;
						swipeStart.y = Global.touchPosition.y;
					}
				}
				else {
					
					swipeEnd.y = Global.touchPosition.y; 
					scrollBySwipe(swipeStart.y, swipeEnd.y);
					swipeStart.y = swipeEnd.y;
					
				}
			}
			else {
				if (isSwipeStarted)
					isSwipeStarted = false;
			}
		}
		else if (isSwipeStarted)
			isSwipeStarted = false;
			
	}
	
	public void scrollBySwipe(float beginY, float endY){
		
		float dist = endY - beginY;
		
		// Dragging upward raises startPosition and moves every button up; the result is clamped
		// between startPositionMin + 40 and startPositionMax + 50, truncated, and the dot is
		// placed by the inverse of updateStartPosition.
		startPosition = (int) Math.min(startPositionMax + 50, Math.max(startPosition + dist, startPositionMin + 40));
		
		slider_y = slider_y_max - (startPosition - startPositionMin) / scrollProportion;
		
		arrangeAllOtherButtons();
		
	}
	
	public void updateStartPosition(){
		float dist = slider_y_max - slider_y;
		// Example: the dot 50 pixels below slider_y_max with scrollProportion 3 gives
		// startPosition = startPositionMin + 150.
		startPosition = startPositionMin + (dist * scrollProportion);
	}
	
	public void repositionButtonPositions(){
		
		updateStartPosition();
		
		arrangeAllOtherButtons();
		
	}
	
	public void arrangeAllOtherButtons(){
		
		startPosition = (int) startPosition;
		
		for (int i = 0; i < Constants.TOTAL_CHALLENGES; i++){
			getChallengeButton(i).setPositionY(startPosition - startChallengeY[i]);
		}		
		
	}
	
	public void render(SpriteBatch sprite){
		
		sprite.draw(Global.images.bg_back, Global.camera.position.x - 740, Global.camera.position.y - 500);
		sprite.draw(Global.images.bg_front, Global.camera.position.x - 740, Global.camera.position.y - 500);
		
		sprite.draw(Global.images.fan, Global.camera.position.x - 740 + 374 - 73, Global.camera.position.y - 500 + 719 - 73, 73, 73, 147, 147, 1, 1, fanrot);

		sprite.draw(Global.images.challenge_bg, showRect.x1 - challenge_bg_offsetx, showRect.y1 - challenge_bg_offsety);
		
		Global.buttonManager.renderManual(sprite);
		
		sprite.draw(Global.images.challenge_bar, slider_x - 3, slider_y_min);
		sprite.draw(Global.images.challenge_sliderDot, slider_x - (Global.images.challenge_sliderDot.getRegionWidth() / 2), slider_y - (Global.images.challenge_sliderDot.getRegionHeight() / 2));
		
		renderChallengeCompleted(sprite);
		
		// The foreground frame is drawn last, over the buttons, bar and overlays.
		sprite.draw(Global.images.challenge_fg, showRect.x1 - challenge_bg_offsetx, showRect.y1 - challenge_bg_offsety);
		
	}
	
	public void renderChallengeCompleted(SpriteBatch sprite){
		for (int i = 0; i < Constants.TOTAL_CHALLENGES; i++){
			if (getChallengeButton(i).active){
				// Overlays only active buttons whose y lies strictly inside the window:
				// challenge_right on unlocked buttons not being pressed, challenge_lock on locked
				// ones.
				if (getChallengeButton(i).y > showRect.y1 && getChallengeButton(i).y < showRect.y2){
					if (Global.challenges[i].unlocked > 0){
						if (getChallengeButton(i).isClicked <= 0)
							sprite.draw(Global.images.challenge_right, getChallengeButton(i).x + halfButtonWidth - 50, getChallengeButton(i).y - halfButtonHeight + 20);
					}
					else {
						sprite.draw(Global.images.challenge_lock, getChallengeButton(i).x + halfButtonWidth - 42, getChallengeButton(i).y - halfButtonHeight - 4);
					}
				}
			}
		}
	}
	
	public void listenToButton(Button button){
		
		// Button names built in reset map back to indices 0 to 14; goButton launches the stored
		// selectedChallenge.
		switch (button.name){
		case "challenge00": selectChallenge(0); break;
		case "challenge01": selectChallenge(1); break;
		case "challenge02": selectChallenge(2); break;
		case "challenge03": selectChallenge(3); break;
		case "challenge04": selectChallenge(4); break;
		case "challenge05": selectChallenge(5); break;
		case "challenge06": selectChallenge(6); break;
		case "challenge07": selectChallenge(7); break;
		case "challenge08": selectChallenge(8); break;
		case "challenge09": selectChallenge(9); break;
			
		case "challenge10": selectChallenge(10); break;
		case "challenge11": selectChallenge(11); break;
		case "challenge12": selectChallenge(12); break;
		case "challenge13": selectChallenge(13); break;
		case "challenge14": selectChallenge(14); break;
			
		case "goButton": gotoGame(selectedChallenge); break;
		}
		
	}
	
	public void backKeyPressed(){
		
		Global.switchRoom(Constants.ROOM_MENU);
		
	}

	public void gotoGame(int i){
		
		// Locked challenges are ignored: mode, current challenge and room stay unchanged.
		if (Global.challenges[i].unlocked >= 1){
			Global.currentMode = Global.gameModes[Constants.MODE_CHALLENGE];
			Global.currentChallenge = Global.challenges[i];
			Global.switchRoom(Constants.ROOM_GAME);
		}
		
	}
	
	public void selectChallenge(int i){
		
		selectedChallenge = i;
		
		gotoGame(selectedChallenge);
		
	}

}
