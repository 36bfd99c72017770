/*
 * Runs the baking step as a single shared scene with an oven, a pulsing tray that holds an unbaked
 * and a baked brownie, and an off-screen strip of four molds. Touch is staged by registering each
 * touch area only when its turn comes: the tray first, then the oven knob once the tray has slid
 * in, then the molds once baking ends and the tray is back out. Each later stage starts from a
 * modifier's finish callback, so the order depends on animations running to completion. Picking a
 * mold stores its number in ResourceManager and, after the strip slides away, shows the topping
 * scene.
 */
package com.quararel.browniemaker;

import com.quararel.browniemaker.arch.AudioManager;
import com.quararel.browniemaker.arch.ManagedScene;
import com.quararel.browniemaker.arch.ResourceManager;
import com.quararel.browniemaker.arch.SceneManager;
import com.quararel.browniemaker.packerfiles.step1;
import com.quararel.browniemaker.packerfiles.step2;
import com.quararel.browniemaker.utility.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationAtModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class Step3Bake extends ManagedScene {
    /**
     * Built eagerly when the class initializes, and getInstance hands back this same object.
     */
    private static final Step3Bake INSTANCE = new Step3Bake();
    private final String TAG = Step3Bake.class.getCanonicalName();

    /**
     * Read while the instance is constructed, which for INSTANCE happens at class initialization,
     * so ResourceManager must already hold the camera size by then.
     */
    private final float CAMERA_WIDTH = ResourceManager.getInstance().cameraWidth;
    private final float CAMERA_HEIGHT = ResourceManager.getInstance().cameraHeight;

    private Sprite brownie_Unbaked, brownie_Baked, oven, temp_bar, button_oven, door_glass, tray, mold1, mold2, mold3, mold4, moldLayer, door_temp;
    private Sprite bgSprite;
    protected SpriteParticleSystem gasParticle;

    public Step3Bake() {

        // With action-down binding, the move and up events of a press go to the area or listener
        // that received its down, so the action-up checks in the listener still fire if the finger
        // drifts off a sprite.
        this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionMoveEnabled(true);

    }

    public static Step3Bake getInstance() {
        return INSTANCE;
    }

    /**
     * No separate loading scene is supplied for this step.
     */
    @Override
    public Scene onLoadingScreenLoadAndShown() {
        return null;
    }

    @Override
    public void onLoadingScreenUnloadAndHidden() {

    }

    @Override
    public void onLoadScene() {

        // Reports a screen view keyed by the class's canonical name.
        Utility.getInstance().generateGAScreenView(TAG);

        bgSprite = Utility.getInstance().SpriteQuick(0, 0, false, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.BG_ID), null);

        oven = Utility.getInstance().SpriteQuick(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.3f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(step2.OVEN_ID), null);
        // Positioned from the oven's own size because it is attached to the oven below, so these
        // coordinates are relative to the oven rather than the scene.
        temp_bar = Utility.getInstance().SpriteQuick(oven.getWidth() * 0.13f, oven.getHeight() * 0.23f, false, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(step2.TEMPERATURE_BAR_ID), null);

        // Unlike the bar and knob, both door overlays are attached to the scene, so their position
        // adds the oven's scene coordinates to an offset within the oven.
        door_glass = Utility.getInstance().SpriteQuick(oven.getX() + oven.getWidth() * 0.08f, oven.getY() + oven.getHeight() * 0.42f, false, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(step2.DOOR_GLASS_ID), null);
        door_temp = Utility.getInstance().SpriteQuick(oven.getX() + oven.getWidth() * 0.08f, oven.getY() + oven.getHeight() * 0.42f, false, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(step2.DOOR_HEAT_ID), null);
        // The knob shares the listener but gets no touch area here, so it stays inert until the
        // tray has finished moving in.
        button_oven = Utility.getInstance().SpriteQuick(oven.getWidth() * 0.78f, oven.getHeight() * 0.108f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(step1.STOVE_BUTTON_ID), myTouchListenerInterface);

        tray = Utility.getInstance().SpriteQuick(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.67f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(step2.MOLD_ID), myTouchListenerInterface);
        // The baked and unbaked brownies sit at the same tray-relative center, and the baked one
        // starts fully transparent so it can fade in over the unbaked one.
        brownie_Unbaked = Utility.getInstance().SpriteQuick(tray.getWidth() * 0.5f, tray.getHeight() * 0.5f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(step2.BROWNIE_UNBAKED_ID), null);
        brownie_Baked = Utility.getInstance().SpriteQuick(tray.getWidth() * 0.5f, tray.getHeight() * 0.5f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(step2.BROWNE_BAKED_ID), null);

        // An x of CAMERA_WIDTH places the strip just past the right edge, hidden until baking
        // finishes.
        moldLayer = Utility.getInstance().SpriteQuick(CAMERA_WIDTH, CAMERA_HEIGHT * 0.05f, false, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(step2.OPTION_BG_ID), null);

        mold1 = Utility.getInstance().SpriteQuick(moldLayer.getWidth() * 0.3f, moldLayer.getHeight() * 0.4f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(step2.MOLD__1__ID), myTouchListenerInterface);
        mold2 = Utility.getInstance().SpriteQuick(moldLayer.getWidth() * 0.65f, moldLayer.getHeight() * 0.5f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(step2.MOLD__2__ID), myTouchListenerInterface);
        mold3 = Utility.getInstance().SpriteQuick(moldLayer.getWidth() * 0.3f, moldLayer.getHeight() * 0.65f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(step2.MOLD__3__ID), myTouchListenerInterface);
        mold4 = Utility.getInstance().SpriteQuick(moldLayer.getWidth() * 0.65f, moldLayer.getHeight() * 0.8f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(step2.MOLD__4__ID), myTouchListenerInterface);


        // Attachment order sets draw order: the door overlays are attached after the tray, so they
        // are drawn over it while it is inside the oven.
        attachChild(bgSprite);
        attachChild(oven);

        oven.attachChild(temp_bar);
        oven.attachChild(button_oven);

        attachChild(tray);
        tray.attachChild(brownie_Unbaked);
        tray.attachChild(brownie_Baked);

        attachChild(door_glass);
        attachChild(door_temp);
        attachChild(moldLayer);
        moldLayer.attachChild(mold1);
        moldLayer.attachChild(mold2);
        moldLayer.attachChild(mold3);
        moldLayer.attachChild(mold4);

        // These values are cast to Integer when a mold is picked, giving the mold number passed on
        // to the next step.
        mold1.setUserData(1);
        mold2.setUserData(2);
        mold3.setUserData(3);
        mold4.setUserData(4);

        oven.setZIndex(6);

        // Scaling about the bottom middle makes the pulse grow upward from the tray's lower edge.
        tray.setScaleCenter(tray.getWidth() / 2, tray.getHeight());
        tray.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
        // Only the tray is touchable when the scene opens.
        registerTouchArea(tray);

        brownie_Baked.setAlpha(0);
        door_glass.setAlpha(0);
        door_temp.setAlpha(0);
        // With the scale center on the left edge, changing scale X stretches the bar rightward
        // from a fixed left end; it starts at a tenth of its width.
        temp_bar.setScaleCenter(0, temp_bar.getHeight() * 0.5f);
        temp_bar.setScaleX(0.1f);

    }


    /**
     * One listener serves the tray, knob and molds, telling them apart by sprite identity and
     * acting only on action-up; because each stage unregisters its own area first, a stage cannot
     * be triggered twice.
     */
    Utility.QuickSpriteTouchListener myTouchListenerInterface = new Utility.QuickSpriteTouchListener() {

        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY, final Sprite thisSprite) {

            //=================== OVEN TRAY ==================================
            if (thisSprite.equals(tray) && pSceneTouchEvent.isActionUp()) {

                AudioManager.AUDIO.CLICK.play();

                //stop tray touches
                unregisterTouchArea(tray);
                // Clearing the idle pulse stops it from fighting the scale change that follows.
                tray.clearEntityModifiers();

                //raise tray up
                tray.registerEntityModifier(new MoveYModifier(1.5f, tray.getY(), CAMERA_HEIGHT * 0.3f));
                // Over 1.5 s the tray shrinks from 1 to 0.65 about its center while the move above
                // lifts it to 30% of screen height, so it appears to slide into the oven; the knob
                // becomes active only when this finishes.
                tray.registerEntityModifier(new ScaleAtModifier(1.5f, 1, 0.65f, tray.getWidth() / 2, tray.getHeight() / 2, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                        // Showing the glass now makes the tray look shut inside the oven.
                        door_glass.setAlpha(1);

                        button_oven.setScaleCenter(button_oven.getWidth() / 2, button_oven.getHeight());
                        button_oven.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
                        registerTouchArea(button_oven);
                    }
                }));


            }

            //=================== OVEN BUTTON ==================================
            if (thisSprite.equals(button_oven) && pSceneTouchEvent.isActionUp()) {

                AudioManager.AUDIO.CLICK.play();

                // Unregistering right away means another tap cannot restart the bake.
                unregisterTouchArea(button_oven);
                button_oven.clearEntityModifiers();

                //play sound oven
                AudioManager.AUDIO.OVEN.play();

                //turn the oven knob and heat the door
                button_oven.registerEntityModifier(new RotationAtModifier(1, 0, 90, button_oven.getWidth() / 2, button_oven.getHeight() / 2));
                // The heat overlay fades from 0 to 1 over 1 s.
                door_temp.registerEntityModifier(new AlphaModifier(1, 0, 1));

                //start baking animation
                brownie_Baked.registerEntityModifier(new AlphaModifier(3.5f, 0, 1));

                // The bar grows in X from 0.1 to 1 over 5 s; because the baked brownie's fade
                // takes 3.5 s, it is fully visible well before this finish callback starts the
                // rest of the sequence.
                temp_bar.registerEntityModifier(new ScaleModifier(5, 0.1f, 1, 1, 1, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                        button_oven.registerEntityModifier(new RotationAtModifier(1, 90, 0, button_oven.getWidth() / 2, button_oven.getHeight() / 2));
                        // The oven sound is paused, not stopped, when the bar is full.
                        AudioManager.AUDIO.OVEN.pause();

                        //hides oven door
                        door_glass.setAlpha(0);
                        door_temp.setAlpha(0);


                        //pull back the tray
                        tray.registerEntityModifier(new MoveYModifier(1.5f, tray.getY(), CAMERA_HEIGHT * 0.67f - tray.getHeight() / 2));
                        // The tray regrows from 0.65 to 1 while the move above returns it; the
                        // target subtracts half the tray height, e.g. with a camera height of 800
                        // and a tray 200 tall it ends at y = 536 - 100 = 436.
                        tray.registerEntityModifier(new ScaleAtModifier(1.5f, 0.65f, 1, tray.getWidth() / 2, tray.getHeight() / 2, new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                                // The strip slides in over 1 s from x = CAMERA_WIDTH to a centered
                                // x; e.g. a 480-wide camera and a 300-wide strip give 240 - 150 =
                                // 90, and the molds become touchable only after it stops.
                                moldLayer.registerEntityModifier(new MoveXModifier(1, CAMERA_WIDTH, CAMERA_WIDTH / 2 - moldLayer.getWidth() / 2, new IEntityModifier.IEntityModifierListener() {
                                    @Override
                                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                                    }

                                    @Override
                                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                                        //enable touches on all molds
                                        registerTouchArea(mold1);
                                        registerTouchArea(mold2);
                                        registerTouchArea(mold3);
                                        registerTouchArea(mold4);

                                    }
                                }));

                            }
                        }));

                    }
                }));

            }

            //============================== MOLDs ============================
            if ((thisSprite.equals(mold1) || thisSprite.equals(mold2) || thisSprite.equals(mold3) || thisSprite.equals(mold4)) && pSceneTouchEvent.isActionUp()) {

                AudioManager.AUDIO.CLICK.play();

                // All four molds are unregistered together so a second tap can neither overwrite
                // the choice nor start a second scene change.
                unregisterTouchArea(mold1);
                unregisterTouchArea(mold2);
                unregisterTouchArea(mold3);
                unregisterTouchArea(mold4);

                //get mold number for next scene
                ResourceManager.getInstance().MoldNo = (Integer) thisSprite.getUserData();

                //hide molds
                moldLayer.registerEntityModifier(new MoveXModifier(1, moldLayer.getX(), CAMERA_WIDTH, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        // The mold number was stored before the strip began sliding out, so it is
                        // already set when the next scene is created and shown.
                        SceneManager.getInstance().showScene(new Step4ToppingAndEating());
                    }
                }));

            }


            // Every event reaching this listener is reported as handled, including ones that match
            // no branch.
            return true;

        }
    };

    @Override
    public void onShowScene() {

        // Background music is picked according to this scene each time it is shown.
        AudioManager.getInstance().updateMusicByScene(this);

    }

    @Override
    public void onHideScene() {

    }

    @Override
    public void onUnloadScene() {
    }
}
