package com.quararel.browniemaker.arch;

import com.quararel.browniemaker.MainMenu;

import org.andengine.entity.scene.Scene;

/**
 * Shows one ManagedScene at a time on the engine.
 */
public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();

	private ManagedScene mCurrentScene;

	private SceneManager() { }

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Hides and unloads the scene shown, shows the new one's loading screen where it gives one,
	 * loads it, sets it on the engine and shows it.
	 */
	public void showScene(final ManagedScene pManagedScene) {
		if (mCurrentScene != null) {
			mCurrentScene.onHideScene();
			mCurrentScene.onUnloadScene();
		}
		final Scene loadingScreen = pManagedScene.onLoadingScreenLoadAndShown();
		if (loadingScreen != null) {
			ResourceManager.getInstance().engine.setScene(loadingScreen);
		}
		pManagedScene.onLoadScene();
		if (loadingScreen != null) {
			pManagedScene.onLoadingScreenUnloadAndHidden();
		}
		ResourceManager.getInstance().engine.setScene(pManagedScene);
		mCurrentScene = pManagedScene;
		pManagedScene.onShowScene();
	}

	public void showMainMenu() {
		showScene(new MainMenu());
	}
}
