// Stand-in for AndEngine (no registry reached here serves it): moves an entity from one point to
// another while it rises by the jump height and lands, the given number of times.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class JumpModifier extends MoveModifier {

	private final float mJumpHeight;
	private final int mJumpCount;

	public JumpModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final float pJumpHeight, final int pJumpCount, final IEntityModifierListener pListener) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pListener);
		this.mJumpHeight = pJumpHeight;
		this.mJumpCount = pJumpCount;
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pPercentage) {
		super.onSetValues(pEntity, pPercentage);
		pEntity.setY(pEntity.getY() - this.mJumpHeight * (float) Math.abs(Math.sin(Math.PI * this.mJumpCount * pPercentage)));
	}
}
