// Stand-in for AndEngine (no registry reached here serves it): moves an entity along x.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveXModifier extends SingleValueEntityModifier {

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration, pFromX, pToX, null);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pX) {
		pEntity.setX(pX);
	}
}
