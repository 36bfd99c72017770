/*
 * Main menu scene, kept as one shared instance, that builds its sprites from the MAINMENU texture
 * pack and sends every button tap through a single listener. onLoadScene creates, places and
 * attaches the sprites and starts their idle animations. onShowScene must run after it, because it
 * reads the sound and music sprites to match the audio state and registers the five touchable
 * sprites. The listener acts only on action-up: play requests an interstitial and moves to the
 * first chocolate step, the two toggles flip a tile and an audio flag, and the other two buttons
 * open store pages.
 */
package com.quararel.browniemaker;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.quararel.browniemaker.arch.AudioManager;
import com.quararel.browniemaker.arch.ManagedScene;
import com.quararel.browniemaker.arch.ResourceManager;
import com.quararel.browniemaker.arch.SceneManager;
import com.quararel.browniemaker.packerfiles.mainmenu;
import com.quararel.browniemaker.utility.AppConsts;
import com.quararel.browniemaker.utility.Utility;
import com.pqsjeymw.tlosmluh285486.AdConfig;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class MainMenu extends ManagedScene {

	protected static final String TAG = "Game Activity";

	private static final MainMenu INSTANCE = new MainMenu();
	private Text earnedCoin;
	private Rectangle bgEvaluationRect;
	private Sprite bgSprite, logo, playButton, moreFunButton,
			rateUsButton;
	private Sprite evaluationBg;
	private Sprite okButton;
	private AnimatedSprite sound;
	private AnimatedSprite music;
	/**
	 * Cached by modifierSwing, so every call after the first returns this same modifier.
	 */
	private LoopEntityModifier loopEntityModifer;

	public static MainMenu getInstance() {
		return INSTANCE;
	}

	/**
	 * One listener is shared by the five touchable sprites. It picks a branch by comparing the
	 * touched sprite to each field with equals, so those fields must be set in onLoadScene before
	 * any touch arrives. Down and move events match no branch and fall through.
	 */
	Utility.QuickSpriteTouchListener myTouchListenerInterface = new Utility.QuickSpriteTouchListener() {

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY,
				Sprite thisSprite) {
			if (thisSprite.equals(playButton) && pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();
				// Prefer a Chartboost interstitial, fall back to Airpush
				if (Chartboost.hasInterstitial("Static")) {
					Log.d(TAG, "show CB Static");
					Chartboost.showInterstitial("Static");
				} else {
					Log.d(TAG, "Failed to show CB Static");
					ResourceManager.getInstance().activity
							.displayAirpushAd();
				}
				// Runs right after the ad request, whichever ad path was taken, and builds a fresh
				// step scene on each tap.
				SceneManager.getInstance().showScene(
						new Step1MakeChocolate());
			} else if (thisSprite.equals(sound)
					&& pSceneTouchEvent.isActionUp()) {

				// Tile 0 means enabled and tile 1 disabled, the same mapping onShowScene uses.
				// Each tap flips the frame and the AudioManager flag together so they stay in
				// step.
				if (sound.getCurrentTileIndex() == 0) {
					sound.setCurrentTileIndex(1);
					AudioManager.getInstance().setSoundEnable(false);
				} else {
					sound.setCurrentTileIndex(0);
					AudioManager.getInstance().setSoundEnable(true);
				}
			} else if (thisSprite.equals(music)
					&& pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();

				if (music.getCurrentTileIndex() == 0) {
					music.setCurrentTileIndex(1);
					AudioManager.getInstance().setMusicEnable(false);
				} else {
					music.setCurrentTileIndex(0);
					AudioManager.getInstance().setMusicEnable(true);
				}
			} else if (thisSprite.equals(moreFunButton)
					&& pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();

				Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY,
						AppConsts.GA_ACTION, "MORE APPS", null);

				String url = "market://search?q=pub:Sample Games Studio";

				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				// startActivity throws if no app handles the market scheme; the catch prints the
				// trace so the tap does not crash the menu.
				try {
					ResourceManager.getInstance().activity
							.startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (thisSprite.equals(rateUsButton)
					&& pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();

				Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY,
						AppConsts.GA_ACTION, "Rate Us", null);
				// The store page is addressed by the running activity's package name rather than a
				// fixed id.
				String url = "market://details?id="
						+ ResourceManager.getInstance().activity
								.getPackageName();
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				try {
					ResourceManager.getInstance().activity
							.startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Returning false reports the touch as unhandled to AndEngine, so the event is not
			// marked as consumed by this sprite.
			return false;
		}
	};

	public MainMenu() {

		// Binding on down sends the rest of a touch to the area that received the down, and move
		// binding extends this to drags. A finger that slides off a button therefore still
		// delivers its up event to that button.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {

	}

	@Override
	public void onLoadScene() {
		AudioManager.getInstance();

		ResourceManager.getInstance().loadFonts();

		// A null listener leaves the background and logo untouchable.
		bgSprite = Utility.getInstance().SpriteQuick(0, 0, false, 1,
				ResourceManager.GRAPHIC_T_PACKER.MAINMENU.getPackerLibrary()
						.get(mainmenu.BG_ID), null);
		logo = Utility.getInstance().SpriteQuick(
				ResourceManager.getInstance().cameraWidth * 0.5f,
				ResourceManager.getInstance().cameraHeight * 0.15f, true, 1,
				ResourceManager.GRAPHIC_T_PACKER.MAINMENU.getPackerLibrary()
						.get(mainmenu.LOGO_ID), null);
		// Positions are fractions of the camera size. For example, a camera 800 wide puts the play
		// button's x at 0.68 * 800 = 544.
		playButton = Utility.getInstance().SpriteQuick(
				ResourceManager.getInstance().cameraWidth * 0.68f,
				ResourceManager.getInstance().cameraHeight * 0.32f, true, 1,
				ResourceManager.GRAPHIC_T_PACKER.MAINMENU.getPackerLibrary()
						.get(mainmenu.PLAY_ID), myTouchListenerInterface);
		moreFunButton = Utility.getInstance().SpriteQuick(
				ResourceManager.getInstance().cameraWidth * 0.68f,
				ResourceManager.getInstance().cameraHeight * 0.45f, true, 1,
				ResourceManager.GRAPHIC_T_PACKER.MAINMENU.getPackerLibrary()
						.get(mainmenu.MORE_GAMES_ID), myTouchListenerInterface);
		rateUsButton = Utility.getInstance().SpriteQuick(
				ResourceManager.getInstance().cameraWidth * 0.73f,
				ResourceManager.getInstance().cameraHeight * 0.57f, true, 0.9f,
				ResourceManager.GRAPHIC_T_PACKER.MAINMENU.getPackerLibrary()
						.get(mainmenu.RATE_US_ID), myTouchListenerInterface);

		// The 1, 2 arguments yield the two tiles, indices 0 and 1, that the music and sound
		// toggles switch between.
		music = Utility.getInstance().AnimatedSpriteQuick(
				ResourceManager.getInstance().cameraWidth * 0.73f,
				ResourceManager.getInstance().cameraHeight * 0.66f, false, 0.8f,
				Utility.getInstance().getTiled(
						ResourceManager.GRAPHIC_T_PACKER.MAINMENU
								.getPackerLibrary(), mainmenu.MUSIC_ID, 1, 2),
				myTouchListenerInterface);
		music.setRotationCenter(music.getWidth() / 2, music.getHeight() / 2);
		music.setRotation(10);

		sound = Utility.getInstance().AnimatedSpriteQuick(
				ResourceManager.getInstance().cameraWidth * 0.73f,
				ResourceManager.getInstance().cameraHeight * 0.76f, false, 0.8f,
				Utility.getInstance().getTiled(
						ResourceManager.GRAPHIC_T_PACKER.MAINMENU
								.getPackerLibrary(), mainmenu.SOUND_ID, 1, 2),
				myTouchListenerInterface);

		// Children draw in attach order, so the background goes first to stay behind every later
		// sprite.
		attachChild(bgSprite);
		attachChild(moreFunButton);
		attachChild(logo);
		attachChild(sound);
		attachChild(music);
		attachChild(playButton);
		attachChild(rateUsButton);

		// The rotation and scale centres are moved to each sprite's middle so the looping
		// animations pivot on the sprite's centre.
		logo.setRotationCenter(logo.getWidth() / 2, logo.getHeight() / 2);
		logo.registerEntityModifier(Utility.getInstance()
				.rotateModifier(0.5f, 10));

		playButton.setScaleCenter(playButton.getWidth() / 2,
				playButton.getHeight() / 2);
		playButton.registerEntityModifier(Utility.getInstance()
				.zoomInOutModifier(0.5f));

		rateUsButton.setRotationCenter(rateUsButton.getWidth() / 2,
				rateUsButton.getHeight() / 2);
		rateUsButton.registerEntityModifier(Utility.getInstance()
				.rotateModifier(0.1f, 5));
	}

	@Override
	public void onShowScene() {
		// When AP_AVAILABLE is false, a smartwall interstitial is started every time the menu is
		// shown.
		if (!AppConsts.AP_AVAILABLE) {

			ResourceManager.getInstance().activity.mains
					.startInterstitialAd(AdConfig.AdType.smartwall);

			Log.d(TAG, "trying to load AP SW");
		}

		// The boolean from updateMusicByScene picks the music tile: true shows tile 0 (on) and
		// false shows tile 1 (off). This keeps the icon matching the audio state when the menu is
		// shown again.
		if (AudioManager.getInstance().updateMusicByScene(this))
			this.music.setCurrentTileIndex(0);
		else
			this.music.setCurrentTileIndex(1);

		if (AudioManager.getInstance().isSoundEnable())
			this.sound.setCurrentTileIndex(0);
		else
			this.sound.setCurrentTileIndex(1);

		// Touch areas are registered here rather than in onLoadScene, so the buttons respond only
		// once the scene has been shown.
		registerTouchArea(moreFunButton);
		registerTouchArea(sound);
		registerTouchArea(music);
		registerTouchArea(playButton);
		registerTouchArea(rateUsButton);

	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {

	}

	private void showDialog(int pDialogType) {

	}

	/**
	 * Lazily builds a looping swing that rotates by -20 over 4 seconds and then by +20 over 4
	 * seconds. The net turn per cycle is zero, so the entity is back at its start angle at the end
	 * of each loop. Later calls return the same cached instance.
	 */
	public LoopEntityModifier modifierSwing() {

		int speed = 4;
		int angle = 20;

		if (loopEntityModifer == null) {
			loopEntityModifer = new LoopEntityModifier(
					new SequenceEntityModifier(new RotationByModifier(speed,
							-angle), new RotationByModifier(speed, angle)));
		}

		return loopEntityModifer;
	}
}
