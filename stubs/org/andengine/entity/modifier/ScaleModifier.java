// Stand-in for AndEngine (no registry reached here serves it): scales an entity, uniformly or per axis.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends DoubleValueEntityModifier {

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, null);
	}

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pListener) {
		super(pDuration, pFrom, pTo, pFrom, pTo, pListener);
	}

	public ScaleModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		super(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pScaleX, final float pScaleY) {
		pEntity.setScale(pScaleX, pScaleY);
	}
}
