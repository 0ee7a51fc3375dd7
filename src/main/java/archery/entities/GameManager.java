/*
 * Runs a round as a state machine driven once per frame. tick advances the mode clock, target, bow
 * and active arrow, then gameplay acts on state. ARROW_WAITING counts delayCounter past
 * nextShootDelay, ARROW_LOADED turns a touch into aiming and a release into flight, and
 * ARROW_FLYING checks the arrow each tick until it leaves the screen or scores. Both outcomes end
 * in shootOver, which calls nextShoot or moves to GAME_OVER, where roundOver waits nextRoundDelay
 * before showing the result menu. Shared data lives in Global (active arrow, dead arrows, current
 * mode, camera), and reset must run before tick or render because mode and target are only set
 * there.
 */
package archery.entities;

import archery.global.Constants;
import archery.global.Functions;
import archery.global.Global;
import archery.modes.Mode;
import archery.particles.MyParticles;
import archery.particles.Splinters;
import archery.structs.Rect;
import archery.ui.PauseMenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Runs one round. state is ARROW_FLYING while an arrow is in flight, ARROW_WAITING before the next
 * shot, ARROW_LOADED while aiming and GAME_OVER once the round is over.
 */
public class GameManager extends Manager {

	/**
	 * Taken from Global.currentMode in reset and null until then.
	 */
	public Mode mode;
	public Target target;
	public int previous_seconds=0;
	public Bow bow;
	public Splinters splinters;
	public ScorePopup popup;
	/**
	 * Two flocks of five, each drawn in two passes: once behind the front background layer and
	 * once over it.
	 */
	BirdGroup[] birds = new BirdGroup[2];
	
	/**
	 * Region index from the last target hit, where 0 is the bull's eye; -1 before any hit.
	 */
	public int region_hit=-1;
	/**
	 * One counter serves both the wait between shots and the wait before the result menu. It grows
	 * by Global.gameSpeed per tick.
	 */
	public float delayCounter;
	public byte state = Constants.ARROW_LOADED;
	/**
	 * Aiming can only begin while this is negative; nextShoot sets it to -15.
	 */
	public int haltShooting;
	/**
	 * gameOverFlag is set when state becomes GAME_OVER, cleared by reset, and stops shootOver from
	 * zeroing delayCounter.
	 */
	public boolean goalAchieved,gameOverFlag;
	MyParticles hit_particles;
	/**
	 * dustCreated holds the Global.counter value when dust last started; the dust is drawn for
	 * dustParticleLife counter units after it. The -1000 start keeps it hidden.
	 */
	public int dustCreated = -1000,dustParticleLife=90;
	public PauseMenu pauseMenu;
	public Rect targetRect;
	public int nextShootDelay=40;
	public int nextRoundDelay=60;
	/**
	 * Fan angle in degrees, advanced by fanspeed every tick without scaling by tickSpeed.
	 */
	float fanrot,fanspeed=1.5f;
	
	public GameManager(){
		// Positions here come from Global.cameraManager, so the camera must be set up before this
		// manager is built.
		initialize();
	}
	
	boolean rectanglesOverlap(int ax1,int ax2,int ay1,int ay2,int bx1,int bx2,int by1,int by2){
		if(ax1<bx2 && ax2>bx1 && ay1<by2 && by1<ay2) return true;
		return false;
	}
	
	public void initialize(){
		pauseMenu = new PauseMenu();
		targetRect = new Rect((Global.cameraManager.x1+Global.cameraManager.x2)/2 + 40, Global.cameraManager.y1 + 80, Global.cameraManager.x2 - 60, Global.cameraManager.y2 - 80);
		// The shared arrow starts far off screen until a shot places it.
		Global.activeArrow = new Arrow(-10000,-10000);

		bow = new Bow(Global.cameraManager.x1 + 250,Global.cameraManager.y1 + 200);
		splinters = new Splinters(20);
		birds[0] = new BirdGroup(5);
		birds[1] = new BirdGroup(5);
		popup = new ScorePopup();
		hit_particles = new MyParticles("particles/hit_dust.part","particles");
	}
	
	public void reset(){
		// Clears every button and re-registers this listener, so the pause button has to be added
		// again below.
		super.reset();
		
		Global.sounds.stopAllMusic();
		Global.sounds.playMusic(Constants.SND_BGM_GAME);
		
		mode = Global.currentMode;
		// The target is fetched from the mode on every reset, so each mode can supply its own
		// target.
		target = mode.getTarget();
		target.setPosition(Global.cameraManager.x2 - 200,Global.cameraManager.y1 + 500);
		bow.setPosition(Global.cameraManager.x1 + 250,Global.cameraManager.y1 + 200);
		
		target.reset();
		mode.reset();
		birds[0].reset();
		birds[1].reset();
		Global.activeArrow.reset();
		Global.deadArrows.alpha = 0;
		previous_seconds = 0;		
		nextShoot();
		// nextShoot has just set ARROW_WAITING with a zero counter. Starting at half the delay makes
		// the first shot come sooner: with nextShootDelay 40 the wait is about 20 ticks instead of 40.
		delayCounter = nextShootDelay/2;
		gameOverFlag = false;
		goalAchieved = false;
		
		// Must come after super.reset, which would otherwise clear this button.
		addPauseButton();
		
		mode.gameStartPopup();		
	}
	
	public void addPauseButton(){
		// Spinner mode never gets a pause button, and its HUD time is drawn further left to fill
		// that space.
		if(mode.mode_id!=Constants.MODE_SPINNER){
			addButton("gamePause",Global.images.game_but_pause,
				(int)(Global.cameraManager.x1+Global.images.game_but_pause.getRegionWidth()/2),
			 	(int)(Global.cameraManager.y2-Global.images.game_but_pause.getRegionHeight()/2));
		}
	}
	
	public void removePauseButton(){
		Global.buttonManager.deactivateButton("gamePause");
	}
	
	@Override
	public void tick(float tickSpeed) {
		// While the pause menu is open nothing advances, including the mode clock.
		if(pauseMenu.active) return;
		
		// The clock stops once the round is over.
		if(state!=Constants.GAME_OVER) Global.currentMode.incrementTime(tickSpeed);
		
		// The pause takes effect on the next tick, when the check above returns early.
		if(Gdx.input.isKeyJustPressed(Keys.P)) pauseGame();
				
		// Runs before target.tick so a newly chosen behaviour is applied in the same tick.
		randomTargetMovement();
		
		target.tick(tickSpeed);
		bow.tick(tickSpeed);
		if(Global.activeArrow.active) Global.activeArrow.tick(tickSpeed);
		
		gameplay();
		
		tickDecorations(tickSpeed);
		
		// Checked every tick but at GAME_OVER, whose case in gameplay runs roundOver, so a mode can
		// end the round between shots. roundOver only acts once delayCounter reaches nextRoundDelay.
		if(state!=Constants.GAME_OVER && mode.isGameOver()){
			goalAchieved = mode.isGoalAchieved();
			roundOver();
		}
	}
	
	public void tickDecorations(float tickSpeed){
		splinters.tick(tickSpeed);
		birds[0].tick(tickSpeed);
		birds[1].tick(tickSpeed);
		fanrot+=fanspeed;
	}
	
	public void randomTargetMovement(){
		// The target only changes behaviour once the wait between shots has passed, which also
		// covers aiming and flight, because delayCounter stays above nextShootDelay until the next
		// nextShoot.
		if(delayCounter<nextShootDelay) return;		
		// nextShoot clears moveToTarget, so a fresh behaviour is chosen for each shot.
		if(!target.moveToTarget) mode.setTargetBehaviour(target, mode.arrows_shot);
	}
	
	/**
	 * All state changes pass through here so GAME_OVER records the result and ARROW_WAITING
	 * restarts the counter.
	 */
	public void changeGameplayState(byte newState){
		switch(newState){
		case Constants.GAME_OVER:
			gameOverFlag = true;	
			goalAchieved = mode.isGoalAchieved();
			break;
		case Constants.ARROW_WAITING:
			delayCounter = 0;
			break;
		}
		state= newState;
	}
	
	public void gameplay(){
		// Parks the emitter off screen once its life is over. For example, with dustCreated 1000
		// and counter 1091, 1000 < 1001 holds, so it is moved away.
		if(dustCreated<Global.counter-dustParticleLife) hit_particles.setPosition(10000,-300);
		
		switch(state){
			case Constants.ARROW_FLYING:	
				switch(shotExpired()){
				case Constants.ARROW_EXPIRED:
					// Only an arrow at or below the bottom of the screen sticks in the ground with
					// a sound; leaving by another edge is just a miss.
					if(Global.activeArrow.y<=Global.screenDimensions.y1) arrowHitGround();
					bow.setRotation(0);
					arrowExpired();
					// Returning skips the bow easing below for this tick.
					return;
				
				case Constants.ARROW_TARGET:
					bow.setRotation(0);					
					arrowHitTarget();
					return;
				}
				// While the arrow flies, the bow eases back toward 0 degrees at factor .2.
				bow.setRotation(Functions.rotateTowardsDegree(bow.rotation,0,.2f));
				break;
				
			case Constants.ARROW_WAITING:
				// The test is strict. With gameSpeed 1 and nextShootDelay 40, loading happens on
				// the tick after the counter reaches 41.
				if(delayCounter>nextShootDelay){
					changeGameplayState(Constants.ARROW_LOADED);
					break;
				}
				delayCounter+=Global.gameSpeed;
				break;
				
			case Constants.ARROW_LOADED:
				if(bow.state==Constants.BOW_AIMING){
					if(Global.input.touchReleased){
						// The stretch must exceed 1 to fire. Otherwise the draw is cancelled and
						// the bow returns to BOW_IDLE with arrowSize 1.
						if(bow.arrowStretch>1){
							bow.beingStretched=false;
							bow.changeState(Constants.BOW_JUSTRELEASED);
							changeGameplayState(Constants.ARROW_FLYING);
						}else{
							bow.beingStretched=false;
							bow.changeState(Constants.BOW_IDLE);
							bow.arrowSize = 1;
						}
					}
				}else{
					
					// Aiming starts only on a fresh press, after haltShooting has gone negative,
					// and below camera y + 100; touches higher up are ignored.
					if(haltShooting<0 && Global.input.touchPressed && Global.touchPosition.y<Global.camera.position.y + 100){
						bow.beingStretched=true;
						bow.changeState(Constants.BOW_AIMING);
					}					
				}	
				break;
				
			case Constants.GAME_OVER:
				roundOver();
				break;
		}
	}
	
	public void arrowExpired(){
		mode.arrows_missed++;
		mode.registerResult(Constants.RESULT_MISSED);
		shootOver();
	}
	
	public void arrowHitTarget(){
		// Maps the arrow's position to a scoring region of the target.
		region_hit = target.targetRegionHit(Global.activeArrow.x,Global.activeArrow.y);
		// A negative region means the bounds collided but no scoring region was hit. The arrow
		// stays active and state stays ARROW_FLYING.
		if(region_hit>=0){
			incrementScore(region_hit);
			mode.arrows_on_target++;
			if(region_hit==0) arrowHitBullsEye();
			mode.registerResult(region_hit==0 ? Constants.RESULT_BULLSEYE : Constants.RESULT_TARGET);
			
			// The target is knocked back using the arrow's height and speed; a dead arrow is then
			// left where the target says it sits.
			target.pushBack(Global.activeArrow.y, Global.activeArrow.xspeed,Global.activeArrow.yspeed);
			Global.deadArrows.addArrow(target.getDeadArrowX(), target.getDeadArrowY(),target.getDeadArrowRotation());
			
			playHitParticles();
			
			// (int)(random*5+5) gives 5 to 9 splinters.
			splinters.addSplinters(target.getDeadArrowX(),target.getDeadArrowY(),(int)(Math.random()*5+5),20);
			
			shootOver();
		}
	}
	
	void arrowHitGround(){
		// The false flag marks this dead arrow as a ground arrow, unlike target hits.
		Global.deadArrows.addArrow(Global.activeArrow.x,Global.activeArrow.y,Global.activeArrow.rotation,false);
		Global.sounds.playSound(Constants.SND_GROUND_HIT);		
	}
	
	public void incrementScore(int hit){
		target.incrementScore(hit);
		// a bull's eye in normal mode gives the arrow back
		if(hit==0 && mode.mode_id==Constants.MODE_NORMAL) mode.arrows_shot--;
	}
	
	public void playHitParticles(){
		// Stamps the start time that gameplay and render compare against dustParticleLife.
		dustCreated = (int)Global.counter;
		hit_particles.pe.reset();
		hit_particles.setPosition(target.x-30,target.y-target.yoffset + 20);
		hit_particles.pe.start();
	}
	
	public void arrowHitBullsEye(){
		// The pending flag is left for the mode to pick up.
		mode.bulls_eyes_pending=true;
		mode.bulls_eyes++;
	}
	
	public void shootOver(){
		// The shot is counted before the game-over check so the last arrow ends the round. In
		// normal mode a bull's eye was already decremented in incrementScore, so its net change is
		// zero.
		Global.currentMode.incrementArrowsShot();
		if(!gameOverFlag)delayCounter = 0;
		Global.activeArrow.setInactive();
		if(mode.isGameOver()){
			changeGameplayState(Constants.GAME_OVER);
		}else{
			nextShoot();
		}
	}
	
	/**
	 * Runs every tick once the round is over. With gameSpeed 1 and nextRoundDelay 60, the menu
	 * opens after about 60 ticks of counting.
	 */
	public void roundOver(){
		if(delayCounter>=nextRoundDelay){
			
			// Unlocks the next challenge. Because of the id < 14 check, index 14 is the highest
			// one ever unlocked.
			if(goalAchieved && mode.mode_id==Constants.MODE_CHALLENGE && Global.currentChallenge.challengeId<14){
				Global.challenges[Global.currentChallenge.challengeId+1].unlocked = 1;
			}
			
			if(goalAchieved){
				pauseMenu.activate(PauseMenu.TARGET_ACHIEVED,mode.mode_id);
			}else{
				pauseMenu.activate(PauseMenu.GAME_FAILED,mode.mode_id);
			}
			
			popup.setInactive();
			
			dustCreated = -1000;
			// Resetting the mode and calling nextShoot moves state out of GAME_OVER, so this
			// branch runs once per round.
			mode.reset();
			delayCounter=0;
			nextShoot();
		}else{
			delayCounter+=Global.gameSpeed;
		}
	}
	
	@Override
	public void render(SpriteBatch batch){
		// Draw order sets layering: sky, rear birds, front scenery, fan, near birds, target, dust,
		// dead arrows, bow, popup, active arrow, splinters, score strip, then the pause menu on
		// top.
		batch.draw(Global.images.bg_back,Global.camera.position.x-740,Global.camera.position.y-500);
		birds[0].renderBehind(batch);
		birds[1].renderBehind(batch);
		batch.draw(Global.images.bg_front,Global.camera.position.x-740,Global.camera.position.y-500);
		// Origin 73,73 is the centre of the 147 by 147 fan image, so it spins in place by fanrot.
		batch.draw(Global.images.fan,Global.camera.position.x-740 + 374 - 73,Global.camera.position.y-500 + 719 - 73,73,73,147,147,1,1,fanrot);
		
		birds[0].renderTop(batch);
		birds[1].renderTop(batch);
		target.render(batch);
		if(dustCreated>Global.counter-dustParticleLife) hit_particles.render(batch);
		Global.deadArrows.render(batch);
		bow.render(batch);
		
		popup.render(batch);
		
		Global.activeArrow.render(batch);
		splinters.render(batch);
		batch.draw(Global.images.score_strip,(Global.cameraManager.x1+Global.cameraManager.x2)*0.5f-Global.images.score_strip.getRegionWidth()/2,Global.cameraManager.y2-80);
		
		pauseMenu.render(batch);
		
	}
	
	@Override
	public void renderGUI(SpriteBatch batch){
		Global.fonts.rustler52.setColor(Constants.colorHUD);
		
		float timeX =0, scoreX=0, arrowX=0,allY=0;

		// With no pause button in spinner mode, the time moves left.
		if(mode.mode_id==Constants.MODE_SPINNER) timeX = Global.cameraManager.x1+40;
		else timeX = Global.cameraManager.x1+140;
		
		scoreX = (Global.cameraManager.x1+Global.cameraManager.x2)*0.5f-160;
		arrowX =  Global.cameraManager.x2-440;
		allY = Global.cameraManager.y2-20;
		
		// While the pause menu is open, every number comes from the menu's own fields instead of
		// the live mode and Global.score.
		String scoreString = "Score: " + Integer.toString(pauseMenu.active?pauseMenu.score:Global.score);
		// Only challenge and spinner modes show a time; other modes draw an empty string.
		String timeString="";
		String arrowString;
		
		if(mode.mode_id==Constants.MODE_CHALLENGE) timeString = "Time: " + Integer.toString(pauseMenu.active?pauseMenu.timeElapsed:Global.currentMode.timeElapsed());
		else if(mode.mode_id==Constants.MODE_SPINNER) timeString = "Time: " + Integer.toString(pauseMenu.active?pauseMenu.timeElapsed:Global.currentMode.timeElapsed());
		
		// Endless mode shows misses against the miss limit instead of arrows left.
		if(mode.mode_id==Constants.MODE_ENDLESS) arrowString = "Arrows Missed: " + Integer.toString(pauseMenu.active?pauseMenu.arrowsFirst:mode.getArrowsMissed())
				+ " / "+ (pauseMenu.active?pauseMenu.arrowsSecond:mode.getArrowMissesRemaining());
		else arrowString = "Arrows Left: " + Integer.toString(pauseMenu.active?pauseMenu.arrowsFirst:mode.getArrowsLeft())
				+ " / "+ (pauseMenu.active?pauseMenu.arrowsSecond:mode.getArrowsTotal());
		
		// Spinner mode moves the score and arrow text, shows cash, and hides the cash while the menu
		// is open.
		if(mode.mode_id==Constants.MODE_SPINNER){
			scoreX = (Global.cameraManager.x1+Global.cameraManager.x2)*0.5f-120;
			arrowX =  Global.cameraManager.x2-400;			
			scoreString = pauseMenu.active?"":"Cash: " + Integer.toString(Global.score);
			arrowString = "Arrows Left: " + Integer.toString(pauseMenu.active?pauseMenu.arrowsFirst:mode.getArrowsLeft())
					+ " / "+ (pauseMenu.active?pauseMenu.arrowsSecond:mode.getArrowsTotal());
		}	
		
		Global.fonts.rustler52.draw(batch,timeString,timeX,allY);
		Global.fonts.rustler52.draw(batch,scoreString,scoreX,allY);
		Global.fonts.rustler52.draw(batch,arrowString,arrowX,allY);

	}
	
	
	public void render(ShapeRenderer shape){
		bow.render(shape);
	}
	
	/**
	 * Prepares the next shot: it enters ARROW_WAITING with the counter at zero, blocks aiming
	 * through haltShooting, lets the target pick a new behaviour and resets the mode's split
	 * counter.
	 */
	public void nextShoot(){
		changeGameplayState(Constants.ARROW_WAITING);
		bow.activeArrowExpired = true;
		haltShooting = -15;
		target.moveToTarget=false;
		mode.resetArrowSplitCounter();
	}
	
	public void pauseGame(){
		pauseMenu.activate(PauseMenu.PAUSED,mode.mode_id);
		// Music stops here; reset starts the game music again.
		Global.sounds.stopAllMusic();
	}

	public boolean isInScreen(Entity e){
		return Functions.collisionRectRectSorted(e.bound.x1, e.bound.y1,e.bound.x2,e.bound.y2,
				Global.cameraManager.x1,Global.cameraManager.y1,Global.cameraManager.x2,Global.cameraManager.y2);				
	}
	
	// ARROW_EXPIRED: left the screen, ARROW_TARGET: hit the target, ARROW_FLYING: still flying
	public byte shotExpired(){
		// The off-screen test comes first, so an arrow outside the camera counts as expired even
		// if it overlaps the target.
		if(!isInScreen(Global.activeArrow)) return Constants.ARROW_EXPIRED;
		if(arrowTargetCollision()) return Constants.ARROW_TARGET;
		return Constants.ARROW_FLYING;
	}
	

	public boolean arrowTargetCollision(){
		// A split target cannot be hit.
		return !target.isSplit() && target.collidedWithRect(Global.activeArrow.bound);
	}
	
	@Override
	public void listenToButton(Button button) {
		// The pause button is the only button this manager handles.
		switch(button.name){
		case "gamePause":
			pauseGame();
			break;
		}
	}
	
	@Override
	public void backKeyPressed() {
		pauseGame();
	}
}
