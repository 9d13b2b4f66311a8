// Stand-in for AndEngine (no registry reached here serves it): the root entity with a background,
// touch areas, a scene touch listener and a child scene. A child scene that is modal for updates
// stops the scene's own updates; one that is modal for touches takes every touch.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private Background mBackground = new Background(0, 0, 0);
	private boolean mBackgroundEnabled = true;
	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	public Background getBackground() { return this.mBackground; }

	public void setBackground(final Background pBackground) { this.mBackground = pBackground; }

	public void setBackgroundEnabled(final boolean pEnabled) { this.mBackgroundEnabled = pEnabled; }

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { this.mOnSceneTouchListener = pListener; }

	public void registerTouchArea(final ITouchArea pTouchArea) { this.mTouchAreas.add(pTouchArea); }

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) { return this.mTouchAreas.remove(pTouchArea); }

	public void clearTouchAreas() { this.mTouchAreas.clear(); }

	public List<ITouchArea> getTouchAreas() { return this.mTouchAreas; }

	public Scene getChildScene() { return this.mChildScene; }

	public boolean hasChildScene() { return this.mChildScene != null; }

	/**
	 * This stub ignores pModalDraw, since it draws nothing; in AndEngine that flag decides whether
	 * the scene under a child scene is still drawn.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() { this.mChildScene = null; }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene != null && this.mChildSceneModalUpdate) {
			childScene.onUpdate(pSecondsElapsed);
			return;
		}
		if (this.mBackgroundEnabled) {
			this.mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/** The child scene first, then the touch areas (the last registered first), then the listener. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.mChildScene;
		if (childScene != null && (childScene.onSceneTouchEvent(pSceneTouchEvent) || this.mChildSceneModalTouch)) {
			return true;
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>(this.mTouchAreas);
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			final ITouchArea touchArea = touchAreas.get(i);
			if (touchArea.contains(x, y)) {
				final float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
				if (this.onAreaTouched(pSceneTouchEvent, touchArea, local[0], local[1])) {
					return true;
				}
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pLocalX, final float pLocalY) {
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pLocalX, pLocalY);
	}
}
