/*
 * Singleton splash scene that shows a background and a loading image while the game's texture
 * packs load. onLoadScene loads the SPLASH pack and builds its sprites from it. onShowScene then
 * asks ResourceManager to load every texture pack, and onUnloadScene releases the SPLASH pack
 * again. The pack must therefore be loaded before its regions are looked up and stays loaded until
 * the scene is unloaded.
 */
package com.quararel.browniemaker;

import com.quararel.browniemaker.arch.ManagedScene;
import com.quararel.browniemaker.arch.ResourceManager;
import com.quararel.browniemaker.packerfiles.splash;
import com.quararel.browniemaker.utility.Utility;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class SplashScene extends ManagedScene {
	private static final SplashScene INSTANCE = new SplashScene();

	/**
	 * Read once when the instance is constructed, which happens at class initialisation through
	 * INSTANCE. ResourceManager's camera size must therefore be set before this class is first
	 * used.
	 */
	private final float CAMERA_WIDTH = ResourceManager.getInstance().cameraWidth;
	private final float CAMERA_HEIGHT = ResourceManager.getInstance().cameraHeight;

	private Sprite bgSprite, loading, dot;
	private SpriteParticleSystem gasParticle;
	private int beanCounter;

	private AnimatedSprite loadingAnimation;

	public SplashScene() {

		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public static SplashScene getInstance() {
		return INSTANCE;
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
		// Must precede the getPackerLibrary lookups below, which read regions from this pack.
		ResourceManager.GRAPHIC_T_PACKER.SPLASH.load();

		bgSprite = Utility.getInstance().SpriteQuick(0, 0, false, 1,
				ResourceManager.GRAPHIC_T_PACKER.SPLASH.getPackerLibrary()
						.get(splash.BG_ID), null);

		loading = Utility.getInstance().SpriteQuick(
				ResourceManager.getInstance().cameraWidth * 0.5f,
				ResourceManager.getInstance().cameraHeight * 0.45f, true, 1,
				ResourceManager.GRAPHIC_T_PACKER.SPLASH.getPackerLibrary()
						.get(splash.LOADING_ID), null);
		dot = Utility.getInstance().SpriteQuick(
				ResourceManager.getInstance().cameraWidth * 0.5f,
				ResourceManager.getInstance().cameraHeight * 0.45f, true, 1,
				ResourceManager.GRAPHIC_T_PACKER.SPLASH.getPackerLibrary()
						.get(splash.LOADING_ID), null);

		attachChild(bgSprite);
		attachChild(loading);
	}

	@Override
	public void onShowScene() {

		// Called when the scene is shown, so the splash background and loading image are already
		// attached while the other packs load.
		ResourceManager.getInstance().loadAllTexturePackResources();

	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {

		// Releases the pack loaded in onLoadScene; the splash sprites draw from it, so the scene
		// should not be drawn after this.
		ResourceManager.GRAPHIC_T_PACKER.SPLASH.unload();
	}

}
