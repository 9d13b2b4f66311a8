// Stand-in for AndEngine (no registry reached here serves it): creates the engine and the content
// view in onCreate; at the first onResume, where the GL surface would be made, it creates the game
// (resources, scene, populate) through the callbacks; then the engine runs until onPause.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {

	protected Engine mEngine;
	private boolean mGameCreated;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.onSetContentView();
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected abstract void onSetContentView();

	@Override
	protected void onResume() {
		super.onResume();
		if (!this.mGameCreated) {
			this.mGameCreated = true;
			step(() -> this.onCreateResources(() -> step(() -> this.onCreateScene(pScene -> {
				this.mEngine.setScene(pScene);
				// The finish callback does nothing in this stub, while AndEngine's version calls
				// its game-created hook at that point.
				step(() -> this.onPopulateScene(pScene, () -> { }));
			}))));
		}
		this.mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.stop();
	}

	private interface Step {
		void run() throws Exception;
	}

	private static void step(final Step pStep) {
		try {
			pStep.run();
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Engine getEngine() { return this.mEngine; }

	public TextureManager getTextureManager() { return this.mEngine.getTextureManager(); }

	public FontManager getFontManager() { return this.mEngine.getFontManager(); }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mEngine.getVertexBufferObjectManager(); }

	public SoundManager getSoundManager() { return this.mEngine.getSoundManager(); }

	public MusicManager getMusicManager() { return this.mEngine.getMusicManager(); }

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}
}
