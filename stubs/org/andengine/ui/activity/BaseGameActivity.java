// Stand-in for AndEngine GLES2, which no registry serves (see README): the activity that runs a game. It builds the engine, shows a view that
// hands its touches to the engine in camera coordinates, runs the game's creation steps, and
// starts the engine on resume and stops it on pause.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	private Engine mEngine;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent pMotionEvent) {
				final Camera camera = mEngine.getCamera();
				mEngine.onTouchEvent(new TouchEvent(pMotionEvent.getX() * camera.getWidth() / getWidth(), pMotionEvent.getY() * camera.getHeight() / getHeight(),
						pMotionEvent.getActionMasked(), pMotionEvent.getPointerId(pMotionEvent.getActionIndex())));
				return true;
			}
		});
		onCreateResources(new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				onCreateScene(new OnCreateSceneCallback() {
					@Override
					public void onCreateSceneFinished(final Scene pScene) {
						mEngine.setScene(pScene);
						onPopulateScene(pScene, new OnPopulateSceneCallback() {
							@Override
							public void onPopulateSceneFinished() {
								Log.d("BaseGameActivity", "game created");
							}
						});
					}
				});
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	public Engine getEngine() { return mEngine; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
	public void runOnUpdateThread(final Runnable pRunnable) { mEngine.runOnUpdateThread(pRunnable); }
}
