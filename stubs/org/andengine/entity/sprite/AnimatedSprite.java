// Stand-in for AndEngine (no registry reached here serves it): a sprite over the tiles of a tiled
// region that plays frame durations in milliseconds, looping or once with a listener.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;
	private IAnimationListener mAnimationListener;
	private boolean mAnimationRunning;
	private float mAnimationSeconds;
	private int mFrameIndex;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() { return this.mCurrentTileIndex; }

	/**
	 * In this stub the index is only stored, since nothing is drawn; in AndEngine the current tile
	 * index selects which tile of the region the sprite shows.
	 */
	public void setCurrentTileIndex(final int pCurrentTileIndex) { this.mCurrentTileIndex = pCurrentTileIndex; }

	public void animate(final long[] pFrameDurations) {
		this.animate(pFrameDurations, null, true, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		this.animate(pFrameDurations, pFrames, true, null);
	}

	public void animate(final long[] pFrameDurations, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.animate(pFrameDurations, null, pLoop, pAnimationListener);
	}

	private void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoop = pLoop;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationSeconds = 0;
		this.mAnimationRunning = true;
		if (pAnimationListener != null) {
			pAnimationListener.onAnimationStarted(this, pLoop ? -1 : 1);
		}
		this.mFrameIndex = -1;
		this.showFrame(0);
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	private void showFrame(final int pFrameIndex) {
		final int oldFrameIndex = this.mFrameIndex;
		this.mFrameIndex = pFrameIndex;
		this.mCurrentTileIndex = this.mFrames == null ? pFrameIndex : this.mFrames[pFrameIndex];
		if (this.mAnimationListener != null) {
			this.mAnimationListener.onAnimationFrameChanged(this, oldFrameIndex, pFrameIndex);
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		float total = 0;
		for (final long duration : this.mFrameDurations) {
			total += duration / 1000f;
		}
		this.mAnimationSeconds += pSecondsElapsed;
		if (!this.mLoop && this.mAnimationSeconds >= total) {
			this.mAnimationRunning = false;
			if (this.mFrameIndex != this.mFrameDurations.length - 1) {
				this.showFrame(this.mFrameDurations.length - 1);
			}
			if (this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationLoopFinished(this, 0, 1);
				this.mAnimationListener.onAnimationFinished(this);
			}
			return;
		}
		float time = this.mAnimationSeconds % total;
		int frameIndex = 0;
		while (frameIndex < this.mFrameDurations.length - 1 && time >= this.mFrameDurations[frameIndex] / 1000f) {
			time -= this.mFrameDurations[frameIndex] / 1000f;
			frameIndex++;
		}
		if (frameIndex != this.mFrameIndex) {
			this.showFrame(frameIndex);
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
