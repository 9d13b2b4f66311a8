// Stand-in for AndEngine (no registry reached here serves it): moves an entity along y.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveYModifier extends SingleValueEntityModifier {

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		this(pDuration, pFromY, pToY, null);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEntityModifierListener pListener) {
		super(pDuration, pFromY, pToY, pListener);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pY) {
		pEntity.setY(pY);
	}
}
