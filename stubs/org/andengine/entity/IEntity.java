// Stand-in for AndEngine (no registry reached here serves it): the scene-graph node as the game and
// the other stand-in classes use it. Nothing is drawn.
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public interface IEntity {

	float getX();

	float getY();

	float getWidth();

	float getHeight();

	boolean isVisible();

	void setVisible(boolean pVisible);

	int getZIndex();

	void setZIndex(int pZIndex);

	Object getUserData();

	IEntity getParent();

	void setParent(IEntity pParent);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	IEntity getChildByIndex(int pIndex);

	void onUpdate(float pSecondsElapsed);

	void onDraw(GLState pGLState, Camera pCamera);

	float[] getSceneCenterCoordinates();

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);

	void dispose();
}
