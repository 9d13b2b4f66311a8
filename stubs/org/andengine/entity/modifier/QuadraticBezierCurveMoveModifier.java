// Stand-in for AndEngine (no registry reached here serves it): moves an entity along a quadratic
// Bezier curve through a control point.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class QuadraticBezierCurveMoveModifier extends EntityModifier {

	private final float mX1, mY1, mX2, mY2, mX3, mY3;

	public QuadraticBezierCurveMoveModifier(final float pDuration, final float pX1, final float pY1, final float pX2, final float pY2, final float pX3, final float pY3) {
		super(pDuration, null);
		this.mX1 = pX1;
		this.mY1 = pY1;
		this.mX2 = pX2;
		this.mY2 = pY2;
		this.mX3 = pX3;
		this.mY3 = pY3;
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pPercentage) {
		final float u = 1 - pPercentage;
		final float a = u * u, b = 2 * u * pPercentage, c = pPercentage * pPercentage;
		pEntity.setPosition(a * this.mX1 + b * this.mX2 + c * this.mX3, a * this.mY1 + b * this.mY2 + c * this.mY3);
	}
}
