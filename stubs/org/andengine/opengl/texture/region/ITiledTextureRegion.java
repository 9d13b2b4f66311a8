// Stand-in for AndEngine (no registry reached here serves it): a region cut into equal tiles; its
// width and height are a tile's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {

	int getTileCount();

	@Override
	ITiledTextureRegion deepCopy();
}
