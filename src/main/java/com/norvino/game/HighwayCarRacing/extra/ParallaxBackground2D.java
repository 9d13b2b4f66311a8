package com.norvino.game.HighwayCarRacing.extra;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.util.GLState;

/**
 * Background of shapes that move by the parallax values times their own factors. A shape that
 * repeats along an axis is wrapped to its own size and drawn again until it covers the camera's
 * view, so it scrolls without end.
 */
public class ParallaxBackground2D extends Background
{
	// ===========================================================
	// Fields
	// ===========================================================

	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();
	protected float mParallaxValueX;
	protected float mParallaxValueY;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ParallaxBackground2D(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
		super.onDraw(pGLState, pCamera);

		for(final ParallaxBackground2dEntity parallaxEntity : this.mParallaxEntities) {
			parallaxEntity.onDraw(pGLState, pCamera, this.mParallaxValueX, this.mParallaxValueY);
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void attachParallaxEntity(final ParallaxBackground2dEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static class ParallaxBackground2dEntity {
		final float mParallaxFactorX;
		final float mParallaxFactorY;
		final IEntity mShape;
		final Boolean mRepeatX;
		final Boolean mRepeatY;

		public ParallaxBackground2dEntity(final float pParallaxFactorX, final float pParallaxFactorY, final IEntity pShape, final Boolean pRepeatX, final Boolean pRepeatY) {
			this.mParallaxFactorX = pParallaxFactorX;
			this.mParallaxFactorY = pParallaxFactorY;
			this.mShape = pShape;
			this.mRepeatX = pRepeatX;
			this.mRepeatY = pRepeatY;
		}

		/**
		 * The first copy starts at the offset wrapped into (-size, 0], and further copies follow
		 * one size apart until the camera's width or height is covered.
		 */
		public void onDraw(final GLState pGLState, final Camera pCamera, final float pParallaxValueX, final float pParallaxValueY) {
			final float width = this.mShape.getWidth();
			final float height = this.mShape.getHeight();
			final float startX = this.mRepeatX ? wrap(pParallaxValueX * this.mParallaxFactorX, width) : pParallaxValueX * this.mParallaxFactorX;
			final float startY = this.mRepeatY ? wrap(pParallaxValueY * this.mParallaxFactorY, height) : pParallaxValueY * this.mParallaxFactorY;

			float x = startX;
			do {
				float y = startY;
				do {
					pGLState.pushModelViewGLMatrix();
					pGLState.translateModelViewGLMatrixf(x, y, 0);
					this.mShape.onDraw(pGLState, pCamera);
					pGLState.popModelViewGLMatrix();
					y += height;
				} while(this.mRepeatY && y < pCamera.getHeight());
				x += width;
			} while(this.mRepeatX && x < pCamera.getWidth());
		}

		private static float wrap(final float pOffset, final float pSize) {
			final float offset = pOffset % pSize;
			return offset > 0 ? offset - pSize : offset;
		}
	}
}
