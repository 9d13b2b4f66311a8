// Stand-in for AndEngine (no registry reached here serves it): a scene laid out in camera
// coordinates, as a HUD or a child scene over the game.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

public class CameraScene extends Scene {

	protected Camera mCamera;

	public CameraScene() {
	}

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}
}
