// Stand-in for AndEngine (no registry reached here serves it): the engine's camera and settings.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {

	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		// Only the camera is kept: the fullscreen flag, orientation and resolution policy are
		// ignored, unlike AndEngine, which stores them for the activity and renderer.
		this.mCamera = pCamera;
	}

	public Camera getCamera() { return this.mCamera; }

	public AudioOptions getAudioOptions() { return this.mAudioOptions; }

	public RenderOptions getRenderOptions() { return this.mRenderOptions; }

	public static class AudioOptions {
		private boolean mNeedsMusic, mNeedsSound;

		public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
			this.mNeedsMusic = pNeedsMusic;
			return this;
		}

		public AudioOptions setNeedsSound(final boolean pNeedsSound) {
			this.mNeedsSound = pNeedsSound;
			return this;
		}
	}

	public static class RenderOptions {
		private boolean mDithering;

		public RenderOptions setDithering(final boolean pDithering) {
			this.mDithering = pDithering;
			return this;
		}
	}
}
