// Stand-in for AndEngine GLES2, which no registry serves (see README): turns an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends EntityModifier {
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		super(pDuration, pFromRotation, pToRotation, 0, 0, null);
	}

	/**
	 * This listener constructor is protected in this stub, while AndEngine's RotationModifier
	 * offers it publicly.
	 */
	protected RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation, final IEntityModifierListener pListener) {
		super(pDuration, pFromRotation, pToRotation, 0, 0, pListener);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pValueA, final float pValueB) {
		pItem.setRotation(pValueA);
	}
}
