// Stand-in for AndEngine (no registry reached here serves it): moves an entity along x.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveXModifier extends EntityModifier {

	private final float mFromX, mToX;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration, null);
		this.mFromX = pFromX;
		this.mToX = pToX;
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pPercentage) {
		pEntity.setX(lerp(this.mFromX, this.mToX, pPercentage));
	}
}
