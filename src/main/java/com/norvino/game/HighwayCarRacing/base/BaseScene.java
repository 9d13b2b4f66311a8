/*
 * Base class for every game scene: its constructor copies the engine, camera, activity, buffer
 * manager and ResourceManager into protected fields, then calls createScene.
 * ResourceManager.prepareManager must have run before any subclass is built, or these fields are
 * empty.
 */
package com.norvino.game.HighwayCarRacing.base;

import com.norvino.game.HighwayCarRacing.GameActivity;
import com.norvino.game.HighwayCarRacing.manager.ResourceManager;
import com.norvino.game.HighwayCarRacing.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {

	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	protected Engine engine;
	protected GameActivity gameActivity;
	protected ResourceManager resourceManager;
	protected VertexBufferObjectManager vertexBufferObjectManager;
	protected BoundCamera camera;

	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------

	public BaseScene() {
		this.resourceManager = ResourceManager.getInstance();
		this.engine = resourceManager.engine;
		this.camera = resourceManager.camera;
		this.gameActivity = resourceManager.gameActivity;
		this.vertexBufferObjectManager = resourceManager.vertexBufferObjectManager;
		// Runs inside this constructor, before the subclass's own field initializers and
		// constructor body, so a subclass field with an initializer overwrites whatever
		// createScene put in it.
		this.createScene();
	}

	//---------------------------------------------
	// ABSTRACTION
	//---------------------------------------------

	public abstract void createScene();

	/**
	 * GameActivity calls this on the current scene whenever back is pressed while the engine runs.
	 */
	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
