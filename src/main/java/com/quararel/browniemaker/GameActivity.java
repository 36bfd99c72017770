package com.quararel.browniemaker;

import com.android.vending.billing.PurchaseFlow;
import com.quararel.browniemaker.arch.AudioManager;
import com.quararel.browniemaker.arch.ResourceManager;
import com.quararel.browniemaker.arch.SceneManager;
import com.pqsjeymw.tlosmluh285486.AdConfig;
import com.pqsjeymw.tlosmluh285486.Main;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The launcher activity: a 480x800 portrait camera, the resources set up before any scene class
 * loads, then the splash scene.
 */
public class GameActivity extends BaseGameActivity {
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;

	public Main mains;

	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// The scene classes read the camera size while building their static INSTANCE, so this
		// runs before any of them loads.
		ResourceManager.getInstance().setup(getEngine(), this, CAMERA_WIDTH, CAMERA_HEIGHT, this);
		mains = new Main(this);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().showScene(SplashScene.getInstance());
		pOnCreateSceneCallback.onCreateSceneFinished(SplashScene.getInstance());
	}

	@Override
	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	public void displayAirpushAd() {
		mains.startInterstitialAd(AdConfig.AdType.smartwall);
	}

	public void displayInterstitial() {
		displayAirpushAd();
	}

	/** A paid answer unlocks the items on the update thread; an unpaid one changes nothing. */
	public void launchInAppFlow(final String pProductId) {
		PurchaseFlow.launch(this, pProductId, new PurchaseFlow.OnPurchaseFinishedListener() {
			@Override
			public void onPurchaseFinished(final String pPurchasedId, final boolean pIsPaid) {
				if (pIsPaid) {
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							SubSceneItemPurchase.getInstance().onItemUnlock();
						}
					});
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		AudioManager.getInstance().setIsResumed(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AudioManager.getInstance().setIsResumed(false);
	}
}
