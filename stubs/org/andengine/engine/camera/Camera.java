// Stand-in for AndEngine (no registry reached here serves it): the view's rectangle in scene
// coordinates, which can follow a chase entity, and its HUD, updated after the scene each tick.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {

	private float mXMin, mXMax, mYMin, mYMax;
	private IEntity mChaseEntity;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mXMin = pX;
		this.mXMax = pX + pWidth;
		this.mYMin = pY;
		this.mYMax = pY + pHeight;
	}

	public float getXMin() { return this.mXMin; }

	public float getYMin() { return this.mYMin; }

	public float getWidth() { return this.mXMax - this.mXMin; }

	public float getHeight() { return this.mYMax - this.mYMin; }

	public float getCenterX() { return (this.mXMin + this.mXMax) / 2; }

	public float getCenterY() { return (this.mYMin + this.mYMax) / 2; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - this.getCenterX();
		final float dY = pCenterY - this.getCenterY();
		this.mXMin += dX;
		this.mXMax += dX;
		this.mYMin += dY;
		this.mYMax += dY;
	}

	public void setChaseEntity(final IEntity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	public void updateChaseEntity() {
		if (this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
			this.setCenter(center[0], center[1]);
		}
	}

	public HUD getHUD() { return this.mHUD; }

	/**
	 * Unlike AndEngine's Camera, which also sets itself as the HUD's camera, this stub only stores
	 * the HUD.
	 */
	public void setHUD(final HUD pHUD) { this.mHUD = pHUD; }

	public void onUpdate(final float pSecondsElapsed) {
		if (this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
		this.updateChaseEntity();
	}
}
