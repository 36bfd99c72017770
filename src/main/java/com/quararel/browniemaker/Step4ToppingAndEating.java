/*
 * Runs a screen where the player dresses the brownie baked in the chosen mold with a plate,
 * toppings, an addon and an icing colour, then takes two screenshots and opens EatingDialog.
 * onLoadScene lays out the background, four option buttons, three end buttons parked off-screen
 * and a next arrow. It then calls initMakingItem for the plate and brownie and initOptionLayers
 * for four slide-in Scroller panels. An option button slides its panel in behind a full-screen
 * touch blocker. Picking an unlocked item runs a change* method on the update thread and slides
 * the panel out, while a locked item opens SubSceneItemPurchase. The touch listener, the panel
 * callbacks and the change* runnables all share the sprite fields, and ResourceManager supplies
 * camera size, MoldNo and the flags reset in onShowScene.
 */
package com.quararel.browniemaker;

import android.app.ProgressDialog;

import com.chartboost.sdk.Chartboost;
import com.quararel.browniemaker.arch.AudioManager;
import com.quararel.browniemaker.arch.ManagedScene;
import com.quararel.browniemaker.arch.ResourceManager;
import com.quararel.browniemaker.arch.SceneManager;
import com.quararel.browniemaker.packerfiles.icing;
import com.quararel.browniemaker.packerfiles.inapp;
import com.quararel.browniemaker.packerfiles.step1;
import com.quararel.browniemaker.packerfiles.step2;
import com.quararel.browniemaker.packerfiles.step3;
import com.quararel.browniemaker.scroller.Scroller;
import com.quararel.browniemaker.scroller.Scroller.SCROLLE_ORIENTATION;
import com.quararel.browniemaker.utility.GameEconomy;
import com.quararel.browniemaker.utility.GameEconomy.PURCHASEABLE_ITEM;
import com.quararel.browniemaker.utility.Utility;
import com.quararel.browniemaker.utility.Utility.QuickSpriteTouchListener;
import com.ironsource.mobilcore.MobileCore;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture.IScreenCaptureCallback;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * All view state lives in instance fields filled by onLoadScene, so the static INSTANCE and any
 * object made with the public constructor each get their own sprites and scrollers.
 */
public class Step4ToppingAndEating extends ManagedScene {

	public Sprite bgSprite;
	private Sprite btnAddon;
	private Sprite btnPlates;
	private Sprite btnIcing;
	private Sprite btnToppings;
	/**
	 * Panel image behind whichever option scroller is open; it parks at x = cameraWidth when
	 * closed and slides to the screen centre when open.
	 */
	private Sprite optionListBg;
	/**
	 * Transparent full-screen rectangle that swallows every touch while a panel is open, so the
	 * buttons behind the panel cannot react.
	 */
	private Rectangle bgOptionRectangle;
	private Sprite btnMainMenu;
	private Sprite btnMakeMore;
	private Sprite btnEat;
	protected TimerHandler timerHandler;
	
	public Scroller scroller_Addons;
	public Scroller scroller_Plates;
	public Scroller scroller_Topping;
	public Scroller scroller_Icing;
	
	/**
	 * Scroller being slid out by the last item click; it is a field because the modifier listener
	 * reads it when the slide ends, a second later.
	 */
	private Scroller scrollerTemp;
	/**
	 * Captured once per object at construction, so ResourceManager must already hold the camera
	 * size when this class is first initialised.
	 */
	private final float CAMERA_WIDTH = ResourceManager.getInstance().cameraWidth;
	private final float CAMERA_HEIGHT = ResourceManager.getInstance().cameraHeight;
	
	/**
	 * Built during class initialisation, before TAG further down is assigned; TAG is read only
	 * from onLoadScene, which runs later, so this order is harmless.
	 */
	private static final Step4ToppingAndEating INSTANCE = new Step4ToppingAndEating();
	public Step4ToppingAndEating(){
		// With binding on ACTION_DOWN and ACTION_MOVE, a sprite that got the press keeps getting
		// move events even when the finger leaves its bounds, which the topping and addon drag in
		// the touch listener relies on.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	public static Step4ToppingAndEating getInstance()
	{
		return INSTANCE;
	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
		
	}

	private Sprite next;
	@Override
	public void onLoadScene() {

		// TAG is the canonical class name, so each load of this scene is reported under that name.
		Utility.getInstance().generateGAScreenView(TAG);
		
		// Background at the origin with a null listener, so it never reacts to touch.
		bgSprite = Utility.getInstance().SpriteQuick(0.0f, 0.0f, false, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.BG_ID),null);

		// all Addons button
		btnPlates = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.3f,ResourceManager.getInstance().cameraHeight * 0.08f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(step3.BTN_PLATES_ID),myTouchListenerInterface);
		btnIcing = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.7f,ResourceManager.getInstance().cameraHeight * 0.08f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(step3.BTN_ICING_ID),myTouchListenerInterface);
		btnToppings = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.27f,ResourceManager.getInstance().cameraHeight * 0.23f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(step3.BTN_TOPINGS_ID),myTouchListenerInterface);
		btnAddon = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.73f,ResourceManager.getInstance().cameraHeight * 0.23f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(step3.BTN_ADDON_ID),myTouchListenerInterface);
		
		// The three end buttons start at a negative Y, outside the camera, and are slid in only
		// after the next arrow is pressed.
		btnMainMenu = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.3f,-ResourceManager.getInstance().cameraHeight * 0.2f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(step3.BTN_MAIN_MENU_ID),myTouchListenerInterface);
		btnEat = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.5f,-ResourceManager.getInstance().cameraHeight * 0.2f, true, 1.2f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(step3.BTN_EAT_ID),myTouchListenerInterface);
		btnMakeMore = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.7f,-ResourceManager.getInstance().cameraHeight * 0.2f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(step3.BTN_MAKE_MORE_ID),myTouchListenerInterface);
		// The arrow graphic is turned by -90 degrees and scaled 1.4 to serve as the next button.
		next = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.87f,ResourceManager.getInstance().cameraHeight * 0.84f, true, 1.4f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(step3.ARROW_ID),myTouchListenerInterface);
		next.setRotation(-90f);
		
		attachChild(bgSprite);
		attachChild(btnToppings);
		attachChild(btnPlates);
		attachChild(btnAddon);
		attachChild(btnIcing);
		
		attachChild(btnEat);
		attachChild(btnMainMenu);
		attachChild(btnMakeMore);
		attachChild(next);
		
		// setZIndex does not reorder children by itself; sortChildren must follow, or the draw
		// order stays the attach order.
		btnEat.setZIndex(100);
		next.setZIndex(20);
		sortChildren();

		// Only registered areas reach the touch listener; onOptionButtonClick unregisters the four
		// option buttons and next, and the item-click handlers register them again, so the two
		// must stay paired.
		registerTouchArea(btnAddon);
		registerTouchArea(btnPlates);
		registerTouchArea(btnToppings);
		registerTouchArea(btnIcing);

		registerTouchArea(btnEat);
		registerTouchArea(btnMainMenu);
		registerTouchArea(btnMakeMore);
		registerTouchArea(next);
		
		// Each pivot is picked per graphic so that the wobble below swings the button around that
		// point, not its corner.
		btnToppings.setRotationCenter(btnToppings.getWidth()*0.6f, btnToppings.getHeight() * 0.3f);
		btnPlates.setRotationCenter(btnPlates.getWidth() * 0.45f, btnPlates.getHeight() * 0.25f);
		btnAddon.setRotationCenter(btnAddon.getWidth()*0.4f, btnAddon.getHeight() * 0.20f);
		btnIcing.setRotationCenter(btnIcing.getWidth()*0.4f, btnIcing.getHeight() * 0.20f);
		
		btnEat.setRotationCenter(btnEat.getWidth()*0.5f, btnEat.getHeight() * 0.20f);
		btnMainMenu.setRotationCenter(btnMainMenu.getWidth()*0.48f, btnMainMenu.getHeight() * 0.15f);
		btnMakeMore.setRotationCenter(btnMakeMore.getWidth()*0.25f, btnMakeMore.getHeight() * 0.32f);

		// Endless wobble on the option buttons; the next handler clears it before sliding them
		// away, or the two modifiers would fight.
		btnToppings.registerEntityModifier(Utility.getInstance().rotateModifier(0.5f, 5));
		btnPlates.registerEntityModifier(Utility.getInstance().rotateModifier(0.5f, 5));
		btnAddon.registerEntityModifier(Utility.getInstance().rotateModifier(0.5f, 5));
		btnIcing.registerEntityModifier(Utility.getInstance().rotateModifier(0.5f, 5));

		// The plate and brownie must exist before any change* method runs, because those methods
		// place new sprites relative to the brownie.
		initMakingItem();
		initOptionLayers();

	
	}
	
	@Override
	public void onShowScene()
	{
		// Both flags are set by this scene's touch handlers and read elsewhere; clearing them on
		// every show stops a value from an earlier visit carrying over.
		ResourceManager.getInstance().isDoneClicked = false;
		ResourceManager.getInstance().isMainMenuCBShow = false;
	}

	@Override
	public void onHideScene() {
		
	}

	@Override
	public void onUnloadScene() {
		
	}
	
	private Sprite plate;
	private Sprite brownie;
	/**
	 * Newest topping only, which is the one that can be dragged; earlier toppings stay on screen
	 * but lose their touch area.
	 */
	protected Sprite topping;
	protected Sprite addon;
	protected Sprite icings;
	protected ProgressDialog progressDialog;
	protected Sprite syrup;
	
	/**
	 * Every topping ever placed, so eat() can hide and restore them all together; it stays null
	 * until the first topping is chosen.
	 */
	protected ArrayList<Sprite> toppingArrayList;
	

	private void initMakingItem() {
		
		// Plate centred horizontally, two thirds down the screen; changePlates uses the same spot
		// so a new plate replaces it exactly.
		plate = Utility.getInstance().SpriteQuick(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.67f, true, 1.0f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(step3.PLATE__1__ID), null);

		// The brownie is placed at the plate's centre, and its texture is picked as MoldNo +
		// BROWNIE__1__ID - 1, so mold 1 gives BROWNIE__1__ID and mold 3 gives BROWNIE__1__ID + 2;
		// the brownie ids must be consecutive in mold order.
		brownie = Utility.getInstance().SpriteQuick(plate.getX() + plate.getWidth()*0.5f, plate.getY() + plate.getHeight()*0.5f , true, 1.0f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(ResourceManager.getInstance().MoldNo + step3.BROWNIE__1__ID - 1), null);

			
		attachChild(plate);
		attachChild(brownie);
		
		// Z order on the plate: plate 10, brownie and icing 11, toppings and addon 13, so
		// decorations always draw above the brownie.
		plate.setZIndex(10);
		brownie.setZIndex(11);
		
		sortChildren();
		

	}

	private void changePlates(final int pLibraryId) {
		// Detaching and attaching sprites is deferred to the update thread so the scene's child
		// list is not changed while the engine walks it.
		ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {

				// The old plate is detached first so only one plate is ever drawn.
				if (plate != null)
					plate.detachSelf();

				plate = Utility.getInstance().SpriteQuick(CAMERA_WIDTH *0.5f, CAMERA_HEIGHT * 0.67f, true, 1.0f,ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(pLibraryId), null);
				
				attachChild(plate);
				plate.setZIndex(10);

				sortChildren();
				

				
			}
		});

	}
	
	private void changeTopping(final int pLibraryId) {
		ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				
				
				// Created on the first topping pick, which is why eat() checks it for null.
				if(toppingArrayList == null)
				{
					toppingArrayList = new ArrayList<Sprite>();
				}
					
				// Takes touch away from the previous topping before the field is overwritten; the
				// old sprite stays attached and stays in toppingArrayList.
				unregisterTouchArea(topping);
				
				// The new topping is centred on the brownie's centre point, and the shared
				// listener lets it be dragged from there.
				topping = Utility.getInstance().SpriteQuick(brownie.getX() + brownie.getWidth()*0.5f, brownie.getY() + brownie.getHeight()*0.5f,	 true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(pLibraryId),myTouchListenerInterface);
				attachChild(topping);
				registerTouchArea(topping);

				topping.setZIndex(13);
				sortChildren();
				
				// Every pick adds a sprite and nothing removes one, so the list and the scene grow
				// with each topping chosen.
				toppingArrayList.add(topping);

			}
		});
	}
	
	private void changeAddon(final int pLibraryId)
	{
		ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				
					// Only one addon is shown; the previous sprite is detached before the new one
					// replaces the field.
					if (addon != null)
						addon.detachSelf();
					
					// Placed to the upper right of the brownie: with the brownie at x 300 and
					// width 200, the addon goes to x = 300 + 260 = 560, and 20% of the brownie
					// height above its top.
					addon = Utility.getInstance().SpriteQuick(brownie.getX() + brownie.getWidth()*1.3f, brownie.getY() - brownie.getHeight()*0.2f,true, 1.4f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(pLibraryId),myTouchListenerInterface);
					attachChild(addon);
					registerTouchArea(addon);

					addon.setZIndex(13);
					sortChildren();

			}
		});
	}
	
	private void changeIcing(final int pLibraryId)
	{
		ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
					
					// The icing sprite is created only on the first pick; later picks keep the
					// sprite and just change its texture below.
					if(icings == null)
					{
						TextureRegion icingRegion = null;
						
						// Mold 1 takes its icing from the ICING packer, while molds 2 to 4 each
						// use a separate texture region whose atlas is reloaded for every colour.
						switch (ResourceManager.getInstance().MoldNo) 
						{
						case 1:
							icingRegion = ResourceManager.GRAPHIC_T_PACKER.ICING.getPackerLibrary().get(icing.MOLD_1_COLOR__01__ID);
							break;

						case 2:
							icingRegion = ResourceManager.GRAPHIC_T_REGION.ICING_MOLD_2.getTextureRegion();
							break;
						case 3:
							icingRegion = ResourceManager.GRAPHIC_T_REGION.ICING_MOLD_3.getTextureRegion();
							break;
						case 4:
							icingRegion = ResourceManager.GRAPHIC_T_REGION.ICING_MOLD_4.getTextureRegion();
							break;
						}
						
							// Created at the origin first, because centring needs the sprite's own
							// width and height.
							icings = Utility.getInstance().SpriteQuick(0f, 0f,true, 1f,  icingRegion,null);
							
							switch (ResourceManager.getInstance().MoldNo) 
							{
							case 1:

								// Centring: with the brownie at x 300, width 200, and an icing 180
								// wide, x = 300 + 100 - 90 = 310; the y value follows the same
								// rule.
								icings.setPosition(brownie.getX() + brownie.getWidth()*0.5f - icings.getWidth()/2, brownie.getY() + brownie.getHeight()*0.5f - icings.getHeight()/2);
								break;	
								
							case 2:
								icings.setPosition(brownie.getX() + brownie.getWidth()*0.5f - icings.getWidth()/2, brownie.getY() + brownie.getHeight()*0.5f - icings.getHeight()/2);
								break;
							case 3:
								icings.setPosition(brownie.getX() + brownie.getWidth()*0.5f - icings.getWidth()/2, brownie.getY() + brownie.getHeight()*0.5f - icings.getHeight()/2);
								
								break;
							case 4:
								
								icings.setPosition(brownie.getX() + brownie.getWidth()*0.5f - icings.getWidth()/2, brownie.getY() + brownie.getHeight()*0.5f - icings.getHeight()/2);
							
								break;
							}
							attachChild(icings);
							registerTouchArea(icings);
							// Z index 11 equals the brownie's, and since the icing is attached
							// later it draws above the brownie but below the toppings.
							icings.setZIndex(11);
							sortChildren();
					}
					
					// Swaps the texture each time, including on the first call right after the
					// sprite is created.
					String path = "";
					// libraryId is the packer id plus one; it forms the file number for molds 2 to
					// 4.
					int libraryId = pLibraryId + 1;
					switch (ResourceManager.getInstance().MoldNo) 
					{
					case 1:
						// libraryId - 1 is just pLibraryId again, so mold 1 takes the region with
						// the same packer id as the item tapped.
						icings.customSetTextureRegion(ResourceManager.GRAPHIC_T_PACKER.ICING.getPackerLibrary().get(libraryId-1));
						
						break;	
						
					case 2:
						
						// Numbers 1 to 9 get a leading zero: libraryId 5 gives "mold_2_color (05)"
						// and libraryId 12 gives "mold_2_color (12)".
						if(libraryId >= 1 && libraryId <= 9)
							
							path = "mold_" + ResourceManager.getInstance().MoldNo + "_color (0" + libraryId + ")";
						else
							path = "mold_" + ResourceManager.getInstance().MoldNo + "_color (" + libraryId + ")";
						
						// Mold 2 reloads the ICING_MOLD_2 atlas from the asset file
						// gfx/step3/<path>.png instead of switching regions, so the icing sprite's
						// existing region shows the new image.
						Utility.getInstance().changeTextureAtlas(ResourceManager.GRAPHIC_T_REGION.ICING_MOLD_2.getTextureAtlas(), "gfx/step3/" + path	 + ".png");
						break;
					case 3:
						
						if(libraryId >= 1 && libraryId <= 9)
							path = "mold_" + ResourceManager.getInstance().MoldNo + "_color (0" + libraryId + ")";
						else
							path = "mold_" + ResourceManager.getInstance().MoldNo + "_color (" + libraryId + ")";
						
						Utility.getInstance().changeTextureAtlas(ResourceManager.GRAPHIC_T_REGION.ICING_MOLD_3.getTextureAtlas(), "gfx/step3/" + path	 + ".png");
						break;
					case 4:
						
						if(libraryId >= 1 && libraryId <= 9)
							path = "mold_" + ResourceManager.getInstance().MoldNo + "_color (0" + libraryId + ")";
						else
							path = "mold_" + ResourceManager.getInstance().MoldNo + "_color (" + libraryId + ")";
						
						Utility.getInstance().changeTextureAtlas(ResourceManager.GRAPHIC_T_REGION.ICING_MOLD_4.getTextureAtlas(), "gfx/step3/" + path	 + ".png");
		
						break;
					}
					
			}
		});
	}
	
	

	/**
	 * One listener serves the buttons, the panel, the topping and the addon; it finds the sender
	 * with equals on the sprite fields, and the first matching branch wins.
	 */
	QuickSpriteTouchListener myTouchListenerInterface = new QuickSpriteTouchListener() {
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY,final Sprite thisSprite) {

			// Buttons act on ACTION_UP only, so a press without lifting does nothing.
			if (thisSprite.equals(btnToppings) && pSceneTouchEvent.isActionUp()) 
			{
				AudioManager.AUDIO.CLICK.play();
				onOptionButtonClick(scroller_Topping);
			}
			else if (thisSprite.equals(btnPlates) && pSceneTouchEvent.isActionUp()) 
			{
				AudioManager.AUDIO.CLICK.play();
				onOptionButtonClick(scroller_Plates);
			}
			else if (thisSprite.equals(btnAddon) && pSceneTouchEvent.isActionUp()) 
			{
				AudioManager.AUDIO.CLICK.play();
				onOptionButtonClick(scroller_Addons);
			}
			else if (thisSprite.equals(btnIcing) && pSceneTouchEvent.isActionUp()) 
			{
				AudioManager.AUDIO.CLICK.play();
				onOptionButtonClick(scroller_Icing);
			}
			else if (thisSprite.equals(btnMainMenu) && pSceneTouchEvent.isActionUp()) 
			{
				AudioManager.AUDIO.CLICK.play();
				
				// Uses the Chartboost "MainMenu" interstitial if one is cached, otherwise the
				// activity's own interstitial; either way isMainMenuCBShow is set for code
				// elsewhere to read.
				if(Chartboost.hasInterstitial("MainMenu"))
				{
					Chartboost.showInterstitial("MainMenu");
					ResourceManager.getInstance().isMainMenuCBShow = true;
				}
				else
				{
					ResourceManager.getInstance().activity.displayInterstitial();
					ResourceManager.getInstance().isMainMenuCBShow = true;
				}
				// A fresh MainMenu object is built on every press.
				SceneManager.getInstance().showScene(new MainMenu());
			}
			else if (thisSprite.equals(btnMakeMore) && pSceneTouchEvent.isActionUp()) 
			{
				AudioManager.AUDIO.CLICK.play();
				// Starts again from a newly built first step.
				SceneManager.getInstance().showScene(new Step1MakeChocolate());
			}
			else if (thisSprite.equals(optionListBg)) 
			{
				return true;
			}
			else if(thisSprite.equals(topping))
			{	
				
				// While dragging, the sprite follows the finger, offset by 60% of its width and
				// 50% of its height so the finger stays near its middle.
				if(pSceneTouchEvent.isActionMove())
				{
					topping.setPosition(pSceneTouchEvent.getX() - topping.getWidth()*0.6f, pSceneTouchEvent.getY() - topping.getHeight()*0.5f);
				}
				// Consuming every topping touch, including DOWN, keeps the touch bound to it for
				// the whole drag.
				return true;

			}
			else if(thisSprite.equals(addon))
			{	
				
				if(pSceneTouchEvent.isActionMove())
				{
					addon.setPosition(pSceneTouchEvent.getX() - addon.getWidth()*0.6f, pSceneTouchEvent.getY() - addon.getHeight()*0.5f);
				}
				return true;

			}
			
			else if(thisSprite.equals(btnEat) && pSceneTouchEvent.isActionUp())
			{
				// eat() runs without a click sound, unlike the other buttons.
				eat();

			}
			else if(thisSprite.equals(next) && pSceneTouchEvent.isActionUp())
			{
				AudioManager.AUDIO.CLICK.play();
				
				// Shows the MobileCore stickee only when it is not already up, and pins it to the
				// middle left.
				if(!MobileCore.isStickeeShowing())
				{
					MobileCore.loadAdUnit(MobileCore.AD_UNITS.STICKEEZ, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
		        	MobileCore.showStickee(ResourceManager.getInstance().activity, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
		        	MobileCore.setStickeezPosition(MobileCore.EStickeezPosition.MIDDLE_LEFT);
				}
				
				// Marks that the player finished this screen; onShowScene clears it on the next
				// show.
				ResourceManager.getInstance().isDoneClicked = true;
				
				if(Chartboost.hasInterstitial("GameLoopEnd"))
				{
					Chartboost.showInterstitial("GameLoopEnd");
				}
				else
				{
					ResourceManager.getInstance().activity.displayInterstitial();
				}

				
				// The newest topping can no longer be dragged once the player has finished.
				unregisterTouchArea(topping);
				
				GameEconomy.getInstance().unlockSomeItems();
				
				// Moves next to 1.2 times the camera width, so it leaves the screen while keeping
				// its touch area.
				next.setPosition(ResourceManager.getInstance().cameraWidth*1.2f, next.getY());

				// Removes the wobble so it does not keep acting while the move below runs.
				btnAddon.clearEntityModifiers();
				btnIcing.clearEntityModifiers();
				btnPlates.clearEntityModifiers();
				btnToppings.clearEntityModifiers();
				
				btnAddon.registerEntityModifier(new MoveYModifier(0.5f, btnAddon.getY() , -btnAddon.getHeight()*1.2f));
				btnIcing.registerEntityModifier(new MoveYModifier(0.5f, btnIcing.getY() , -btnIcing.getHeight()*1.2f));
				btnToppings.registerEntityModifier(new MoveYModifier(0.5f, btnToppings.getY() , -btnToppings.getHeight()*1.2f));
				// All four slides take 0.5 s and start together, so the listener on the plates
				// slide alone marks when all of them have finished.
				btnPlates.registerEntityModifier(new MoveYModifier(0.5f, btnPlates.getY() , -btnPlates.getHeight()*1.2f,new IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {

					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
						// The end buttons drop from their negative Y: main menu and make more to
						// 5% of the camera height, eat to 40%, and each then starts its own
						// wobble.
						btnMainMenu.registerEntityModifier(new MoveYModifier(0.5f, btnMainMenu.getY(),ResourceManager.getInstance().cameraHeight * 0.05f));
						btnEat.registerEntityModifier(new MoveYModifier(0.5f, btnEat.getY(),ResourceManager.getInstance().cameraHeight * 0.4f));
						btnMakeMore.registerEntityModifier(new MoveYModifier(0.5f, btnMakeMore.getY(),ResourceManager.getInstance().cameraHeight * 0.05f));
						
						btnEat.registerEntityModifier(Utility.getInstance().rotateModifier(0.5f, 5));
						btnMainMenu.registerEntityModifier(Utility.getInstance().rotateModifier(0.5f, 5));
						btnMakeMore.registerEntityModifier(Utility.getInstance().rotateModifier(0.5f, 5));
					}
				}));
			
				
			}

			// Any touch not handled above, and any press or move on a button, is left unconsumed.
			return false;
		}

		
	};

	/**
	 * Builds the touch blocker, the panel background and four scrollers, all parked at x =
	 * cameraWidth just off the right edge, and stacks them above everything else.
	 */
	private void initOptionLayers() 
	{
		//---- Layout Background Layers
		bgOptionRectangle = new Rectangle(ResourceManager.getInstance().cameraWidth,0, ResourceManager.getInstance().cameraWidth,ResourceManager.getInstance().cameraHeight,	ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		// Alpha 0 makes it invisible; it only blocks touches.
		bgOptionRectangle.setColor(0f, 0f, 0f, 0.0f);
		attachChild(bgOptionRectangle);

		
		// Panel background starts off the right edge, slightly below the top, and uses the shared
		// listener so its touches are consumed.
		optionListBg = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth,ResourceManager.getInstance().cameraHeight * 0.04f, false, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(step2.LAYER_ID),myTouchListenerInterface);
		attachChild(optionListBg);
		
		//-------- Load Plates List -----------
		scroller_Plates = new Scroller(this) {

			@Override
			public void onItemClick(Scroller pScroller, final Sprite pSprite) {
				// A child sprite is the lock overlay added by addExtraFunctionality, so any child
				// means the item is locked and opens the purchase sub-scene instead of being
				// applied.
				if(pSprite.getChildCount() != 0)
				{
					// The item number is 1-based: a plate whose user data is PLATE__1__ID + 3 is
					// plate 4.
					int iterartion = GameEconomy.getInstance().getNoOfIterationToUnlock(PURCHASEABLE_ITEM.PLATE, (Integer) pSprite.getUserData() - step3.PLATE__1__ID + 1);
					SubSceneItemPurchase.getInstance().show(Step4ToppingAndEating.this, pSprite,mItemArrayList,iterartion);
				}
				else
				{
					onOptionItemClick(pSprite);
				}
			}

			@Override
			public void addExtraFunctionality(Scroller pScroller) 
			{
				// Puts a lock sprite on the centre of each locked item; onItemClick reads these
				// overlays as the lock state.
				for (Sprite sp : mItemArrayList) 
				{
					if(GameEconomy.getInstance().getIsItemLocked(PURCHASEABLE_ITEM.PLATE,(int) sp.getUserData() - step3.PLATE__1__ID + 1))
					{
						Sprite lock = Utility.getInstance().SpriteQuick(sp.getWidth()/2, sp.getHeight()/2, true, 1.0f, ResourceManager.GRAPHIC_T_PACKER.IN_APP.getPackerLibrary().get(inapp.LOCK_ID), null);
						sp.attachChild(lock);
						
						
					}
				}	
			}
		};
		
		// Parked off the right edge; onOptionButtonClick slides it in and the item handlers slide
		// it back.
		scroller_Plates.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.08f);
		scroller_Plates.setWidth((int) (ResourceManager.getInstance().cameraWidth * 0.80f));
		scroller_Plates.setHeight((int) (ResourceManager.getInstance().cameraHeight  * 0.755f));
		scroller_Plates.setPadding((int) (ResourceManager.getInstance().cameraWidth * 0.12f));
		scroller_Plates.setItemSize(0.5f);
		scroller_Plates.setScrolleOrientation(SCROLLE_ORIENTATION.VERTICLE);	
		scroller_Plates.setParallelItem(2);
		// Scrolling is off and the scroller's own touch is not registered until the panel has
		// fully slid in.
		scroller_Plates.setScrollEnable(false);
		scroller_Plates.setScrollPointerVisible(false);
		scroller_Plates.registerScrollTouch(false);
		
		int i = 0;
		// User data is the packer id, 9 consecutive ids from PLATE__1__ID; onOptionItemClick
		// routes by these ids.
		for (i = 0; i < 9; i++) {
			scroller_Plates.addItemInScroller(i+step3.PLATE__1__ID, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(i+step3.PLATE__1__ID));
		}
		
		scroller_Plates.initScroller();
		
		//-----------------
		scroller_Addons = new Scroller(this) {

			@Override
			public void onItemClick(Scroller pScroller, final Sprite pSprite) {
				if(pSprite.getChildCount() != 0)
				{
					// Item number counted from ADDON__01__ID, so the first addon is 1.
					int iterartion = GameEconomy.getInstance().getNoOfIterationToUnlock(PURCHASEABLE_ITEM.ADDON, (Integer) pSprite.getUserData() - step3.ADDON__01__ID + 1);
					SubSceneItemPurchase.getInstance().show(Step4ToppingAndEating.this, pSprite,mItemArrayList,iterartion);
				}
				else
				{
					onOptionItemClick(pSprite);
				}
			}

			@Override
			public void addExtraFunctionality(Scroller pScroller) 
			{
				for (Sprite sp : mItemArrayList) 
				{
					if(GameEconomy.getInstance().getIsItemLocked(PURCHASEABLE_ITEM.ADDON,(int) sp.getUserData() - step3.ADDON__01__ID + 1))
					{
						Sprite lock = Utility.getInstance().SpriteQuick(sp.getWidth()/2, sp.getHeight()/2, true, 1.0f, ResourceManager.GRAPHIC_T_PACKER.IN_APP.getPackerLibrary().get(inapp.LOCK_ID), null);
						sp.attachChild(lock);	
					}
				}	
			}
		};
		
		scroller_Addons.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.08f);
		scroller_Addons.setWidth((int) (ResourceManager.getInstance().cameraWidth * 0.80f));
		scroller_Addons.setHeight((int) (ResourceManager.getInstance().cameraHeight  * 0.755f));
		scroller_Addons.setPadding((int) (ResourceManager.getInstance().cameraWidth * 0.06f));
		scroller_Addons.setItemSize(1.4f);
		scroller_Addons.setScrolleOrientation(SCROLLE_ORIENTATION.VERTICLE);	
		scroller_Addons.setParallelItem(3);
		scroller_Addons.setScrollEnable(false);
		scroller_Addons.setScrollPointerVisible(false);
		scroller_Addons.registerScrollTouch(false);
		
		// 13 addons from ADDON__01__ID, laid out three to a row with a smaller padding than the
		// other lists.
		for (i = 0; i < 13; i++) {
			scroller_Addons.addItemInScroller(i+step3.ADDON__01__ID, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(i+step3.ADDON__01__ID));
		}
		
		scroller_Addons.initScroller();
		//-------------------------
		
		//-------- Load Topping List -----------
		scroller_Topping = new Scroller(this) {

			@Override
			public void onItemClick(Scroller pScroller, final Sprite pSprite) {
				
				if(pSprite.getChildCount() != 0)
				{
					int iterartion = GameEconomy.getInstance().getNoOfIterationToUnlock(PURCHASEABLE_ITEM.TOPPING, (Integer) pSprite.getUserData() - step3.TOPPINGS__01__ID + 1);
					SubSceneItemPurchase.getInstance().show(Step4ToppingAndEating.this, pSprite,mItemArrayList,iterartion);
				}
				else
				{
					onOptionItemClick(pSprite);
				}
			}

			@Override
			public void addExtraFunctionality(Scroller pScroller) 
			{
				for (Sprite sp : mItemArrayList) 
				{
					if(GameEconomy.getInstance().getIsItemLocked(PURCHASEABLE_ITEM.TOPPING,(int) sp.getUserData() - step3.TOPPINGS__01__ID + 1))
					{
						Sprite lock = Utility.getInstance().SpriteQuick(sp.getWidth()/2, sp.getHeight()/2, true, 1.0f, ResourceManager.GRAPHIC_T_PACKER.IN_APP.getPackerLibrary().get(inapp.LOCK_ID), null);
						sp.attachChild(lock);
						
						
					}
				}	
			}
		};
		
		scroller_Topping.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.08f);
		scroller_Topping.setWidth((int) (ResourceManager.getInstance().cameraWidth * 0.80f));
		scroller_Topping.setHeight((int) (ResourceManager.getInstance().cameraHeight  * 0.755f));
		scroller_Topping.setPadding((int) (ResourceManager.getInstance().cameraWidth * 0.09f));
		scroller_Topping.setItemSize(0.8f);
		scroller_Topping.setScrollEnable(false);
		scroller_Topping.setScrolleOrientation(SCROLLE_ORIENTATION.VERTICLE);	
		scroller_Topping.setParallelItem(2);
		scroller_Topping.setScrollPointerVisible(false);
		scroller_Topping.registerScrollTouch(false);
		
		// 12 toppings from TOPPINGS__01__ID.
		for (i = 0; i < 12; i++) {
			scroller_Topping.addItemInScroller(i+step3.TOPPINGS__01__ID, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(i+step3.TOPPINGS__01__ID));
		}
		
		 scroller_Topping.initScroller();
		//-------------------------
		
		//-------- Load Icing List -----------
		 scroller_Icing = new Scroller(this) {

			@Override
			public void onItemClick(Scroller pScroller, final Sprite pSprite) {
				if(pSprite.getChildCount() != 0)
				{
					// Icing items are counted from MOLD_1_COLOR__01__ID whatever the current mold
					// is, since this list always shows the mold 1 colour images.
					int iterartion = GameEconomy.getInstance().getNoOfIterationToUnlock(PURCHASEABLE_ITEM.ICING, (Integer) pSprite.getUserData() - icing.MOLD_1_COLOR__01__ID + 1);
					SubSceneItemPurchase.getInstance().show(Step4ToppingAndEating.this, pSprite,mItemArrayList,iterartion);
				}
				else
				{
					// Icing picks go to their own handler, so the id ranges in onOptionItemClick
					// never see them from this list.
					onIcingOptionItemClick(pSprite);
				}
			}

			@Override
			public void addExtraFunctionality(Scroller pScroller) 
			{
				for (Sprite sp : mItemArrayList) 
				{
					if(GameEconomy.getInstance().getIsItemLocked(PURCHASEABLE_ITEM.ICING,(int) sp.getUserData() - icing.MOLD_1_COLOR__01__ID + 1))
					{
						Sprite lock = Utility.getInstance().SpriteQuick(sp.getWidth()/2, sp.getHeight()/2, true, 1.0f, ResourceManager.GRAPHIC_T_PACKER.IN_APP.getPackerLibrary().get(inapp.LOCK_ID), null);
						sp.attachChild(lock);
					}
				}	
			}
		};
		
		scroller_Icing.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.08f);
		scroller_Icing.setWidth((int) (ResourceManager.getInstance().cameraWidth * 0.80f ));
		scroller_Icing.setHeight((int) (ResourceManager.getInstance().cameraHeight  * 0.755f));
		scroller_Icing.setPadding((int) (ResourceManager.getInstance().cameraWidth * 0.07f));
		scroller_Icing.setItemSize(0.8f);
		// The only list with scrolling and a scroll pointer, because it holds 34 items.
		scroller_Icing.setScrollEnable(true);
		scroller_Icing.setScrolleOrientation(SCROLLE_ORIENTATION.VERTICLE);	
		scroller_Icing.setParallelItem(2);
		scroller_Icing.setScrollPointerVisible(true);
		scroller_Icing.registerScrollTouch(false);
		
		// User data here is i + MOLD_1_COLOR__01__ID; changeIcing turns it into a packer region or
		// a numbered file.
		for (i = 0; i < 34; i++) {
			scroller_Icing.addItemInScroller(i+icing.MOLD_1_COLOR__01__ID, ResourceManager.GRAPHIC_T_PACKER.ICING.getPackerLibrary().get(i+icing.MOLD_1_COLOR__01__ID));
		}
		
		scroller_Icing.initScroller();
		//-------------------------------
		
		//Attach all to the Scene and Add to Manager
		attachChild(scroller_Plates);
		attachChild(scroller_Addons);
		attachChild(scroller_Topping);
		attachChild(scroller_Icing);
		
		// Panel at 101 and scrollers at 102 draw above btnEat at 100 and every other sprite.
		optionListBg.setZIndex(101);
		scroller_Addons.setZIndex(102);
		scroller_Plates.setZIndex(102);
		scroller_Topping.setZIndex(102);
		scroller_Icing.setZIndex(102);
		sortChildren();


	}

	/**
	 * Applies a plate, topping or addon from its packer id, then slides the open panel out and
	 * gives touch back to the scene buttons.
	 */
	private void onOptionItemClick(final Sprite pSprite)
	{
		AudioManager.AUDIO.CLICK.play();
		
		int spriteLibraryId = (Integer) pSprite.getUserData();

		scrollerTemp = null;
		


		// The ranges are fixed numbers, not derived from the step3 constants, so they must match
		// the packer ids used to fill the scrollers; their widths 9, 12 and 13 match the item
		// counts.
		if (spriteLibraryId >= 26 && spriteLibraryId < 35) 
		{
			scrollerTemp = scroller_Plates;
			
			changePlates(spriteLibraryId);
		}
		else if (spriteLibraryId >= 35 && spriteLibraryId < 47) 
		{
			scrollerTemp = scroller_Topping;
			
			changeTopping(spriteLibraryId);
		}
		else if (spriteLibraryId >= 0 && spriteLibraryId < 13) 
		{
			scrollerTemp = scroller_Addons;
			
			changeAddon(spriteLibraryId);
		}
		else if (spriteLibraryId >= 0 && spriteLibraryId < 37) 
		{
			scrollerTemp = scroller_Icing;
							
			changeIcing(spriteLibraryId);
		}//EnD If

		// An id outside every range leaves scrollerTemp null, so the panel stays open and the
		// buttons stay disabled.
		if (scrollerTemp != null) {
			
			scrollerTemp.registerScrollTouch(false);
			// Panel and scroller both return to x = cameraWidth over one second.
			optionListBg.registerEntityModifier(new MoveXModifier(1.0f,optionListBg.getX(), ResourceManager.getInstance().cameraWidth));
			scrollerTemp.registerEntityModifier(new MoveXModifier(1.0f, scrollerTemp.getX(),ResourceManager.getInstance().cameraWidth, new IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
							
							// The blocker is moved off-screen and unregistered only once the slide
							// ends, so taps during the animation are still absorbed.
							bgOptionRectangle.setPosition(ResourceManager.getInstance().cameraWidth, 0f);
							
							unregisterTouchArea(bgOptionRectangle);
							scrollerTemp.registerScrollTouch(false);
							// Re-registers exactly what onOptionButtonClick unregistered.
							registerTouchArea(btnToppings);
							registerTouchArea(btnAddon);
							registerTouchArea(btnPlates);
							registerTouchArea(btnIcing);

							registerTouchArea(next);
							
						}
					}));
		}
	}
	
	/**
	 * Same close sequence as onOptionItemClick, but only for icing ids 0 to 36.
	 */
	private void onIcingOptionItemClick(final Sprite pSprite)
	{
		AudioManager.AUDIO.CLICK.play();
		
		int spriteLibraryId = (Integer) pSprite.getUserData();

		scrollerTemp = null;

		if (spriteLibraryId >= 0 && spriteLibraryId < 37) 
		{
			scrollerTemp = scroller_Icing;
							
			changeIcing(spriteLibraryId);
		}//EnD If

		if (scrollerTemp != null) {
			
			scrollerTemp.registerScrollTouch(false);
			optionListBg.registerEntityModifier(new MoveXModifier(1.0f,optionListBg.getX(), ResourceManager.getInstance().cameraWidth));
			scrollerTemp.registerEntityModifier(new MoveXModifier(1.0f, scrollerTemp.getX(),ResourceManager.getInstance().cameraWidth, new IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
							
							bgOptionRectangle.setPosition(ResourceManager.getInstance().cameraWidth, 0f);
							
							unregisterTouchArea(bgOptionRectangle);
							scrollerTemp.registerScrollTouch(false);
							registerTouchArea(btnToppings);
							registerTouchArea(btnAddon);
							registerTouchArea(btnPlates);
							registerTouchArea(btnIcing);
							
							registerTouchArea(next);							
						}
					}));
		}
	}

	/**
	 * Opens a panel: puts the blocker over the whole screen, slides panel and scroller to the
	 * centre over one second, and disables the scene buttons until an item is picked.
	 */
	private void onOptionButtonClick(final Scroller pScroller) {
		bgOptionRectangle.setPosition(0f, 0f);
		registerTouchArea(bgOptionRectangle);

		// Centre x = cameraWidth/2 - width/2; with a camera 800 wide and a panel 640 wide that is
		// 80.
		optionListBg.registerEntityModifier(new MoveXModifier(1.0f,
				optionListBg.getX(), ResourceManager.getInstance().cameraWidth	/ 2f - optionListBg.getWidth() / 2f));
		// The scroller starts from the panel's current x, which is cameraWidth when the panel is
		// closed, so both move in step.
		pScroller.registerEntityModifier(new MoveXModifier(1.0f, optionListBg	.getX(),ResourceManager.getInstance().cameraWidth * 0.5f - pScroller.getWidth() / 2f,	new IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) 
					{
						// The scroller takes touches only once it has arrived, so an item cannot
						// be picked mid-slide.
						pScroller.registerScrollTouch(true);
					}
				}));
		
		// Covers next too, so the finish sequence cannot run while a panel is open.
		unregisterTouchArea(btnToppings);
		unregisterTouchArea(btnPlates);
		unregisterTouchArea(btnAddon);
		unregisterTouchArea(btnIcing);
		unregisterTouchArea(next);

	}
	/**
	 * Screen name passed to generateGAScreenView in onLoadScene.
	 */
	private static final String TAG = Step4ToppingAndEating.class.getCanonicalName();
	
	/**
	 * Takes two screenshots, the dressed brownie and then the plate without it, and shows
	 * EatingDialog when both succeed; a failed capture restores the buttons.
	 */
	private void eat() 
	{
		// If checkSpace reports false, nothing happens and the buttons stay where they are.
		if(!Utility.getInstance().checkSpace())
			return;
		
		//Handle background
		btnEat.setPosition(ResourceManager.getInstance().cameraWidth, btnEat.getY());
		// The end buttons are moved to x = cameraWidth so they do not appear in either screenshot.
		btnMainMenu.setPosition(ResourceManager.getInstance().cameraWidth, btnMainMenu.getY());
		btnMakeMore.setPosition(ResourceManager.getInstance().cameraWidth, btnMakeMore.getY());
		
		// The Android dialog must be created on the UI thread; progressDialog is set there, not on
		// the calling thread.
		ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() 
			{
				progressDialog = ProgressDialog.show(ResourceManager.getInstance().activity, "Please Wait....","Preparing Your Brownie ", true);
			}
		});

		// First capture, with the food visible; on failure nothing has been hidden yet, so only
		// the buttons need restoring.
		IScreenCaptureCallback onsavingFirstFile = new IScreenCaptureCallback() {

			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {
				showEndButtonsAgain();
			}

			@Override
			public void onScreenCaptured(String pFilePath) {

				// Hides the brownie and every decoration, leaving the plate on screen for the
				// second capture.
				brownie.setVisible(false);
				
				if(addon != null)
				{
					addon.setVisible(false);
				}
				if(icings != null)
				{
					icings.setVisible(false);
				}
				
				if(toppingArrayList != null)
				{
					for (Sprite sp : toppingArrayList) 
					{
						sp.setVisible(false);
					}
				}
				
				// Nested so the second capture starts only after the first has succeeded.
				IScreenCaptureCallback onsavingSecondFile = new IScreenCaptureCallback() {
					private EatingDialog eatingDialog;

					@Override
					public void onScreenCaptured(String pFilePath) {
						
						// Once both captures succeed, the progress dialog gives way to the eating
						// dialog.
						progressDialog.dismiss();
						eatingDialog = new EatingDialog(ResourceManager.getInstance().activity);
						eatingDialog.show();
					}
					
					@Override
					public void onScreenCaptureFailed(String pFilePath, Exception pException) {
						
						// What the first capture showed is shown again.
						brownie.setVisible(true);
						if(addon != null)
						{
							addon.setVisible(true);
						}
						if(icings != null)
						{
							icings.setVisible(true);
						}
						if(toppingArrayList != null)
						{
							for (Sprite sp : toppingArrayList) 
							{
								sp.setVisible(true);
							}
						}
						showEndButtonsAgain();
					}
				};
				
				// Same scene and the same false flag as the first capture, so the two images match
				// apart from the hidden sprites.
				Utility.saveScreenShot(Step4ToppingAndEating.this,onsavingSecondFile, false);
				
				
			}
		};
		
		Utility.saveScreenShot(this,onsavingFirstFile, false);
		
	
	}

	/**
	 * After a failed capture: closes the progress dialog and puts the buttons that eat() moved
	 * off-screen back where they were placed.
	 */
	private void showEndButtonsAgain()
	{
		progressDialog.dismiss();
		// Each x is the original fraction of the camera width minus half the width: with a camera
		// 800 wide and a button 120 wide, main menu goes to 240 - 60 = 180.
		btnMainMenu.setPosition(ResourceManager.getInstance().cameraWidth * 0.3f - btnMainMenu.getWidth() / 2, btnMainMenu.getY());
		btnEat.setPosition(ResourceManager.getInstance().cameraWidth * 0.5f - btnEat.getWidth() / 2, btnEat.getY());
		btnMakeMore.setPosition(ResourceManager.getInstance().cameraWidth * 0.7f - btnMakeMore.getWidth() / 2, btnMakeMore.getY());
	}

}
