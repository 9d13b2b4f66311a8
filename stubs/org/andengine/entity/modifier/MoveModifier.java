// Stand-in for AndEngine (no registry reached here serves it): moves an entity in a straight line.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveModifier extends DoubleValueEntityModifier {

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifierListener pListener) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pListener);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pX, final float pY) {
		pEntity.setPosition(pX, pY);
	}
}
