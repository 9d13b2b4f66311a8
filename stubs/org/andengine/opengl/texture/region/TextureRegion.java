// Stand-in for AndEngine (no registry reached here serves it).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {

	protected final ITexture mTexture;
	protected final float mWidth, mHeight;

	/**
	 * This stub keeps no x and y on the texture, unlike AndEngine's TextureRegion.
	 */
	public TextureRegion(final ITexture pTexture, final float pWidth, final float pHeight) {
		this.mTexture = pTexture;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() { return this.mWidth; }

	@Override
	public float getHeight() { return this.mHeight; }

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(this.mTexture, this.mWidth, this.mHeight);
	}
}
