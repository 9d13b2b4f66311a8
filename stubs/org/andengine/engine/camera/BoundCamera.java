// Stand-in for AndEngine (no registry reached here serves it): a camera; no bounds are set here.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
