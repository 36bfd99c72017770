/*
 * Implements a clipped list of sprites that the user drags along one axis, with a fling that slows
 * down after release. Callers set orientation, padding, item size, items per line and indicator
 * visibility, add items with addItemInScroller, then call initScroller, which lays the items out
 * on a transparent background rectangle, attaches it and computes how far it may move. Touches on
 * the items or on the background go to a SurfaceScrollDetector whose listener moves the background
 * through onScrollLayer while dragging and, when the drag ends, turns its speed into
 * scrollVelocity. onManagedUpdate then keeps calling onScrollLayer with that velocity, shrinking
 * it each tick until its magnitude falls to 5 or less. The flag mTouchEnable_ScrollCheck, shared
 * by the item and background handlers and the listener, decides whether a release counts as an
 * item click.
 */
package com.quararel.browniemaker.scroller;

import com.quararel.browniemaker.arch.ResourceManager;
import com.quararel.browniemaker.utility.Utility;

import java.util.ArrayList;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Scroller extends ClippingEntity
{
	// ===========================================================
	// Constants
	// ===========================================================

	private final String					TAG										= Scroller.class.getCanonicalName();
	/**
	 * Default gap between neighbouring items; in a single-line layout half of it is also left
	 * before the first item and after the last.
	 */
	private final int						PADDING_DEFAULT							= (int) (ResourceManager.getInstance().cameraWidth * 0.05f);	// 5%

	// ===========================================================
	// private Variable
	// ===========================================================

	private					float			mCurrentCoord							= 0;
	/**
	 * Range of the indicator's position along the scroll axis, from 0 to the container length
	 * minus the indicator length, set by initScroller.
	 */
	protected int							startingPointScrollIndecator;
	protected int							endingPointScrollIndecator;
	private Scene							mParentScene;
	/**
	 * Number of items placed side by side across the scroll axis; 1 selects the single-line layout
	 * in initScroller.
	 */
	private int								mParallelNoOfItem						= 1;
	private boolean							mShowScrollLengthIndicator				= false;
	/**
	 * Scale passed to Utility.setSize for each item as it is added, so it must be set before
	 * addItemInScroller.
	 */
	private float							mSize									= 1.0f;
	private Rectangle						scrollLengthIndicator;

	/**
	 * Layer position along the scroll axis when a drag started and when it ended; their difference
	 * gives the fling speed.
	 */
	protected float							mBgLayerPositionScrollStarted;

	protected float							mBgLayerPositionScrollFinished;
	protected float							startingPointBgScrollLayer;
	protected int							endingPointBgScrollLayer;
	protected long							timeStart;
	/**
	 * Fling distance applied per tick; its sign when the fling begins is stored in
	 * scrollVelocityDirectionUPLEFT (true for zero or positive) so the stop test knows which way
	 * it decays.
	 */
	protected float							scrollVelocity;
	protected boolean						scrollVelocityDirectionUPLEFT;
	/**
	 * While true, onManagedUpdate keeps applying scrollVelocity.
	 */
	protected boolean						scrollVelocityFlag;
	private int								mPadding								= PADDING_DEFAULT;
	private boolean							mRegisterTouch							= true;
	/**
	 * Thresholds compared with the distances reported to onScrollStarted.
	 */
	private final int						ITEM_INGNORE_MOVE_LIMIT_X				= (int) Utility.getInstance().getX(100);
	private final int						ITEM_INGNORE_MOVE_LIMIT_Y				= (int) Utility.getInstance().getY(100);
	/**
	 * Cleared when a scroll starts or an item touch falls outside the container, set again when a
	 * scroll finishes or the background is touched outside the container; an item reports a click
	 * on release only while it is set.
	 */
	private 	   boolean					mTouchEnable_ScrollCheck				= true;
	private boolean							mIsScrollEnable							= true;

	/**
	 * Time of the last fling tick; 0 means the next update only records the time, so the first
	 * fling step waits for a later frame.
	 */
	private long							manageUpdateTimeStemp					= 0;
	
	// ===========================================================
	// protected Variable
	// ===========================================================

	protected			    int				mCurrentScrollIndecatorCoord;

	// ===========================================================
	// public Variable
	// ===========================================================

	public enum				SCROLLE_ORIENTATION
		{
			VERTICLE,
			HORIZONTAL
		}

	/**
	 * Items in the order they were added; that order decides their place in initScroller's layout.
	 */
	public ArrayList<Sprite>				mItemArrayList;
	PhysicsHandler							mPhysicHandler;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Scroller(Scene pParentScene)
		{
			// Starts at zero position and size; the container's width and height must be set
			// before initScroller, which reads them for every rectangle and bound.
			super(0, 0, 0, 0);
			this.mParentScene = pParentScene;
			mItemArrayList = new ArrayList<Sprite>();
		}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed)
		{
			// Fling steps are throttled: the first update after a reset only stores the time, and
			// later ones act only once more than 10 ms have passed since the last step,
			// independent of pSecondsElapsed.
			if (manageUpdateTimeStemp == 0)
				{
					manageUpdateTimeStemp = System.currentTimeMillis();
				}
			else if ((System.currentTimeMillis() - manageUpdateTimeStemp) > 10)
				{
					manageUpdateTimeStemp = System.currentTimeMillis();

					// Orientation picks the axis the velocity is applied to; onScrollLayer ignores
					// the other component.
					if (scrollVelocityFlag)
						{
							if (mOrientaion == SCROLLE_ORIENTATION.VERTICLE)
								{
									onScrollLayer(0, scrollVelocity);
								}
							else
								{
									onScrollLayer(scrollVelocity, 0);
								}
							// Each step removes a tenth of the speed and rounds to two decimals,
							// e.g. 50 becomes 45, then 40.5, then 36.45.
							scrollVelocity = scrollVelocity - scrollVelocity / 10;
							scrollVelocity = Math.round(scrollVelocity * 100) / 100f;
							// The stop test follows the recorded sign: a positive fling ends once
							// the speed is 5 or less, a negative one once it is -5 or more, and
							// either resets the speed to 0.
							if (scrollVelocityDirectionUPLEFT)
								{
									if (scrollVelocity <= 5)
										{
											scrollVelocity = 0;
											scrollVelocityFlag = false;
										}
								}
							else
								{
									if (scrollVelocity >= -5)
										{
											scrollVelocity = 0;
											scrollVelocityFlag = false;
										}
								}
						}

				}
			super.onManagedUpdate(pSecondsElapsed);
		}

	@Override
	public void setAlpha(final float pAlpha)
		{
			// Requires initScroller to have run, since both rectangles touched here are created
			// there.
			super.setAlpha(pAlpha);

			// The background layer stays fully transparent whatever alpha is passed; it only
			// carries the items and receives touches.
			bgScrolleLayerToAttach.setAlpha(0.0f);
			scrollLengthIndicator.setAlpha(pAlpha);
			// Alpha reaches each item and its direct children, not deeper descendants.
			for (int i = 0; i < mItemArrayList.size(); i++)
				{
					final Sprite sprite = mItemArrayList.get(i);
					sprite.setAlpha(pAlpha);
					for (int j = 0; j < sprite.getChildCount(); j++)
						{
							sprite.getChildByIndex(j).setAlpha(pAlpha);
						}
				}
		}

	// ===========================================================
	// Methods
	// ===========================================================

	public void setScrolleOrientation(final SCROLLE_ORIENTATION pOrientation)
		{
			this.mOrientaion = pOrientation;
		}

	public void registerScrollTouch(final Boolean pRegisterTouch)
		{
			mRegisterTouch = pRegisterTouch;
		}

	public void setPadding(final int pPadding)
		{
			this.mPadding = pPadding;
		}

	public void setScrollPointerVisible(final boolean pSetVisible)
		{
			mShowScrollLengthIndicator = pSetVisible;
		}

	public SCROLLE_ORIENTATION getScrolleOrientation()
		{
			return mOrientaion;
		}

	public void setItemSize(final float pSize)
		{
			mSize = pSize;
		}

	public void setParallelItem(final int pParallel)
		{
			mParallelNoOfItem = pParallel;
		}

	public ArrayList<Sprite> getItemArrayList()
		{
			return mItemArrayList;
		}

	public void setScrollEnable(final boolean pIsScrollEnable)
		{
			this.mIsScrollEnable = pIsScrollEnable;
		}

	/**
	 * Items must be added before initScroller, which positions and attaches only the items in the
	 * list at that time; pSpriteClickableIds becomes the sprite's user data once it is attached.
	 */
	public void addItemInScroller(final Object pSpriteClickableIds, final ITextureRegion pITextureRegion)
		{
			final Sprite item = new Sprite(0, 0, pITextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager())
			{
				@Override
				public void onAttached()
				{
					// Registration follows attachment, so an item receives touches only while it
					// is in the scene.
					mParentScene.registerTouchArea(this);
					setUserData(pSpriteClickableIds);
					super.onAttached();
				}

				@Override
				public void onDetached()
				{
					mParentScene.unregisterTouchArea(this);
					super.onDetached();
				}

				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
					{
						// Touches outside the container's bounds are refused even when the item
						// itself is hit, since items scrolled out of view stay in the scene; such
						// a touch also clears the click flag so a later release is not taken as a
						// click.
						if (isTouchinTheContainer(pSceneTouchEvent) && mRegisterTouch)
							{
								// A press stops any running fling so the user can catch a moving
								// list.
								if (pSceneTouchEvent.isActionDown())
									{
										scrollVelocity = 0;
										scrollVelocityFlag = false;

									}

								// The click check runs before the event reaches the detector, so
								// the release that ends a drag still sees the flag cleared by
								// onScrollStarted and fires no click.
								if (pSceneTouchEvent.isActionUp())
									{
										if (mTouchEnable_ScrollCheck)
											{
												onItemClick(Scroller.this, this);
											}
									}
								
								// With scrolling disabled items still report clicks but the layer
								// does not move.
								if (mIsScrollEnable)
									{
										mSurfaceScrollDetector.onTouchEvent(pSceneTouchEvent);
									}
								return true;
							}
						else
							{
								mTouchEnable_ScrollCheck = false;
							}
						
					return false;
					}
			};
			// Size is applied once at creation, so changing mSize later affects only items added
			// afterwards.
			Utility.getInstance().setSize(item, mSize);
			mItemArrayList.add(item);
		}

	/**
	 * Does nothing here; an override receives this scroller and the released item, whose user data
	 * holds the id given to addItemInScroller.
	 */
	public void onItemClick(final Scroller scroller, final Sprite sprite)
		{
			// manage in child's object
		}

	/**
	 * Called at the end of initScroller, after layout and bounds are set; does nothing here.
	 */
	public void addExtraFunctionality(final Scroller scroller)
		{
			// manage in child's object
		}

	public void initScroller()
		{
			// The indicator is built first because the bounds computed at the end use its size: 5%
			// of the camera width along the scroll axis and 2% across it.
			scrollLengthIndicator = new Rectangle(0, 0, getWidth(), getHeight(), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			scrollLengthIndicator.setColor(1, 0.09019608f, 0.5764706f, 0.5f);

			if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL)
				{
					scrollLengthIndicator.setWidth(ResourceManager.getInstance().cameraWidth * 0.05f);
					scrollLengthIndicator.setHeight(ResourceManager.getInstance().cameraWidth * 0.02f);
					scrollLengthIndicator.setPosition(0, 0);
				}
			else
				{
					scrollLengthIndicator.setWidth(ResourceManager.getInstance().cameraWidth * 0.02f);
					scrollLengthIndicator.setHeight(ResourceManager.getInstance().cameraWidth * 0.05f);
					scrollLengthIndicator.setPosition(0, 0);
				}

			// Visibility is decided only here, so setScrollPointerVisible takes effect only when
			// called before initScroller; onScrollLayer moves the indicator either way.
			if (mShowScrollLengthIndicator)
				{
					attachChild(scrollLengthIndicator);
				}

			// The background layer starts with the container's size, is stretched along the scroll
			// axis to fit the items, and holds every item as a child so moving it scrolls them
			// together.
			bgScrolleLayerToAttach = new Rectangle(0, 0, getWidth(), getHeight(), ResourceManager.getInstance().engine
					.getVertexBufferObjectManager())
			{
				@Override
				public void onAttached()
				{
					mParentScene.registerTouchArea(bgScrolleLayerToAttach);
					super.onAttached();
				}

				@Override
				public void onDetached()
				{
					mParentScene.unregisterTouchArea(this);
					super.onDetached();
				}

				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
					{
						// A press anywhere on the layer stops a running fling, even outside the
						// container.
						if (pSceneTouchEvent.isActionDown())
							{
								scrollVelocity = 0;
								scrollVelocityFlag = false;
							}

						if (isTouchinTheContainer(pSceneTouchEvent) && mRegisterTouch)
							{
								if (mIsScrollEnable)
									{
										mSurfaceScrollDetector.onTouchEvent(pSceneTouchEvent);
									}

								return true;
							}
						else
							{
								// A touch on the layer outside the container re-enables item
								// clicks.
								mTouchEnable_ScrollCheck = true;
							}

					return false;
					}
			};

			// Alpha 0 keeps the layer invisible while it still takes touches.
			bgScrolleLayerToAttach.setColor(0.5f, 0.5f, 0.5f, 0.0f);

			if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL)
				{
					bgScrolleLayerToAttach.setPosition(mCurrentCoord, 0);
				}
			else
				{
					bgScrolleLayerToAttach.setPosition(0, mCurrentCoord);
				}

			// Single-line layout: items are laid end to end with their own lengths, centred across
			// the scroll axis.
			if (mParallelNoOfItem == 1)
				{
					// Example with padding 40 and widths 100 and 120: items go at x 20 and 160,
					// and the layer width becomes 20 + 100 + 40 + 120 + 20 = 300; with no items
					// the length is half the padding.
					int lengthCounter = mPadding / 2;
					for (int i = 0; i < mItemArrayList.size(); i++)
						{
							if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL)
								{
									mItemArrayList.get(i).setPosition(lengthCounter, bgScrolleLayerToAttach.getHeight() / 2 - mItemArrayList.get(i).getHeight() / 2);
									lengthCounter += mItemArrayList.get(i).getWidth();
								}
							else
								{
									mItemArrayList.get(i).setPosition(bgScrolleLayerToAttach.getWidth() / 2 - mItemArrayList.get(i).getWidth() / 2, lengthCounter);
									lengthCounter += mItemArrayList.get(i).getHeight();
								}
							if (i == mItemArrayList.size() - 1)
								{
									lengthCounter += mPadding / 2;
								}
							else
								{
									lengthCounter += mPadding;
								}

							bgScrolleLayerToAttach.attachChild(mItemArrayList.get(i));
						}
					if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL)
						{
							bgScrolleLayerToAttach.setWidth(lengthCounter);
						}
					else
						{
							bgScrolleLayerToAttach.setHeight(lengthCounter);
						}
				}
			else
				{
					// Grid layout: the line count is the item count divided by items per line,
					// rounded up, e.g. 5 items with 2 per line give 3 lines.
					int lengthInNumber;
					if (mItemArrayList.size() % mParallelNoOfItem == 0)
						{
							lengthInNumber = mItemArrayList.size() / mParallelNoOfItem;
						}
					else
						{
							lengthInNumber = (mItemArrayList.size() / mParallelNoOfItem) + 1;
						}
					int maxItemHeightRWidth = 0;
					int scrollerLength;
					if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL)
						{
							for (final Sprite sprite : mItemArrayList)
								{
									if (sprite.getWidth() > maxItemHeightRWidth)
										{
											maxItemHeightRWidth = (int) sprite.getWidth();
										}
								}
							scrollerLength = lengthInNumber * (mPadding + maxItemHeightRWidth);
						}
					else
						{
							for (final Sprite sprite : mItemArrayList)
								{
									if (sprite.getHeight() > maxItemHeightRWidth)
										{
											maxItemHeightRWidth = (int) sprite.getHeight();
										}
								}
							scrollerLength = lengthInNumber * (mPadding + maxItemHeightRWidth);
						}

					// Item i goes to line i / mParallelNoOfItem and slot i % mParallelNoOfItem,
					// centred in that cell; with 2 per line, item 3 is centred at 1.5 line lengths
					// along the axis and three quarters of the way across.
					for (int i = 0; i < mItemArrayList.size(); i++)
						{
							final int rowNo = i / mParallelNoOfItem;
							final int columnNo = i % mParallelNoOfItem;

							if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL)
								{
									mItemArrayList.get(i).setPosition((0.5f + rowNo) * (scrollerLength / lengthInNumber) - mItemArrayList.get(i).getWidth() / 2,
											(0.5f + columnNo) * ((bgScrolleLayerToAttach.getHeight()) / mParallelNoOfItem) - mItemArrayList.get(i).getHeight() / 2);
								}
							else
								{
									mItemArrayList.get(i).setPosition((0.5f + columnNo) * ((bgScrolleLayerToAttach.getWidth()) / mParallelNoOfItem) - mItemArrayList.get(i).getWidth() / 2,
											(0.5f + rowNo) * (scrollerLength / lengthInNumber) - mItemArrayList.get(i).getHeight() / 2);
								}
							bgScrolleLayerToAttach.attachChild(mItemArrayList.get(i));
						}

					if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL)
						{
							bgScrolleLayerToAttach.setWidth(scrollerLength);
						}
					else
						{
							bgScrolleLayerToAttach.setHeight(scrollerLength);
						}
				}
			attachChild(bgScrolleLayerToAttach);

			if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL)
				{
					// The layer may move from (container - content), a negative value when content
					// is longer and 0 when it is shorter, up to 0.
					startingPointBgScrollLayer = Math.min(0, getWidth() - bgScrolleLayerToAttach.getWidth());
					endingPointBgScrollLayer = 0;

					// The indicator travels from 0 to the container length minus its own length.
					startingPointScrollIndecator = 0;
					endingPointScrollIndecator = (int) (getWidth() - scrollLengthIndicator.getWidth());
				}
			else
				{
					startingPointBgScrollLayer = Math.min(0, getHeight() - bgScrolleLayerToAttach.getHeight());
					endingPointBgScrollLayer = 0;

					startingPointScrollIndecator = 0;
					endingPointScrollIndecator = (int) (getHeight() - scrollLengthIndicator.getHeight());
				}
			addExtraFunctionality(this);
		}

	/**
	 * Moves the layer by the scroll-axis component and keeps the indicator in proportion. The
	 * position shown is the one before the distance is added, so a step that takes mCurrentCoord
	 * past a bound is never displayed: the next call snaps coordinate and indicator to that bound
	 * and drops its own distance.
	 */
	private void onScrollLayer(final float pDistanceX, final float pDistanceY)
		{
			if (mCurrentCoord < startingPointBgScrollLayer || mCurrentCoord > endingPointBgScrollLayer)
				{
					if (mCurrentCoord < startingPointBgScrollLayer)
						{
							// Past the start bound the indicator goes to its far end; past 0 it
							// returns to its start.
							mCurrentCoord = startingPointBgScrollLayer;
							mCurrentScrollIndecatorCoord = endingPointScrollIndecator;
						}
					else
						{
							mCurrentCoord = endingPointBgScrollLayer;
							mCurrentScrollIndecatorCoord = startingPointScrollIndecator;
						}
					if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL)
						{
							bgScrolleLayerToAttach.setPosition(mCurrentCoord, 0);
							scrollLengthIndicator.setPosition(mCurrentScrollIndecatorCoord, 0);
						}
					else
						{
							bgScrolleLayerToAttach.setPosition(0, mCurrentCoord);
							scrollLengthIndicator.setPosition(0, mCurrentScrollIndecatorCoord);
						}
				}
			else
				{
					if (mOrientaion == SCROLLE_ORIENTATION.HORIZONTAL)
						{
							bgScrolleLayerToAttach.setPosition(mCurrentCoord, 0);
							mCurrentCoord += pDistanceX;
							scrollLengthIndicator.setPosition(mCurrentScrollIndecatorCoord, 0);
							// Indicator position is the fraction of travel covered times its
							// range, e.g. start bound -400, coordinate -200, container width 500
							// and indicator width 25 give |0.5 × 475| = 237.
							mCurrentScrollIndecatorCoord = (int) Math.abs((mCurrentCoord / startingPointBgScrollLayer) * (getWidth() - scrollLengthIndicator.getWidth()));
						}
					else
						{
							bgScrolleLayerToAttach.setPosition(0, mCurrentCoord);
							mCurrentCoord += pDistanceY;
							scrollLengthIndicator.setPosition(0, mCurrentScrollIndecatorCoord);
							mCurrentScrollIndecatorCoord = (int) Math.abs((mCurrentCoord / startingPointBgScrollLayer) * (getHeight() - scrollLengthIndicator.getHeight()));
						}
				}
		}

	private boolean isTouchinTheContainer(final TouchEvent pSceneTouchEvent)
		{
			// Compares the touch's scene coordinates with this entity's own position, so it
			// matches the visible area only while the scroller's coordinates equal scene
			// coordinates; the left edge is excluded and the right edge included.
			if (getX() + getWidth() >= pSceneTouchEvent.getX() && getX() < pSceneTouchEvent.getX() && getY() < pSceneTouchEvent.getY() && getY() + getHeight() > pSceneTouchEvent.getY()) { return true; }
			return false;
		}

	// ===========================================================
	// Inner Class
	// ===========================================================

	ScrollDetector.IScrollDetectorListener	iScrollDetectorListener	= new ScrollDetector.IScrollDetectorListener()
																				{
		@Override
		public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX,
				final float pDistanceY)
			{
				// Either distance under its limit counts as the start of a drag: item clicks are
				// suppressed and the layer position and time are recorded for the fling.
				if (pDistanceX < ITEM_INGNORE_MOVE_LIMIT_X || pDistanceY < ITEM_INGNORE_MOVE_LIMIT_Y)
					{
					mTouchEnable_ScrollCheck = false;
						if (mOrientaion == SCROLLE_ORIENTATION.VERTICLE)
							{
								mBgLayerPositionScrollStarted = bgScrolleLayerToAttach.getY();
							}
						else
							{
								mBgLayerPositionScrollStarted = bgScrolleLayerToAttach.getX();
							}
						timeStart = System.currentTimeMillis();
					}
			}

		@Override
		public void onScrollFinished(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX,
				final float pDistanceY)
			{
			// Clicks are re-enabled once the drag ends; the releasing event was already checked by
			// the item before reaching the detector.
			mTouchEnable_ScrollCheck = true;
				long duration;
				float distance;
				if (mOrientaion == SCROLLE_ORIENTATION.VERTICLE)
					{
						mBgLayerPositionScrollFinished = bgScrolleLayerToAttach.getY();
						// Distance is expressed as a fraction of the camera size scaled by 100000,
						// so fling speed does not depend on screen size; e.g. 120 px on a 1200 px
						// wide camera gives 10000.
						distance = ((mBgLayerPositionScrollFinished - mBgLayerPositionScrollStarted) / ResourceManager.getInstance().cameraHeight);
						distance = distance * 100000;
					}
				else
					{
						mBgLayerPositionScrollFinished = bgScrolleLayerToAttach.getX();
						distance = ((mBgLayerPositionScrollFinished - mBgLayerPositionScrollStarted) / ResourceManager.getInstance().cameraWidth);
						distance = distance * 100000;
					}
				duration = System.currentTimeMillis() - timeStart;
				// Only drags finished within 400 ms fling: 10000 over 200 ms gives 50 per tick;
				// slower drags get 0 and stop at the first tick.
				if (duration <= 400)
					{
						scrollVelocity = distance / duration;
					}
				else
					{
						scrollVelocity = 0;
					}
				if (scrollVelocity >= 0)
					{
						scrollVelocityDirectionUPLEFT = true;
					}
				else
					{
						scrollVelocityDirectionUPLEFT = false;
					}
				scrollVelocityFlag = true;
				// Resetting the timestamp makes the next update only record the time before the
				// fling's first step.
				manageUpdateTimeStemp = 0;
			}

		@Override
		public void onScroll(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX,
				final float pDistanceY)
			{
				// Live drag distances go straight to onScrollLayer, which uses only the component
				// along the current orientation.
				onScrollLayer(pDistanceX, pDistanceY);
			}

	};

	/**
	 * Declared after iScrollDetectorListener because instance fields initialise in textual order;
	 * placed earlier it would receive a null listener.
	 */
	private SurfaceScrollDetector		mSurfaceScrollDetector	= new SurfaceScrollDetector(iScrollDetectorListener);
	private Rectangle					bgScrolleLayerToAttach;
	/**
	 * Null until setScrolleOrientation is called, so the orientation must be set before
	 * initScroller and before any scrolling.
	 */
	private SCROLLE_ORIENTATION			mOrientaion;
}
