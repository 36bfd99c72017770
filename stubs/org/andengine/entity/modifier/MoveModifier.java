// Stand-in for AndEngine GLES2, which no registry serves (see README): moves an entity in x and y.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends EntityModifier {
	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		super(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pValueA, final float pValueB) {
		pItem.setPosition(pValueA, pValueB);
	}
}
