// Stand-in for AndEngine (no registry reached here serves it): no GL and no update thread. While it
// runs, the engine ticks on the main looper with the time that has passed on the Android clock: the
// queued update-thread runnables, its update handlers, the scene, then the camera and its HUD.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	private final Camera mCamera;
	private Scene mScene;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	/**
	 * Updates run on the main looper every tick, unlike AndEngine, whose own update thread runs
	 * the updates and the runnables given to runOnUpdateThread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastTick;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastTick) / 1000f;
			Engine.this.mLastTick = now;
			Engine.this.mHandler.postDelayed(this, Engine.this.getTickMilliseconds());
			Engine.this.onUpdate(secondsElapsed);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	protected long getTickMilliseconds() {
		return 16;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, this.getTickMilliseconds());
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	public boolean isRunning() {
		return this.mRunning;
	}

	public void onUpdate(final float pSecondsElapsed) {
		final List<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	/** A touch in camera coordinates: the HUD first, then the scene in scene coordinates. */
	public void onTouch(final int pAction, final float pX, final float pY) {
		final HUD hud = this.mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(pAction, pX, pY))) {
			return;
		}
		if (this.mScene != null) {
			this.mScene.onSceneTouchEvent(new TouchEvent(pAction, pX + this.mCamera.getXMin(), pY + this.mCamera.getYMin()));
		}
	}

	public Camera getCamera() { return this.mCamera; }

	public Scene getScene() { return this.mScene; }

	public void setScene(final Scene pScene) { this.mScene = pScene; }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	/**
	 * Always gives a manager here, whatever AudioOptions say, unlike AndEngine, which throws
	 * IllegalStateException when the options did not ask for music; getSoundManager does the same
	 * for sound.
	 */
	public MusicManager getMusicManager() { return this.mMusicManager; }

	public SoundManager getSoundManager() { return this.mSoundManager; }

	public TextureManager getTextureManager() { return this.mTextureManager; }

	public FontManager getFontManager() { return this.mFontManager; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mVertexBufferObjectManager; }
}
