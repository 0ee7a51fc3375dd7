/*
 * Loads seven sound effects and two background tracks into arrays indexed by the byte ids in
 * Constants, when an instance is constructed. Every play method checks Global.soundOn or
 * Global.musicOn at the moment of the call, so changing a flag affects only later calls. Both
 * tracks loop, pause and stop apply to both, and dispose releases every loaded clip.
 */
package archery.assets;

import archery.global.Constants;
import archery.global.Global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Sounds {
	/**
	 * Indexed by the Constants SND_ effect ids and filled in initialize.
	 */
	Sound[] list;
	Music[] bgm_list;
	
	int totalSounds, totalBGMSounds;
	
	public Sounds(){
		initialize();
	}
	
	public void initialize(){
		// Every SND_ id used below must be below these sizes, or the store throws
		// ArrayIndexOutOfBoundsException.
		totalSounds = 7;
		totalBGMSounds = 2;
		list = new Sound[totalSounds];
		bgm_list = new Music[totalBGMSounds];
		
		list[Constants.SND_SHOOT_ARROW] = Gdx.audio.newSound(Gdx.files.internal("sounds/snd_shoot.mp3"));
		list[Constants.SND_TARGET_HIT] = Gdx.audio.newSound(Gdx.files.internal("sounds/snd_target_hit.mp3"));
		list[Constants.SND_GROUND_HIT] = Gdx.audio.newSound(Gdx.files.internal("sounds/snd_ground_hit.mp3"));
		list[Constants.SND_TARGET_SPLIT] = Gdx.audio.newSound(Gdx.files.internal("sounds/snd_target_split.mp3"));
		list[Constants.SND_MENU_CLICK] = Gdx.audio.newSound(Gdx.files.internal("sounds/snd_menu_click.mp3"));
		list[Constants.SND_PULL_STRING] = Gdx.audio.newSound(Gdx.files.internal("sounds/snd_rope_pull.mp3"));
		list[Constants.SND_SPINNER_HIT_POSITIVE] = Gdx.audio.newSound(Gdx.files.internal("sounds/snd_awesome.mp3"));
		
		bgm_list[Constants.SND_BGM_MENU] = Gdx.audio.newMusic(Gdx.files.internal("sounds/bgm_menu.mp3"));
		bgm_list[Constants.SND_BGM_GAME] = Gdx.audio.newMusic(Gdx.files.internal("sounds/bgm_in_game.mp3"));
		
		// Both tracks loop, so playMusic starts a track that repeats until it is paused or
		// stopped.
		for(int i=0; i<bgm_list.length; i++)
			bgm_list[i].setLooping(true);
	}
	
	/**
	 * Pausing keeps each track's position, so a later playMusic resumes it, whereas stopAllMusic
	 * rewinds.
	 */
	public void pauseMusic() {
		for(int i=0; i<bgm_list.length; i++)
			bgm_list[i].pause();
	}

	public Sound getSound(byte snd){
		return list[snd];
	}
	
	public long playSound (Sound snd){
		// Returns the instance id from Sound.play, or 0 when sound is off.
		return (Global.soundOn)? snd.play(): 0;
	}
	
	public long playSound (byte snd){
		return (Global.soundOn)? list[snd].play(): 0;
	}
	
	public long playSound(byte snd, float pitch){
		// Plays at full volume with the given pitch and centre pan.
		return (Global.soundOn)? list[snd].play(1.f, pitch, 0.f): 0;
	}
	
	public void playSoundVolume(byte snd, float vol){
		// Uses a pitch of 1, the normal playback speed.
		playSoundVolume(snd, vol, 1.f);
	}
	
	public void playSoundVolume(byte snd, float vol , float pitch){
		if (Global.soundOn) list[snd].play(vol, pitch, 0.f);
	}
	
	public void playMusic(byte music){
		// Starts the track only when it is not already playing; with musicOn false, nothing
		// changes, and a track already playing keeps playing.
		if (Global.musicOn)
			if(!bgm_list[music].isPlaying()) bgm_list[music].play();
	}

	public void stopAllMusic(){
		for (int i=0; i<bgm_list.length; i++)
			bgm_list[i].stop();
	}
	
	@Override
	public void finalize(){
		dispose();
	}
	
	public void dispose(){
		for (int i = 0; i < list.length; i++)
			list[i].dispose();
		
		for (int i = 0; i < bgm_list.length; i++)
			bgm_list[i].dispose();
	}
}
