// Stand-in for AndEngine GLES2, which no registry serves (see README): turns an entity about a given centre.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationAtModifier extends RotationModifier {
	private final float mRotationCenterX, mRotationCenterY;

	public RotationAtModifier(final float pDuration, final float pFromRotation, final float pToRotation, final float pRotationCenterX, final float pRotationCenterY) {
		this(pDuration, pFromRotation, pToRotation, pRotationCenterX, pRotationCenterY, null);
	}

	public RotationAtModifier(final float pDuration, final float pFromRotation, final float pToRotation, final float pRotationCenterX, final float pRotationCenterY, final IEntityModifierListener pListener) {
		super(pDuration, pFromRotation, pToRotation, pListener);
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	@Override
	protected void onSetInitialValues(final IEntity pItem) {
		pItem.setRotationCenter(mRotationCenterX, mRotationCenterY);
	}
}
