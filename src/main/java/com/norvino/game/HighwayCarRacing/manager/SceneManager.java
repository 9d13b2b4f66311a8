package com.norvino.game.HighwayCarRacing.manager;

import com.norvino.game.HighwayCarRacing.base.BaseScene;
import com.norvino.game.HighwayCarRacing.scene.GameScene;
import com.norvino.game.HighwayCarRacing.scene.MainMenuScene;
import com.norvino.game.HighwayCarRacing.scene.ResultScene;
import com.norvino.game.HighwayCarRacing.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Single owner of the current scene. Every change builds a new scene, makes it the engine's scene
 * and disposes the one it leaves, since a disposed scene is never shown again.
 */
public class SceneManager
{
	private BaseScene currentScene;

	public enum SceneType
	{
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_GAME,
		SCENE_FINISH
	}

	/**
	 * The splash is handed to the callback, which makes it the engine's first scene.
	 */
	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourceManager.getInstance().loadSplashSceneResources();
		currentScene = new SplashScene();
		pOnCreateSceneCallback.onCreateSceneFinished(currentScene);
	}

	/**
	 * Runs once the menu, game and font resources are loaded. The splash and its texture are no
	 * longer needed after this.
	 */
	public void createMenuScene() {
		setScene(ResourceManager.getInstance().engine, new MainMenuScene());
		ResourceManager.getInstance().unloadSplashSceneResources();
	}

	public void loadGameScene(final Engine mEngine) {
		setScene(mEngine, new GameScene());
	}

	public void loadMenuScene(final Engine mEngine) {
		setScene(mEngine, new MainMenuScene());
	}

	public void loadResultScene(final Engine mEngine, int score) {
		ResourceManager.getInstance().loadResultSceneResources();
		setScene(mEngine, new ResultScene(score));
	}

	/**
	 * The new scene is shown before the old one is disposed, so the engine never updates a disposed
	 * scene. Leaving the result scene also frees its textures.
	 */
	private void setScene(Engine engine, BaseScene scene) {
		BaseScene previousScene = currentScene;
		engine.setScene(scene);
		currentScene = scene;
		previousScene.disposeScene();
		if(previousScene.getSceneType() == SceneType.SCENE_FINISH) {
			ResourceManager.getInstance().unloadResultSceneResources();
		}
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	private static final SceneManager INSTANCE = new SceneManager();

	public static SceneManager getInstance() {
		return INSTANCE;
	}

}
