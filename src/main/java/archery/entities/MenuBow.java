/*
 * Demo bow for the menu that aims and shoots without input. tick counts counter down, and
 * autoSwitchState cycles IDLE to AIMING (50 ticks), JUSTRELEASED (120), LOADED (30) and back to
 * IDLE (30), choosing a random aim angle each cycle. Arrows come from a pool of five reused in
 * round-robin order.
 */
package archery.entities;

import archery.global.Constants;
import archery.global.Functions;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MenuBow extends Bow{
	
	public MenuArrow[] arrows;
	int counter;
	int shootDelay = 60;
	/**
	 * Aim angles are drawn between 20 and 65 degrees.
	 */
	int minAutoAngle =20,maxAutoAngle=70-5;
	float targetAngle=0;
	int totalArrows=5,currentArrow=0;
	
	public MenuBow(float x, float y) {
		super(x, y);
		state = Constants.BOW_IDLE;
		arrows = new MenuArrow[totalArrows];
		for(int i=0;i<totalArrows;i++){
			arrows[i] = new MenuArrow();
		}
	}
	
	@Override
	public void tick(float tickSpeed){
		// The decrement happens after the test, so the switch fires when counter was 0 or below,
		// and autoSwitchState then sets a new count.
		if(counter--<= 0) autoSwitchState();
		
		for(int i=0;i<totalArrows;i++){
			if(arrows[i].active) arrows[i].tick(tickSpeed);
		}
		super.tick(tickSpeed);
	}
	
	// cycles the bow through its states on a timer
	public void autoSwitchState(){
		counter = 100;
		switch(state){
		case Constants.BOW_IDLE:
			state = Constants.BOW_AIMING;
			setTargetAngle((float)(minAutoAngle + Math.random()*(maxAutoAngle-minAutoAngle)));
			counter = 50;
			break;
		case Constants.BOW_LOADED:
			state = Constants.BOW_IDLE;
			counter = 30;
			break;
		case Constants.BOW_JUSTRELEASED:
			state = Constants.BOW_LOADED;
			counter = 30;
			break;
		case Constants.BOW_AIMING:
			state = Constants.BOW_JUSTRELEASED;
			counter = 120;
			break;
		}
	}
	
	public void setTargetAngle(float targetAngle){
		this.targetAngle = targetAngle;
	}
	
	protected void bowAimingTick(){
		// Turns at most 5 degrees per tick toward targetAngle. From 0 toward 40: 5, 10, and so on
		// up to 40.
		setRotation(Math.max(Math.min(targetAngle ,rotation+ 5),rotation-5));
		// Stretch grows by 10 per tick, capped at arrowMaxStretch.
		arrowStretch=Math.min(Math.min(arrowStretch+10, arrowMaxStretch),arrowStretch+10);
		updateArrowPosition();
	}
	
	public void shootArrowNow(){
		MenuArrow arrow;
		if((arrow = getAnInactiveArrow()) != null ){
			// 0.01745 converts degrees to radians and 57.3 converts back.
			arrow.setActive(arrow_x + Functions.lengthDirX(arrow.xoffset + arrowStretch,arrow_angle*0.01745f), 
					arrow_y + Functions.lengthDirY(arrow.xoffset + arrowStretch,arrow_angle*0.01745f));
			arrow.rotation = Functions.pointDirection(arrow_x, arrow_y, arrow.x, arrow.y)*57.3f;
			arrow.setVelocity(arrowStretch*speed_multiplier*1.1f,arrow_angle*0.01745f);			
			changeState(Constants.BOW_IDLE);
		}
	}
	
	public void render(SpriteBatch batch){
		super.render(batch);
		// Even-indexed arrows are drawn with the bow and odd ones in postRender, so the odd ones
		// appear over anything drawn in between.
		for(int i=0;i<totalArrows;i++) if(i%2==0 && arrows[i].active)arrows[i].render(batch);
	}
	
	public void postRender(SpriteBatch batch){
		for(int i=0;i<totalArrows;i++) if(i%2!=0 && arrows[i].active)arrows[i].render(batch);
	}
	
	public MenuArrow getAnInactiveArrow(){
		int index;
		for(int i=0;i<totalArrows;i++){
			// The search starts after the last arrow used; currentArrow may reach totalArrows, but
			// the modulo wraps it. With all five active it returns null and shootArrowNow fires
			// nothing.
			index = (currentArrow+i)%totalArrows;
			if(!arrows[index].active){
				currentArrow = index+1;
				return arrows[index];
			}
		}
		return null;
	}
}
