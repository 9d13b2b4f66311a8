// Stand-in for AndEngine (no registry reached here serves it): turns an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationModifier extends SingleValueEntityModifier {

	public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, pFrom, pTo, null);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pRotation) {
		pEntity.setRotation(pRotation);
	}
}
