// Stand-in for AndEngine GLES2, which no registry serves (see README): moves an entity in x.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends EntityModifier {
	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		this(pDuration, pFromX, pToX, null);
	}

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEntityModifierListener pListener) {
		super(pDuration, pFromX, pToX, 0, 0, pListener);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pValueA, final float pValueB) {
		pItem.setX(pValueA);
	}
}
