/*
 * Runs the second brownie-making step as an AndEngine scene in which the player taps five items,
 * one at a time, to add them to a pan and then blend them. onLoadScene builds and attaches every
 * sprite and hides the in-pan layers, and onShowScene drops the first item into view. Each tap
 * goes to the shared touch listener, which sends the item down, reveals its in-pan layer and drops
 * the next item. The blender tap starts a timed cross-fade, then slides the blender out and shows
 * Step3Bake. The order is kept by registering only the current item's touch area.
 */
package com.quararel.browniemaker;

import com.quararel.browniemaker.arch.AudioManager;
import com.quararel.browniemaker.arch.ManagedScene;
import com.quararel.browniemaker.arch.ResourceManager;
import com.quararel.browniemaker.arch.SceneManager;
import com.quararel.browniemaker.packerfiles.step1;
import com.quararel.browniemaker.utility.Utility;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class Step2MakeBrownie extends ManagedScene {
	/**
	 * Built when the class is first loaded, so the camera-size fields below read ResourceManager
	 * at that moment; its cameraWidth and cameraHeight must already be set by then.
	 */
	private static final Step2MakeBrownie INSTANCE = new Step2MakeBrownie();
	private final String TAG = Step2MakeBrownie.class.getCanonicalName();
	private final float CAMERA_WIDTH = ResourceManager.getInstance().cameraWidth;
	private final float CAMERA_HEIGHT = ResourceManager.getInstance().cameraHeight;

	// objects
	private Sprite bgSprite, pan, brownieInPan, flour, flourInPan, egg, eggInPan, nutt, nuttInPan, oil, oilInPan,
			blender;

	/**
	 * Binding on action down sends later move and up events of the same touch to the sprite that
	 * got the down, so the ACTION_UP the listener waits for still reaches an item even if the
	 * finger slides off it.
	 */
	public Step2MakeBrownie() {
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public static Step2MakeBrownie getInstance() {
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

		// TAG, the class's canonical name, is passed to Utility.generateGAScreenView.
		Utility.getInstance().generateGAScreenView(TAG);

		bgSprite = Utility.getInstance().SpriteQuick(0, 0, false, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.BG_ID), null);

		// The pan sits at mid-width and 60% of camera height; the in-pan layers below are placed
		// in its local space as fractions of its size.
		pan = Utility.getInstance().SpriteQuick(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.6f, true, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.PAN_ID), null);

		brownieInPan = Utility.getInstance().SpriteQuick(pan.getWidth() * 0.495f, pan.getHeight() * 0.3f, true,
				1.0f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.BROWNIE_IN_PAN_2_ID), null);

		// Flour, egg, nutt, oil and blender all start at a negative y, outside the camera range,
		// and share one touch listener that tells them apart by identity.
		flour = Utility.getInstance().SpriteQuick(CAMERA_WIDTH * 0.5f, -CAMERA_HEIGHT * 0.2f, true, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.FLOUR_ID),
				myTouchListenerInterface);

		flourInPan = Utility.getInstance().SpriteQuick(pan.getWidth() * 0.5f, pan.getHeight() * 0.25f, true,
				1.0f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.FLOUR_IN_PAN_ID), null);

		egg = Utility.getInstance().SpriteQuick(CAMERA_WIDTH * 0.5f, -CAMERA_HEIGHT * 0.2f, true, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.EGG_ID),
				myTouchListenerInterface);

		eggInPan = Utility.getInstance().SpriteQuick(pan.getWidth() * 0.5f, pan.getHeight() * 0.25f, true,
				1.0f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.EGG_IN_PAN_ID), null);

		nutt = Utility.getInstance().SpriteQuick(CAMERA_WIDTH * 0.5f, -CAMERA_HEIGHT * 0.2f, true, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.WALLNUT_ID),
				myTouchListenerInterface);

		nuttInPan = Utility.getInstance().SpriteQuick(pan.getWidth() * 0.5f, pan.getHeight() * 0.25f, true,
				1.0f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.WALLNUT_ID), null);

		oil = Utility.getInstance().SpriteQuick(CAMERA_WIDTH * 0.5f, -CAMERA_HEIGHT * 0.2f, true, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.OIL_BOTTLE_ID),
				myTouchListenerInterface);

		oilInPan = Utility.getInstance().SpriteQuick(pan.getWidth() * 0.5f, pan.getHeight() * 0.25f, true,
				1.0f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.OIL_IN_PAN_ID), null);

		// The blender starts higher (-0.25 of camera height) and is the last item in the chain.
		blender = Utility.getInstance().SpriteQuick(CAMERA_WIDTH * 0.5f, -CAMERA_HEIGHT * 0.25f, true, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.BLENDER_ID),
				myTouchListenerInterface);

		// Scene children are drawn in attach order, so the background goes first, the pan and its
		// layers above it, and the blender last, on top of the other items.
		this.attachChild(bgSprite);

		this.attachChild(pan);

		// brownieInPan is attached to the pan before the four ingredient layers, so those layers
		// draw over it until they fade away.
		pan.attachChild(brownieInPan);
		this.attachChild(flour);
		this.attachChild(egg);
		this.attachChild(nutt);
		this.attachChild(oil);
		this.attachChild(blender);

		pan.attachChild(flourInPan);
		pan.attachChild(eggInPan);
		pan.attachChild(nuttInPan);
		pan.attachChild(oilInPan);

		// Every in-pan layer starts fully transparent; a layer becomes visible only once its item
		// lands or, for the brownie, during blending.
		flourInPan.setAlpha(0f);
		eggInPan.setAlpha(0f);
		nuttInPan.setAlpha(0f);
		oilInPan.setAlpha(0f);
		brownieInPan.setAlpha(0f);
	}

	@Override
	public void onShowScene() {
		
		AudioManager.getInstance().updateMusicByScene(this);
		
		// Starts the chain with flour. With a camera height of 800 and a flour height of 100,
		// flour moves to y = 0.18 * 800 - 100 = 44, so its bottom edge ends at 144.
		flour.registerEntityModifier(new MoveYModifier(0.5f, flour.getY(), CAMERA_HEIGHT * 0.18f - flour.getHeight(),
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

						// The touch area is registered only after the drop finishes, so taps
						// during the motion are ignored.
						Step2MakeBrownie.this.registerTouchArea(flour);
						// Scaling about the bottom-middle point makes the pulse grow upward from
						// the item's base.
						flour.setScaleCenter(flour.getWidth() / 2, flour.getHeight());
						flour.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));

					}
				}));
	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {

	}

	/**
	 * Handles taps for all five items. Each branch acts only on ACTION_UP and passes control to
	 * the next item through nested modifier listeners, so the items can be tapped only in the
	 * order flour, egg, nutt, oil, blender.
	 */
	Utility.QuickSpriteTouchListener myTouchListenerInterface = new Utility.QuickSpriteTouchListener() {

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY,
				final Sprite thisSprite) {

			if (thisSprite.equals(flour) && pSceneTouchEvent.isActionUp()) {
				
				AudioManager.AUDIO.CLICK.play();

				// Unregistering first stops a second tap from starting the same move again while
				// it is under way.
				Step2MakeBrownie.this.unregisterTouchArea(flour);
				// Removes the looping zoom modifier so it no longer scales the item during the
				// move down.
				flour.clearEntityModifiers();
				// Moves the item to y = 0.55 * camera height minus its height. With a height of
				// 800 and a flour height of 100, that is 340, so its bottom edge meets 440, near
				// the pan.
				flour.registerEntityModifier(new MoveYModifier(0.5f, flour.getY(),
						CAMERA_HEIGHT * 0.55f - flour.getHeight(), new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// Parks the used item at the right edge of the camera instead of detaching
						// it.
						flour.setPosition(CAMERA_WIDTH, 0);
						flourInPan.setAlpha(1.0f);

						// Drops the egg the same way flour came in; it becomes tappable only when
						// this move ends.
						egg.registerEntityModifier(new MoveYModifier(0.5f, egg.getY(),
								CAMERA_HEIGHT * 0.18f - egg.getHeight(), new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

										Step2MakeBrownie.this.registerTouchArea(egg);
										egg.setScaleCenter(egg.getWidth() / 2, egg.getHeight());
										egg.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
									}
								}));
					}
				}));

			} else if (thisSprite.equals(egg) && pSceneTouchEvent.isActionUp()) {

				AudioManager.AUDIO.CLICK.play();
				
				// The egg branch follows the same steps as flour, then drops nutt.
				Step2MakeBrownie.this.unregisterTouchArea(egg);
				egg.clearEntityModifiers();
				egg.registerEntityModifier(new MoveYModifier(0.5f, egg.getY(),
						CAMERA_HEIGHT * 0.55f - egg.getHeight(), new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						egg.setPosition(CAMERA_WIDTH, 0);
						eggInPan.setAlpha(1.0f);

						// The nutt follows the same drop, registration and pulse as the egg.
						nutt.registerEntityModifier(new MoveYModifier(0.5f, nutt.getY(),
								CAMERA_HEIGHT * 0.18f - nutt.getHeight(), new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

										Step2MakeBrownie.this.registerTouchArea(nutt);
										nutt.setScaleCenter(nutt.getWidth() / 2, nutt.getHeight());
										nutt.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
									}
								}));
					}
				}));

			} else if (thisSprite.equals(nutt) && pSceneTouchEvent.isActionUp()) {
				
				AudioManager.AUDIO.CLICK.play();

				Step2MakeBrownie.this.unregisterTouchArea(nutt);
				nutt.clearEntityModifiers();
				nutt.registerEntityModifier(new MoveYModifier(0.5f, nutt.getY(),
						CAMERA_HEIGHT * 0.55f - nutt.getHeight(), new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						nutt.setPosition(CAMERA_WIDTH, 0);
						nuttInPan.setAlpha(1.0f);

						// After nutt, the oil is dropped and made tappable in the same way.
						oil.registerEntityModifier(new MoveYModifier(0.5f, oil.getY(),
								CAMERA_HEIGHT * 0.18f - oil.getHeight(), new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

										Step2MakeBrownie.this.registerTouchArea(oil);
										oil.setScaleCenter(oil.getWidth() / 2, oil.getHeight());
										oil.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
									}
								}));
					}
				}));

			} else if (thisSprite.equals(oil) && pSceneTouchEvent.isActionUp()) {
				
				AudioManager.AUDIO.CLICK.play();

				Step2MakeBrownie.this.unregisterTouchArea(oil);
				oil.clearEntityModifiers();
				oil.registerEntityModifier(new MoveYModifier(0.5f, oil.getY(),
						CAMERA_HEIGHT * 0.55f - oil.getHeight(), new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						oil.setPosition(CAMERA_WIDTH, 0);
						oilInPan.setAlpha(1.0f);

						// The blender's target y is 10% of camera height and does not subtract its
						// height, unlike the other items.
						blender.registerEntityModifier(new MoveYModifier(0.5f, blender.getY(), CAMERA_HEIGHT * 0.1f,
								new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

										Step2MakeBrownie.this.registerTouchArea(blender);
										blender.setScaleCenter(blender.getWidth() / 2, blender.getHeight());
										blender.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
									}
								}));
					}
				}));

			} else if (thisSprite.equals(blender) && pSceneTouchEvent.isActionUp()) {
				
				AudioManager.AUDIO.CLICK.play();

				// Unregistering the blender means this branch can run once per scene showing.
				Step2MakeBrownie.this.unregisterTouchArea(blender);
				blender.clearEntityModifiers();
				
				// The blender sound starts on the tap, before the move down, and runs until the
				// timer below pauses it.
				AudioManager.AUDIO.BLENDER.play();

				blender.registerEntityModifier(new MoveYModifier(0.5f, blender.getY(),
						CAMERA_HEIGHT * 0.55f - blender.getHeight(), new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

						// Shakes the blender for the whole blending time; clearEntityModifiers in
						// the timer callback is what stops it.
						blender.registerEntityModifier(Utility.getInstance().shakeModifier(blender, 0.15f,
								CAMERA_WIDTH * 0.23f));
						// Over 2.5 seconds the brownie layer fades in while each of the four
						// ingredient layers fades out, so the pan turns into the mixed brownie.
						brownieInPan.registerEntityModifier(new AlphaModifier(2.5f, 0f, 1f));
						flourInPan.registerEntityModifier(new AlphaModifier(2.5f, 1f, 0f));
						oilInPan.registerEntityModifier(new AlphaModifier(2.5f, 1f, 0f));
						nuttInPan.registerEntityModifier(new AlphaModifier(2.5f, 1f, 0f));
						eggInPan.registerEntityModifier(new AlphaModifier(2.5f, 1f, 0f));

						// The 3-second timer is longer than the 2.5-second fade, so the cross-fade
						// has finished before the blender leaves.
						Step2MakeBrownie.this.registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {

								// Removes the shake and any other modifier still on the blender,
								// so the exit sequence starts from where the shake left it.
								blender.clearEntityModifiers();
								AudioManager.AUDIO.BLENDER.pause();
								// The blender first rises to 10% of camera height in 0.5 s, then
								// slides right to x = CAMERA_WIDTH in 0.8 s; the listener is
								// attached only to the horizontal move, so it fires at the end of
								// the whole sequence.
								blender.registerEntityModifier(new SequenceEntityModifier(new MoveYModifier(0.5f,
										blender.getY(), CAMERA_HEIGHT * 0.1f), new MoveXModifier(0.8f, blender.getX(),
										CAMERA_WIDTH, new IEntityModifier.IEntityModifierListener() {

											@Override
											public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

											}

											@Override
											public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
												// Passes a new Step3Bake instance to the
												// SceneManager once the blender has left.
												SceneManager
														.getInstance().showScene(new Step3Bake());
											}
										})));

							}
						}));
					}
				}));
			}

			// Returns true for every touch on these sprites, so down and move events, and taps
			// that match no branch, are also consumed.
			return true;
		}
	};

}
