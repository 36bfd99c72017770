package com.quararel.browniemaker.utility;

import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;

import com.quararel.browniemaker.arch.ResourceManager;

import java.io.File;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.entity.util.ScreenCapture.IScreenCaptureCallback;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Helpers the scenes share: quick sprites, modifiers, layout mapping, screenshots and analytics.
 */
public class Utility {
	private static final Utility INSTANCE = new Utility();
	private static final String TAG = "Utility";
	/** The external-storage folder the screenshots go to; EatingPanel reads them from there. */
	private static final String SCREENSHOT_FOLDER = "Brownie Maker";
	private static final String IMAGE_COUNTER = "IMAGE_COUNTER";

	private long mLastTimeGapMillis;

	public interface QuickSpriteTouchListener {
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY, Sprite pSprite);
	}

	private Utility() { }

	public static Utility getInstance() {
		return INSTANCE;
	}

	/**
	 * A sprite sized by pSize and placed at (pX, pY), by its centre when pIsCentred. Its touches
	 * go to pListener, when there is one.
	 */
	public Sprite SpriteQuick(final float pX, final float pY, final boolean pIsCentred, final float pSize, final ITextureRegion pTextureRegion, final QuickSpriteTouchListener pListener) {
		final Sprite sprite = new Sprite(0, 0, pTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return pListener != null && pListener.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY, this);
			}
		};
		place(sprite, pX, pY, pIsCentred, pSize);
		return sprite;
	}

	/** SpriteQuick for a tiled region. */
	public AnimatedSprite AnimatedSpriteQuick(final float pX, final float pY, final boolean pIsCentred, final float pSize, final TiledTextureRegion pTiledTextureRegion, final QuickSpriteTouchListener pListener) {
		final AnimatedSprite sprite = new AnimatedSprite(0, 0, pTiledTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return pListener != null && pListener.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY, this);
			}
		};
		place(sprite, pX, pY, pIsCentred, pSize);
		return sprite;
	}

	private void place(final Sprite pSprite, final float pX, final float pY, final boolean pIsCentred, final float pSize) {
		setSize(pSprite, pSize);
		if (pIsCentred) {
			pSprite.setPosition(pX - pSprite.getWidth() / 2, pY - pSprite.getHeight() / 2);
		} else {
			pSprite.setPosition(pX, pY);
		}
	}

	/** Multiplies the sprite's width and height by pFactor. */
	public void setSize(final Sprite pSprite, final float pFactor) {
		pSprite.setSize(pSprite.getWidth() * pFactor, pSprite.getHeight() * pFactor);
	}

	/** The library's region pId cut into pColumns x pRows tiles. */
	public TiledTextureRegion getTiled(final TexturePackTextureRegionLibrary pLibrary, final int pId, final int pColumns, final int pRows) {
		final TextureRegion region = pLibrary.get(pId);
		return new TiledTextureRegion(region.getTexture(), region.getTextureX(), region.getTextureY(), region.getWidth(), region.getHeight(), pColumns, pRows);
	}

	/** An endless wobble between -pAngle and pAngle degrees, pDuration seconds each way. */
	public LoopEntityModifier rotateModifier(final float pDuration, final float pAngle) {
		return new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(pDuration, -pAngle, pAngle), new RotationModifier(pDuration, pAngle, -pAngle)));
	}

	/** An endless pulse between full size and a tenth larger. */
	public LoopEntityModifier zoomInOutModifier(final float pDuration) {
		return new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(pDuration, 1f, 1.1f), new ScaleModifier(pDuration, 1.1f, 1f)));
	}

	/** An endless shake of pDistance to the right of where the entity stands, and back. */
	public LoopEntityModifier shakeModifier(final IEntity pEntity, final float pDuration, final float pDistance) {
		final float x = pEntity.getX();
		return new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(pDuration, x, x + pDistance), new MoveXModifier(pDuration, x + pDistance, x)));
	}

	/** Maps an x in the 480-wide layout to screen pixels. */
	public float getX(final float pX) {
		return pX / 480 * getDisplayMetrics().widthPixels;
	}

	/** Maps a y in the 800-tall layout to screen pixels. */
	public float getY(final float pY) {
		return pY / 800 * getDisplayMetrics().heightPixels;
	}

	private DisplayMetrics getDisplayMetrics() {
		return ResourceManager.getInstance().context.getResources().getDisplayMetrics();
	}

	/** True once pMillis have passed since it last said true. */
	public boolean isTimeGapPassed(final long pMillis) {
		final long now = SystemClock.uptimeMillis();
		if (now - mLastTimeGapMillis >= pMillis) {
			mLastTimeGapMillis = now;
			return true;
		}
		return false;
	}

	/** True when external storage is mounted with room for two camera-sized screenshots. */
	public boolean checkSpace() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		final long needed = 2L * 4 * (long) ResourceManager.getInstance().cameraWidth * (long) ResourceManager.getInstance().cameraHeight;
		return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes() > needed;
	}

	/**
	 * Captures the camera into IMAGE_n.png of the screenshot folder, n being IMAGE_COUNTER, which
	 * moves on by one first. Callers pass false for pSaveToGallery, and nothing here adds to one.
	 */
	public static void saveScreenShot(final Scene pScene, final IScreenCaptureCallback pCallback, final boolean pSaveToGallery) {
		final int imageNo = StoredDateSharedPrefManager.getInstance().getInt(IMAGE_COUNTER, 1);
		StoredDateSharedPrefManager.getInstance().setInt(IMAGE_COUNTER, imageNo + 1);
		final File folder = new File(Environment.getExternalStorageDirectory(), SCREENSHOT_FOLDER);
		folder.mkdirs();
		final ScreenCapture screenCapture = new ScreenCapture();
		pScene.attachChild(screenCapture);
		screenCapture.capture((int) ResourceManager.getInstance().cameraWidth, (int) ResourceManager.getInstance().cameraHeight, new File(folder, "IMAGE_" + imageNo + ".png").getPath(), pCallback);
	}

	public void deleteFile(final String pPath) {
		new File(pPath).delete();
	}

	/** Fills the atlas with another asset image, in place of what it held. */
	public void changeTextureAtlas(final BitmapTextureAtlas pTextureAtlas, final String pAssetPath) {
		pTextureAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(pTextureAtlas, ResourceManager.getInstance().context.getAssets(), pAssetPath, 0, 0);
		pTextureAtlas.load();
	}

	/** Google Analytics can't be had here, so the event goes to the log. */
	public void generateGAEvent(final String pCategory, final String pAction, final String pLabel, final Long pValue) {
		Log.i(TAG, "GA event " + pCategory + " / " + pAction + " / " + pLabel + " / " + pValue);
	}

	public void generateGAScreenView(final String pScreenName) {
		Log.i(TAG, "GA screen view " + pScreenName);
	}
}
