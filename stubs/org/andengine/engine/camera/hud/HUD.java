// Stand-in for AndEngine (no registry reached here serves it): a scene over the camera, in camera
// coordinates, that gets touches before the scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
}
