// Stand-in for AndEngine (no registry reached here serves it): the drawing state; there is no GL
// here, so it changes nothing.
package org.andengine.opengl.util;

public class GLState {

	public void pushModelViewGLMatrix() {
	}

	public void popModelViewGLMatrix() {
	}

	public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
	}
}
