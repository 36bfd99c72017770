/*
 * Runs the first cooking step as a tap-driven sequence of animations. onLoadScene builds and nests
 * every sprite, hides the overlays with alpha 0, and leaves only the water bottle touchable. One
 * shared listener serves every tappable sprite. Each of its branches unregisters the tapped
 * sprite, plays an animation chain, and when the chain ends registers the next sprite with a
 * pulsing zoom. The forced order is bottle, stove knob, chocolate pan, butter, then chocolate,
 * after which melted chocolate fades in and a new Step2MakeBrownie scene is shown.
 */
package com.quararel.browniemaker;

import com.quararel.browniemaker.arch.AudioManager;
import com.quararel.browniemaker.arch.ManagedScene;
import com.quararel.browniemaker.arch.ResourceManager;
import com.quararel.browniemaker.arch.SceneManager;
import com.quararel.browniemaker.packerfiles.step1;
import com.quararel.browniemaker.utility.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationAtModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class Step1MakeChocolate extends ManagedScene{
	/**
	 * Built eagerly when the class loads, so the camera size fields below are read from
	 * ResourceManager at that moment, and it must already hold them.
	 */
	private static final Step1MakeChocolate INSTANCE =new Step1MakeChocolate();
	private final String TAG = Step1MakeChocolate.class.getCanonicalName();
    private final float CAMERA_WIDTH = ResourceManager.getInstance().cameraWidth;
    private final float CAMERA_HEIGHT = ResourceManager.getInstance().cameraHeight;
    /**
     * Shared sprite fields are null until onLoadScene fills them; the touch listener dereferences
     * them, so loading must come before any touch.
     */
    private Sprite bgSprite,stove,stoveButton,flame,waterBottle, waterNormal, panForWater, waterBoil, chocolateMeltInPan, chocolateNormalInPan,waterFalling,panChocolate,butter;
    public Step1MakeChocolate(){
		// Binding on action down keeps later move and up events going to the sprite that was
		// pressed, and the listener acts only on the up event.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	public static Step1MakeChocolate getInstance(){
		return INSTANCE;
	}
	@Override
	public Scene onLoadingScreenLoadAndShown() {
		// Returns null, so this scene supplies no loading-screen scene of its own.
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {

	}

	@Override
	public void onLoadScene() {
		Utility.getInstance().generateGAScreenView(TAG);
		bgSprite = Utility.getInstance().SpriteQuick(0, 0, false, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.BG_ID), null);
		// Children are placed as fractions of their parent's size in the parent's local
		// coordinates, e.g. the knob sits at half the stove's width and 63% of its height.
		stove = Utility.getInstance().SpriteQuick(CAMERA_WIDTH*0.50f, CAMERA_HEIGHT*0.64f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.STOVE_ID), null);	
		// Only the five sprites given myTouchListenerInterface can react to taps, and only once
		// they are registered as touch areas.
		stoveButton = Utility.getInstance().SpriteQuick(stove.getWidth()*0.50f, stove.getHeight()*0.63f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.STOVE_BUTTON_ID), myTouchListenerInterface);
		flame = Utility.getInstance().SpriteQuick(stove.getWidth()*0.50f, stove.getHeight()*0.27f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.FLAME_ID), null);
		// A negative local y puts the water pan outside the stove's own 0-to-height range on that
		// axis.
		panForWater = Utility.getInstance().SpriteQuick(stove.getWidth()*0.50f, -stove.getHeight()*0.29f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.PAN_WATER_ID), null);
		waterNormal = Utility.getInstance().SpriteQuick(panForWater.getWidth()*0.50f, panForWater.getHeight()*0.32f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.WATER_IN_PAN_ID), null);
		waterBoil = Utility.getInstance().SpriteQuick(panForWater.getWidth()*0.50f, panForWater.getHeight()*0.32f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.BOILING_WATER_IN_PAN_ID), null);
		waterBottle = Utility.getInstance().SpriteQuick(CAMERA_WIDTH*0.50f, CAMERA_HEIGHT*0.089f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.WATER_BOTTLE_ID), myTouchListenerInterface);
		waterFalling = Utility.getInstance().SpriteQuick(CAMERA_WIDTH*0.60f, CAMERA_HEIGHT*0.38f, false, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.WATER_FLOW_ID), null);
		// The chocolate pan, butter and chocolate all start at y = -0.20 of the camera height,
		// outside the 0-to-CAMERA_HEIGHT range, and later slide in with MoveYModifier.
		panChocolate = Utility.getInstance().SpriteQuick(CAMERA_WIDTH*0.50f, -CAMERA_HEIGHT*0.20f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.PAN_CHOCOLATE_ID), myTouchListenerInterface);
		chocolateNormalInPan = Utility.getInstance().SpriteQuick(CAMERA_WIDTH*0.50f, -CAMERA_HEIGHT*0.20f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.CHOCOLATE_IN_PAN_ID), myTouchListenerInterface);
		chocolateMeltInPan = Utility.getInstance().SpriteQuick(panChocolate.getWidth()*0.50f, panChocolate.getHeight()*0.25f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.CHOCOLATE_MELT_IN_PAN_ID), null);
		butter = Utility.getInstance().SpriteQuick(CAMERA_WIDTH*0.50f, -CAMERA_HEIGHT*0.20f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.BUTTER_IN_PAN_ID), myTouchListenerInterface);
		
		// Attach order sets draw order, with later children drawn over earlier ones, so the
		// chocolate is drawn above the butter and the bottle above the water stream.
		attachChild(bgSprite);
		attachChild(stove);
		stove.attachChild(stoveButton);
		stove.attachChild(panForWater);
		stove.attachChild(flame);
		panForWater.attachChild(waterNormal);
		panForWater.attachChild(waterBoil);
		attachChild(waterFalling);
		attachChild(waterBottle);
		attachChild(panChocolate);
		attachChild(butter);
		attachChild(chocolateNormalInPan);
		panChocolate.attachChild(chocolateMeltInPan);
		
		// At the start only the bottle is touchable; each later sprite is registered by the
		// animation chain before it.
		registerTouchArea(waterBottle);
		// A scale center of (width/2, height) anchors the pulse at that edge instead of the
		// sprite's middle.
		waterBottle.setScaleCenter(waterBottle.getWidth()/2, waterBottle.getHeight());
		waterBottle.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
		stoveButton.setRotationCenter(stoveButton.getWidth()/2, stoveButton.getHeight()/2);
		// These overlays start invisible and are faded or switched in later, so they must not be
		// removed here.
		waterNormal.setAlpha(0f);
		waterBoil.setAlpha(0f);
		waterFalling.setAlpha(0f);
		flame.setAlpha(0f);
		chocolateMeltInPan.setAlpha(0f);
	}

	@Override
	public void onShowScene() {
		// Music is picked by passing this scene to AudioManager.
		AudioManager.getInstance().updateMusicByScene(this);
	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {

	}
	
	/**
	 * Every branch needs both a match on the tapped sprite and an up event, so down and move
	 * events fall through and are still consumed by the final return.
	 */
	Utility.QuickSpriteTouchListener myTouchListenerInterface = new Utility.QuickSpriteTouchListener(){
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY, Sprite thisSprite) {
			if(thisSprite.equals(waterBottle) && pSceneTouchEvent.isActionUp()){
				AudioManager.AUDIO.CLICK.play();
				// Unregistering first means repeated taps during the animation cannot restart the
				// chain, and clearing stops the idle pulse before the new sequence starts.
				unregisterTouchArea(waterBottle);
				waterBottle.clearEntityModifiers();
				// The sequence runs 6 s in all. It moves the bottle to (0.8W, 0.27H) in 1 s and
				// tilts it to -80 degrees about a point at 40%/90% of its size in 1 s. An
				// AlphaModifier from 1 to 1 then holds it for 2 s as a pure delay, before a 1 s
				// tilt back and a 1 s slide out to x = 1.2W.
				waterBottle.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1f, waterBottle.getX(), CAMERA_WIDTH*0.8f, waterBottle.getY(), CAMERA_HEIGHT*0.27f),
						new RotationAtModifier(1f, 0, -80, waterBottle.getWidth()*0.4f, waterBottle.getHeight()*0.9f,new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								
								
							}
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								// Once the tilt ends, the stream shows and the water fades in over
								// the 2 s hold.
								waterFalling.setAlpha(1f);
								waterNormal.registerEntityModifier(new AlphaModifier(2f, 0f, 1f));
								AudioManager.AUDIO.WATER.play();
							}
						}),new AlphaModifier(2f, 1f, 1f), 
						new RotationAtModifier(1f, -80, 0, waterBottle.getWidth()*0.4f, waterBottle.getHeight()*0.9f,new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								// As the tilt back starts, the sound pauses and the stream is
								// hidden and moved to x = CAMERA_WIDTH.
								AudioManager.AUDIO.WATER.pause();
								waterFalling.setAlpha(0f);
								waterFalling.setPosition(CAMERA_WIDTH, 0);
								
							}
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

							}
						}),new MoveXModifier(1f,CAMERA_WIDTH*0.8f, CAMERA_WIDTH*1.2f,new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								
								
							}
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								// The stove knob becomes tappable only after the bottle has fully
								// slid out.
								registerTouchArea(stoveButton);
								stoveButton.setScaleCenter(stoveButton.getWidth()/2, stoveButton.getHeight()/2);
								stoveButton.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
								
							}
						})));
			}else if(thisSprite.equals(stoveButton) && pSceneTouchEvent.isActionUp()){
				AudioManager.AUDIO.CLICK.play();
				unregisterTouchArea(stoveButton);
				stoveButton.clearEntityModifiers();
				AudioManager.AUDIO.STOVE.play();
				// The flame shows at once and the knob turns 90 degrees in 0.5 s. The chocolate
				// pan is only brought in after the 3 s boiling-water fade completes.
				flame.setAlpha(1f);
				stoveButton.registerEntityModifier(new RotationModifier(0.5f, 0, 90));
				waterBoil.registerEntityModifier(new AlphaModifier(3f, 0f, 1f,new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						
						
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// The target y is 0.18 of the camera height minus the pan's own height.
						// For a camera height of 800 and a pan height of 100, that is 144 - 100 =
						// 44.
						panChocolate.registerEntityModifier(new MoveYModifier(0.5f, panChocolate.getY(), CAMERA_HEIGHT*0.18f-panChocolate.getHeight(),new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								
								
							}
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								registerTouchArea(panChocolate);
								panChocolate.setScaleCenter(panChocolate.getWidth()/2, panChocolate.getHeight());
								panChocolate.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
								
							}
						}));
					}
				}));
			}else if(thisSprite.equals(panChocolate) && pSceneTouchEvent.isActionUp()){
				AudioManager.AUDIO.CLICK.play();
				unregisterTouchArea(panChocolate);
				panChocolate.clearEntityModifiers();
				// The pan moves to 0.50H minus its height, which frees the 0.18H slot that the
				// butter moves into next.
				panChocolate.registerEntityModifier(new MoveYModifier(0.5f, panChocolate.getY(), CAMERA_HEIGHT*0.50f-panChocolate.getHeight(),new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						
						
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// The butter slides into the same 0.18H-minus-height slot the pan used,
						// then waits for its own tap.
						butter.registerEntityModifier(new MoveYModifier(0.5f, butter.getY(), CAMERA_HEIGHT*0.18f-butter.getHeight(),new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								
								
							}
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								registerTouchArea(butter);
								butter.setScaleCenter(butter.getWidth()/2, butter.getHeight());
								butter.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
								
							}
						}));
					}
				}));
			}else if(thisSprite.equals(butter) && pSceneTouchEvent.isActionUp()){
				AudioManager.AUDIO.CLICK.play();
				unregisterTouchArea(butter);
				butter.clearEntityModifiers();
				// The butter drops to 0.43H minus its height, and only then is the chocolate
				// brought into the upper slot.
				butter.registerEntityModifier(new MoveYModifier(0.5f, butter.getY(), CAMERA_HEIGHT*0.43f-butter.getHeight(),new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						
						
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						
						chocolateNormalInPan.registerEntityModifier(new MoveYModifier(0.5f, chocolateNormalInPan.getY(), CAMERA_HEIGHT*0.18f-chocolateNormalInPan.getHeight(),new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								
								
							}
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								registerTouchArea(chocolateNormalInPan);
								chocolateNormalInPan.setScaleCenter(chocolateNormalInPan.getWidth()/2, chocolateNormalInPan.getHeight());
								chocolateNormalInPan.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
							}
						}));
					}
				}));
			}else if(thisSprite.equals(chocolateNormalInPan) && pSceneTouchEvent.isActionUp()){
				AudioManager.AUDIO.CLICK.play();
				unregisterTouchArea(chocolateNormalInPan);
				chocolateNormalInPan.clearEntityModifiers();
				// The chocolate drops to the same 0.43H level as the butter before the melt
				// starts.
				chocolateNormalInPan.registerEntityModifier(new MoveYModifier(0.5f, chocolateNormalInPan.getY(), CAMERA_HEIGHT*0.43f-chocolateNormalInPan.getHeight(),new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						
						
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						
						// The solid chocolate and butter fade out in 1.5 s while the melt overlay
						// on the pan fades in over 3 s. The scene change waits for the longer 3 s
						// fade.
						chocolateNormalInPan.registerEntityModifier(new AlphaModifier(1.5f, 1f, 0f));
						butter.registerEntityModifier(new AlphaModifier(1.5f, 1f, 0f));
						chocolateMeltInPan.registerEntityModifier(new AlphaModifier(3f, 0f, 1f,new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								
							}
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								// The chocolate sprite is moved to x = CAMERA_WIDTH, and a fresh
								// Step2MakeBrownie instance is created for each change of scene.
								chocolateNormalInPan.setPosition(CAMERA_WIDTH, 0);										
								SceneManager.getInstance().showScene(new Step2MakeBrownie());
							}
						}));
						
					}
				}));
			}
			
			// Returns true for every event on these sprites, so each touch counts as handled.
			return true;
		}
	};
}
