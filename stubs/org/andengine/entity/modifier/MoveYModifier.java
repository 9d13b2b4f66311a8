// Stand-in for AndEngine (no registry reached here serves it): moves an entity along y.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveYModifier extends EntityModifier {

	private final float mFromY, mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		this(pDuration, pFromY, pToY, null);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pPercentage) {
		pEntity.setY(lerp(this.mFromY, this.mToY, pPercentage));
	}
}
