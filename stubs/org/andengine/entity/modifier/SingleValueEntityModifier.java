// Stand-in for AndEngine (no registry reached here serves it): a modifier of one value, from one
// number to another.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public abstract class SingleValueEntityModifier extends EntityModifier {

	private final float mFrom, mTo;

	protected SingleValueEntityModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pPercentage) {
		this.onSetValue(pEntity, lerp(this.mFrom, this.mTo, pPercentage));
	}

	protected abstract void onSetValue(Entity pEntity, float pValue);
}
