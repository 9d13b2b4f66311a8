// Stand-in for AndEngine (no registry reached here serves it): a modifier of two values, each from
// one number to another.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public abstract class DoubleValueEntityModifier extends EntityModifier {

	private final float mFromA, mToA, mFromB, mToB;

	protected DoubleValueEntityModifier(final float pDuration, final float pFromA, final float pToA, final float pFromB, final float pToB, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
		this.mFromA = pFromA;
		this.mToA = pToA;
		this.mFromB = pFromB;
		this.mToB = pToB;
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pPercentage) {
		this.onSetValues(pEntity, lerp(this.mFromA, this.mToA, pPercentage), lerp(this.mFromB, this.mToB, pPercentage));
	}

	protected abstract void onSetValues(Entity pEntity, float pValueA, float pValueB);
}
