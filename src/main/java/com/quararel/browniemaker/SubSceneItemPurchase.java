/*
 * Shows a modal purchase dialog over a parent scene: a dimmed full-screen layer, a panel with a
 * message and buy and cancel buttons, and a celebration animation. show() resets the single shared
 * instance, writes the message and attaches it as the parent's child scene. Cancel, or the timer
 * started by onItemUnlock(), undoes that by re-enabling parent updates, clearing the child scene
 * and resetting the shared dialog-open flag. Buying takes two taps, and the first only swaps the
 * message for a confirmation.
 */
package com.quararel.browniemaker;

import android.widget.Toast;

import com.quararel.browniemaker.arch.AudioManager;
import com.quararel.browniemaker.arch.ResourceManager;
import com.quararel.browniemaker.packerfiles.inapp;
import com.quararel.browniemaker.utility.GameEconomy;
import com.quararel.browniemaker.utility.Utility;
import com.quararel.inapp.appspecificcomponents.AppConstsInApp;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;

public class SubSceneItemPurchase extends Scene {

	/**
	 * Set by show(); cancel and the unlock timer clear its child scene, and onItemUnlock() casts
	 * it to Step4ToppingAndEating.
	 */
	private Scene mParentScene;
	private Font fontGrobold;
	private Sprite background;
	private AnimatedSprite celebrateAnimation;
	private Sprite buttonBuy;
	private Sprite buttonCancel;
	private Text messageText;
	private Sprite mSprite;
	private Object mDataObject;
	private ArrayList<Sprite> mItemArrayList;
	/**
	 * Set by the first buy tap; show() resets it, so every opening asks for confirmation again.
	 */
	protected boolean isWantToPurchase;

	public SubSceneItemPurchase() {

		// With the scene background off and an 80% opaque black rectangle over the whole camera,
		// the parent stays visible but dimmed behind the panel.
		setBackgroundEnabled(false);
		Rectangle semiRect = new Rectangle(0f, 0f,
				ResourceManager.getInstance().cameraWidth,
				ResourceManager.getInstance().cameraHeight,
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		semiRect.setColor(0, 0, 0, 0.8f);
		attachChild(semiRect);

		background = new Sprite(0f,0f, 
				ResourceManager.GRAPHIC_T_PACKER.IN_APP.getPackerLibrary().get(inapp.RECT__5__ID) , 
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		// The tiled region is split 3 by 4 into 12 frames, which onItemUnlock() loops.
		celebrateAnimation = new AnimatedSprite(0f,0f, 
				Utility.getInstance().getTiled(ResourceManager.GRAPHIC_T_PACKER.IN_APP.getPackerLibrary(),
						inapp.PARTICLE_ID, 3, 4), ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		// The 200 is the text's character capacity, which bounds every later setText on it.
		messageText = new Text(0f,0f,
				ResourceManager.getInstance().fontGroboldWhite,
				"Make more Jellies to unlock this item or pay $0.99 to unlock all game content",200,
				new TextOptions( AutoWrap.WORDS , Utility.getInstance().getX(400), HorizontalAlign.CENTER),
				ResourceManager.getInstance().activity.getVertexBufferObjectManager());


		buttonBuy = new Sprite(0f,0f, 
				ResourceManager.GRAPHIC_T_PACKER.IN_APP.getPackerLibrary().get(inapp.BTN_BUY_ID) , 
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
			@Override
			public void onAttached() {
				super.onAttached();
			}
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The click plays for every touch event delivered, while scale 0.95 on down and 1
				// on up gives the pressed look.
				AudioManager.AUDIO.CLICK.play();
				if (pSceneTouchEvent.isActionDown()) {
					setScale(0.95f);
				} else if(pSceneTouchEvent.isActionUp()){

					setScale(1f);
					// First tap asks for confirmation, second tap starts the purchase
					if(!isWantToPurchase){
						isWantToPurchase = true;

						messageText.setText("Are you sure you want to unlock all game content for $0.99");
						// Recentred because the new text wraps to a different size; coordinates
						// are local to background, its parent.
						messageText.setPosition(background.getWidth()*0.5F - messageText.getWidth()/2, background.getHeight()*0.5F - messageText.getHeight()/2);
					}else{
						// Unregistered before launching, so later taps cannot start the flow again
						// until show() registers it anew.
						unregisterTouchArea(this);


						ResourceManager.getInstance().activity.launchInAppFlow(AppConstsInApp.INAPPITEMS_PRODUCTID[0]);
						// unlock all.
					}
				}

				return false;
			}

		};

		buttonCancel = new Sprite(0f,0f, 
				ResourceManager.GRAPHIC_T_PACKER.IN_APP.getPackerLibrary().get(inapp.BTN_CANCEL_ID) , 
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()){

			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			};

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				AudioManager.AUDIO.CLICK.play();
				if (pSceneTouchEvent.isActionDown()) {
					setScale(0.95f);
				} 

				// On up, both buttons stop taking touches, then control goes back to the parent:
				// its updates resume and the dialog is removed.
				if(pSceneTouchEvent.isActionUp()) {
					unregisterTouchArea(buttonCancel);
					unregisterTouchArea(buttonBuy);

					setScale(1f);
					mParentScene.setIgnoreUpdate(false);
					mParentScene.clearChildScene();
					ResourceManager.getInstance().isDialogOpen = false;
				}

				return true;
			}

		};

		messageText.setColor(1, 1, 0);
		messageText.setScale(1);

		// Sizes are set first because every position below is computed from the widths and heights
		// these calls leave.
		Utility.getInstance().setSize(celebrateAnimation, 1.3F);
		Utility.getInstance().setSize(background, 1.2F);
		Utility.getInstance().setSize(buttonBuy, 0.9F);
		Utility.getInstance().setSize(buttonCancel, 0.9F);

		celebrateAnimation.setPosition( ResourceManager.getInstance().cameraWidth*0.35F - celebrateAnimation.getWidth()/2, ResourceManager.getInstance().cameraHeight*0.40F - celebrateAnimation.getWidth()/2);

		// The panel's x centres it on the camera: with an 800-wide camera and a 480-wide panel,
		// 400 - 240 = 160.
		background.setPosition( ResourceManager.getInstance().cameraWidth*0.5F - background.getWidth()/2, ResourceManager.getInstance().cameraHeight*0.40F - background.getWidth()/2);
		// Buttons are children of the panel, so these coordinates are panel-local: buy is centred
		// at 20% of its width and cancel at 80%, which is 96 and 384 on a 480-wide panel.
		buttonBuy.setPosition( background.getWidth()*0.20F - buttonBuy.getWidth()/2, background.getHeight()*1.23F - buttonBuy.getWidth()/2);
		buttonCancel.setPosition( background.getWidth()*0.80F - buttonCancel.getWidth()/2, background.getHeight()*1.23F - buttonCancel.getWidth()/2);



		// The animation is attached after the panel, so it draws on top of it.
		attachChild(background);
		background.attachChild(buttonBuy);
		background.attachChild(buttonCancel);
		background.attachChild(messageText);
		attachChild(celebrateAnimation);


	}

	/**
	 * Created when the class loads, so ResourceManager's engine, textures and fonts must be ready
	 * before this class is first used.
	 */
	private static SubSceneItemPurchase INSTANCE = new SubSceneItemPurchase();
	public static SubSceneItemPurchase getInstance(){
		if(INSTANCE == null){
			INSTANCE = new SubSceneItemPurchase();
		}
		return INSTANCE;
	}


	/**
	 * pSprite must not be null because its user data is read; pMoreBrownies goes into the message
	 * as given, so 3 reads "Make 3 more Brownie to unlock this item...".
	 */
	public void show(Scene pScene, Sprite pSprite, ArrayList<Sprite> pItemsArrayList, int pMoreBrownies) {

		mParentScene = pScene;
		mItemArrayList = pItemsArrayList;
		ResourceManager.getInstance().isDialogOpen = true;
		isWantToPurchase = false;
		mSprite = pSprite;
		mDataObject = pSprite.getUserData();

		// Hidden and rewound so an earlier celebration does not show when the dialog reopens.
		celebrateAnimation.setVisible(false);
		celebrateAnimation.setCurrentTileIndex(0);
		registerTouchArea(buttonBuy);
		registerTouchArea(buttonCancel);
		buttonBuy.setAlpha(1F);

		messageText.setSize(messageText.getWidth(),messageText.getHeight());
		messageText.setText("Make "+pMoreBrownies+" more Brownie to unlock this item or pay $0.99 to unlock all game content");
		messageText.setPosition(background.getWidth()*0.5F - messageText.getWidth()/2, background.getHeight()*0.5F - messageText.getHeight()/2);


		// With pModalDraw false and pModalUpdate and pModalTouch true, the parent keeps drawing
		// underneath but gets no updates or touches until the child scene is cleared.
		mParentScene.setChildScene(this, false, true, true);
	}


	/**
	 * mParentScene must be a Step4ToppingAndEating, since it is cast to reach its four scrollers.
	 */
	public void onItemUnlock() {

		// Remove the lock marker (first child) from every item of each scroller
		for(Sprite sprite :((Step4ToppingAndEating) mParentScene).scroller_Addons.getItemArrayList()){
			// Items without children are skipped; otherwise only child 0 is detached, whatever it
			// is.
			if(sprite.getChildCount() != 0){
				sprite.getChildByIndex(0).detachSelf();
			}
		}
		for(Sprite sprite :((Step4ToppingAndEating) mParentScene).scroller_Plates.getItemArrayList()){
			if(sprite.getChildCount() != 0){
				sprite.getChildByIndex(0).detachSelf();
			}
		}for(Sprite sprite :((Step4ToppingAndEating) mParentScene).scroller_Topping.getItemArrayList()){
			if(sprite.getChildCount() != 0){
				sprite.getChildByIndex(0).detachSelf();
			}
		}
		for(Sprite sprite :((Step4ToppingAndEating) mParentScene).scroller_Icing.getItemArrayList()){
			if(sprite.getChildCount() != 0){
				sprite.getChildByIndex(0).detachSelf();
			}
		}

		GameEconomy.getInstance().unlockAllItems();

		celebrateAnimation.setVisible(true);
		// 80 ms per frame over 12 frames is 960 ms per loop, so the 1.75 s timer below shows a
		// little under two loops.
		celebrateAnimation.animate(80, true);	

		// A Toast must be created on the Android UI thread, so it is posted there.
		ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(ResourceManager.getInstance().activity, "Item has been unlocked", Toast.LENGTH_SHORT).show();

			}
		});

		// Fires once: the callback unregisters its own handler, stops the animation and closes the
		// dialog the same way cancel does.
		registerUpdateHandler(new TimerHandler(1.75F,new ITimerCallback() {				
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				celebrateAnimation.stopAnimation();
				mParentScene.setIgnoreUpdate(false);
				mParentScene.clearChildScene();
				ResourceManager.getInstance().isDialogOpen = false;
			}
		}));



	}
}
