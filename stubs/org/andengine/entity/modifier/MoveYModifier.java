// Stand-in for AndEngine GLES2, which no registry serves (see README): moves an entity in y.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends EntityModifier {
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		this(pDuration, pFromY, pToY, null);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEntityModifierListener pListener) {
		super(pDuration, pFromY, pToY, 0, 0, pListener);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pValueA, final float pValueB) {
		pItem.setY(pValueA);
	}
}
