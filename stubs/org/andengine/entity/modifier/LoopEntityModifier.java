// Stand-in for AndEngine GLES2, which no registry serves (see README): repeats its modifier forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		mModifier.onUpdate(pSecondsElapsed, pItem);
		if (mModifier.isFinished()) {
			mModifier.reset();
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() { return false; }

	@Override
	public void reset() { mModifier.reset(); }
}
