// Stand-in for AndEngine (no registry reached here serves it): a plain view in place of the GL
// surface. Its touches go to the engine, scaled from view pixels to the camera, which fills the view.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;

public class RenderSurfaceView extends View {

	private Engine mEngine;

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		final Camera camera = this.mEngine.getCamera();
		final float scaleX = this.getWidth() == 0 ? 1 : camera.getWidth() / this.getWidth();
		final float scaleY = this.getHeight() == 0 ? 1 : camera.getHeight() / this.getHeight();
		this.mEngine.onTouch(pEvent.getActionMasked(), pEvent.getX() * scaleX, pEvent.getY() * scaleY);
		return true;
	}
}
