// Stand-in for AndEngine GLES2, which no registry serves (see README): a modifier that moves one or two values from a start to an end over its
// duration and tells its listener when it starts and finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	protected float mFromA, mToA, mFromB, mToB;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	protected EntityModifier(final float pDuration, final float pFromA, final float pToA, final float pFromB, final float pToB, final IEntityModifierListener pListener) {
		mDuration = pDuration;
		mFromA = pFromA;
		mToA = pToA;
		mFromB = pFromB;
		mToB = pToB;
		mListener = pListener;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onSetInitialValues(pItem);
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		final float percentage = mDuration <= 0 ? 1 : mSecondsElapsed / mDuration;
		onSetValues(pItem, mFromA + (mToA - mFromA) * percentage, mFromB + (mToB - mFromB) * percentage);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	protected void onSetInitialValues(final IEntity pItem) { }

	protected abstract void onSetValues(IEntity pItem, float pValueA, float pValueB);

	@Override
	public boolean isFinished() { return mFinished; }

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
