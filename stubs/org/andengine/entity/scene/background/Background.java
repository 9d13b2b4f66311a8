// Stand-in for AndEngine (no registry reached here serves it): a scene's background colour,
// updated with the scene; nothing is drawn.
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public class Background {

	private final float mRed, mGreen, mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void onUpdate(final float pSecondsElapsed) {
	}

	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}
}
