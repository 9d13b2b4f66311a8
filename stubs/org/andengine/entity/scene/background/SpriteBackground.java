// Stand-in for AndEngine (no registry reached here serves it): a background that shows a sprite.
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class SpriteBackground extends Background {

	private final Sprite mSprite;

	public SpriteBackground(final float pRed, final float pGreen, final float pBlue, final Sprite pSprite) {
		super(pRed, pGreen, pBlue);
		this.mSprite = pSprite;
	}

	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
		super.onDraw(pGLState, pCamera);
		this.mSprite.onDraw(pGLState, pCamera);
	}
}
