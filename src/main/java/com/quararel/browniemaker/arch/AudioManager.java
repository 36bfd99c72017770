/*
 * Loads every game clip once into the AUDIO enum and plays, pauses and switches clips by two
 * on/off flags kept in stored preferences. Looping clips are Music and one-shot clips are Sound,
 * and each play() checks the matching flag. Screen changes go through updateMusicByScene(), and
 * app pause and resume through setIsResumed(), which records and replays the loops that were
 * sounding. The AUDIO constants read INSTANCE while they initialise, so getInstance() must run
 * before AUDIO is first touched.
 */
package com.quararel.browniemaker.arch;

import android.util.Log;

import com.quararel.browniemaker.MainMenu;
import com.quararel.browniemaker.Step1MakeChocolate;
import com.quararel.browniemaker.Step2MakeBrownie;
import com.quararel.browniemaker.Step3Bake;
import com.quararel.browniemaker.Step4ToppingAndEating;
import com.quararel.browniemaker.utility.StoredDateSharedPrefManager;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.entity.scene.Scene;

public class AudioManager {


	private static AudioManager INSTANCE;
	private boolean isMusicEnable;
	private boolean isSoundEnable;
	/**
	 * Looping clips paused by setIsResumed(false) and waiting to resume; static, but created in
	 * getInstance().
	 */
	private static ArrayList<AUDIO> pausedAudioList;


	private enum AUDIO_REPEAT{
		LOOP,
		ONCE,
	}

	private enum AUDIO_CATEGORY{
		MUSIC,
		SOUND;

	}

	public enum AUDIO {
		MAIN_MENU("mainmenu.ogg" , 1.0f, AUDIO_CATEGORY.MUSIC, AUDIO_REPEAT.LOOP),
		GAME_PLAY("gameplay.ogg", 1.0f, AUDIO_CATEGORY.MUSIC, AUDIO_REPEAT.LOOP),
		WATER("water.ogg" , 1.0f, AUDIO_CATEGORY.SOUND, AUDIO_REPEAT.LOOP),
		STOVE("stove.ogg", 1.0f, AUDIO_CATEGORY.SOUND, AUDIO_REPEAT.LOOP),
		OVEN("oven.ogg" , 1.0f, AUDIO_CATEGORY.SOUND, AUDIO_REPEAT.LOOP),
		BLENDER("blender.ogg" , 1.0f, AUDIO_CATEGORY.SOUND, AUDIO_REPEAT.LOOP),
		CLICK("click.ogg" , 1.0f, AUDIO_CATEGORY.SOUND, AUDIO_REPEAT.ONCE);

		private Music mMusic;
		private Sound mSound;
		private AUDIO_REPEAT mRepeat;
		private AUDIO_CATEGORY mAudioType;

		/**
		 * pVolume is fixed at load; the category only picks which flag gates play().
		 */
		AUDIO(String pFileName, float pVolume, AUDIO_CATEGORY pAudioType, AUDIO_REPEAT pRepeat ) {
			this.mAudioType = pAudioType;
			this.mRepeat = pRepeat;
			// Looping audio is streamed as Music, one-shot audio is loaded as Sound
			if(pRepeat == AUDIO_REPEAT.LOOP)
				this.mMusic = INSTANCE.initializeMusic(pFileName , pVolume);
			else
				this.mSound = INSTANCE.initializeSound(pFileName , pVolume);
		}

		public void play() {
			// A looping clip sounds only if its own category is on, so WATER or STOVE follow the
			// sound flag though they play as Music; one-shot clips check only the sound flag.
			if(mRepeat == AUDIO_REPEAT.LOOP){
				if(mAudioType == AUDIO_CATEGORY.MUSIC && INSTANCE.isMusicEnable
						|| mAudioType == AUDIO_CATEGORY.SOUND && INSTANCE.isSoundEnable){
					this.mMusic.setLooping(true);
					this.mMusic.play();
				}
			}else{
				if(INSTANCE.isSoundEnable){
					this.mSound.play();
				}
			}
		}

		public void pause() {
			if(mRepeat == AUDIO_REPEAT.LOOP){
				if(this.mMusic.isPlaying())
					this.mMusic.pause();
			}else{
				// One-shot Sound is stopped rather than paused, so it cannot be resumed.
				this.mSound.stop();
			}
		}
	}

	private AudioManager() {

	}

	public static AudioManager getInstance() {

		if (INSTANCE == null) {
			INSTANCE = new AudioManager();
			pausedAudioList = new ArrayList<AUDIO>();
			INSTANCE.isMusicEnable = StoredDateSharedPrefManager.getInstance().getMusicEnable();
			INSTANCE.isSoundEnable = StoredDateSharedPrefManager.getInstance().getSoundEnable();
		}
		return INSTANCE;
	}

	public void setSoundEnable(boolean pSoundEnable) {
		StoredDateSharedPrefManager.getInstance().setSoundEnable(pSoundEnable);
		// The field is set before the click plays, so enabling gives an audible click under the
		// new setting, and disabling stays silent.
		this.isSoundEnable = pSoundEnable;
		if(pSoundEnable){
			AUDIO.CLICK.play();
		}
	}

	public void setMusicEnable(boolean pMusicEnable ) {
		StoredDateSharedPrefManager.getInstance().setMusicEnable(pMusicEnable);
		this.isMusicEnable = pMusicEnable;
		// Only MAIN_MENU is toggled here, whatever scene is showing.
		if(this.isMusicEnable){
			AUDIO.MAIN_MENU.play();
		} else{
			AUDIO.MAIN_MENU.pause();
		}
	}

	// Remembers the looping audio that was playing so it can be resumed later
	private void pause(){
		for (AUDIO audio : AUDIO.values()) {
			// Only loops that are actually playing are recorded, so a second pause without a
			// resume adds nothing twice.
			if(audio.mRepeat == AUDIO_REPEAT.LOOP && audio.mMusic.isPlaying()){
				pausedAudioList.add(audio);
				audio.pause();
			}
		}
	}

	private void play(){
		// Each clip re-checks its flag in play(), so one disabled in the meantime stays silent;
		// clearing the list keeps a later resume from replaying them.
		for (AUDIO audio : pausedAudioList) {
			audio.play();
		}
		pausedAudioList.clear();
	}


	public void setIsResumed(boolean pIsResumed) {
		if(pIsResumed){
			play();
		}else{
			pause();
		}		
	}

	public boolean isSoundEnable() {
		return this.isSoundEnable;
	}

	public boolean isMusicEnable() {
		return this.isMusicEnable;
	}

	public boolean updateMusicByScene(Scene scene) {
		// Every looping clip is paused first, sound loops such as WATER or OVEN included. The
		// scene class must match exactly, so any other scene, subclasses included, is left silent.
		// The return value is the music flag, not whether anything started.
		for (AUDIO music : AUDIO.values()) {
			if(music.mRepeat == AUDIO_REPEAT.LOOP){
				music.pause();
			}
		}
		if(scene.getClass().equals(MainMenu.class)){
			AUDIO.MAIN_MENU.play();
		}else if(scene.getClass().equals(Step1MakeChocolate.class)){
			AUDIO.GAME_PLAY.play();
		}else if(scene.getClass().equals(Step2MakeBrownie.class)){
			AUDIO.GAME_PLAY.play();
		}else if(scene.getClass().equals(Step3Bake.class)){
			AUDIO.GAME_PLAY.play();
		}else if(scene.getClass().equals(Step4ToppingAndEating.class)){
			AUDIO.GAME_PLAY.play();
		}
		return this.isMusicEnable;
	}

	private Music initializeMusic(String pFileName, float pVolume) {

		// The base path makes the file resolve under mfx/ in assets; if loading throws, the error
		// is logged and null is returned.
		MusicFactory.setAssetBasePath("mfx/");
		Music music = null;
		try {
			music = MusicFactory.createMusicFromAsset(
					ResourceManager.getInstance().engine.getMusicManager(),
					ResourceManager.getInstance().context, pFileName);
			music.setVolume(pVolume);
		} catch (final IllegalStateException e) {
			Log.e("IllegalStateException", "MusicFactory :: error :: " + e);
		} catch (final IOException e) {
			Log.e("IOException", "MusicFactory :: error :: " + e);
		}
		return music;
	}

	private Sound initializeSound(String pFileName, float pVolume) {

		// Same loading as initializeMusic, but for Sound.
		SoundFactory.setAssetBasePath("mfx/");	
		Sound sound = null;
		try {
			sound = SoundFactory.createSoundFromAsset(
					ResourceManager.getInstance().engine.getSoundManager(),
					ResourceManager.getInstance().context, pFileName);
			sound.setVolume(pVolume);
		} catch (final IllegalStateException e) {
			Log.e("IllegalStateException", "SoundFactory :: error :: " + e);
		} catch (IOException e) {
			Log.e("IOException", "MusicFactory :: error :: " + e);
		}  
		return sound;
	}
}
