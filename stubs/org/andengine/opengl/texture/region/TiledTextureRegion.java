// Stand-in for AndEngine (no registry reached here serves it).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {

	private final int mTileCount;

	/**
	 * Only a tile size and count are kept here; AndEngine keeps a region for each tile.
	 */
	public TiledTextureRegion(final ITexture pTexture, final float pTileWidth, final float pTileHeight, final int pTileCount) {
		super(pTexture, pTileWidth, pTileHeight);
		this.mTileCount = pTileCount;
	}

	@Override
	public int getTileCount() { return this.mTileCount; }

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(this.mTexture, this.mWidth, this.mHeight, this.mTileCount);
	}
}
