// Stand-in for AndEngine GLES2, which no registry serves (see README): runs its modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (isFinished()) {
			return 0;
		}
		final IEntityModifier current = mModifiers[mCurrentIndex];
		// When the current modifier finishes partway through an update, the rest of that update's
		// seconds are dropped here. AndEngine's sequence passes them on to the next modifier in
		// the same update.
		final float used = current.onUpdate(pSecondsElapsed, pItem);
		if (current.isFinished()) {
			mCurrentIndex++;
		}
		return used;
	}

	@Override
	public boolean isFinished() { return mCurrentIndex >= mModifiers.length; }

	@Override
	public void reset() {
		mCurrentIndex = 0;
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
