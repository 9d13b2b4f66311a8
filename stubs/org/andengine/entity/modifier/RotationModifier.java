// Stand-in for AndEngine (no registry reached here serves it): turns an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationModifier extends EntityModifier {

	private final float mFrom, mTo;

	public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, null);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pPercentage) {
		pEntity.setRotation(lerp(this.mFrom, this.mTo, pPercentage));
	}
}
