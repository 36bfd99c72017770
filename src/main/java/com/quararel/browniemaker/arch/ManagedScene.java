package com.quararel.browniemaker.arch;

import org.andengine.entity.scene.Scene;

/**
 * A scene that SceneManager shows: it may give a loading screen, then it is loaded, shown, and
 * later hidden and unloaded.
 */
public abstract class ManagedScene extends Scene {

	/** Returns the scene to show while this one loads, or null for none. */
	public abstract Scene onLoadingScreenLoadAndShown();

	public abstract void onLoadingScreenUnloadAndHidden();

	public abstract void onLoadScene();

	public abstract void onShowScene();

	public abstract void onHideScene();

	public abstract void onUnloadScene();
}
