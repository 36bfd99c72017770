// Stand-in for AndEngine GLES2, which no registry serves (see README): scales an entity about a given centre.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleAtModifier extends ScaleModifier {
	private final float mScaleCenterX, mScaleCenterY;

	public ScaleAtModifier(final float pDuration, final float pFromScale, final float pToScale, final float pScaleCenterX, final float pScaleCenterY, final IEntityModifierListener pListener) {
		super(pDuration, pFromScale, pToScale, pFromScale, pToScale, pListener);
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	protected void onSetInitialValues(final IEntity pItem) {
		pItem.setScaleCenter(mScaleCenterX, mScaleCenterY);
	}
}
