// Stand-in for AndEngine GLES2, which no registry serves (see README): fades an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends EntityModifier {
	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha, final IEntityModifierListener pListener) {
		super(pDuration, pFromAlpha, pToAlpha, 0, 0, pListener);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pValueA, final float pValueB) {
		pItem.setAlpha(pValueA);
	}
}
