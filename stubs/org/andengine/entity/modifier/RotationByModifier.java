// Stand-in for AndEngine GLES2, which no registry serves (see README): turns an entity by an angle from where it stands.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationByModifier extends EntityModifier {
	private final float mAngle;

	public RotationByModifier(final float pDuration, final float pAngle) {
		super(pDuration, 0, pAngle, 0, 0, null);
		mAngle = pAngle;
	}

	@Override
	protected void onSetInitialValues(final IEntity pItem) {
		mFromA = pItem.getRotation();
		mToA = mFromA + mAngle;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pValueA, final float pValueB) {
		pItem.setRotation(pValueA);
	}
}
