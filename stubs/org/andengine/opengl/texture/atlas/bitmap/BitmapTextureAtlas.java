// Stand-in for AndEngine (no registry reached here serves it): an atlas that is loaded and
// unloaded; its images are not copied anywhere.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {

	private boolean mLoaded;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	@Override
	public void load() { this.mLoaded = true; }

	@Override
	public void unload() { this.mLoaded = false; }

	public boolean isLoadedToHardware() { return this.mLoaded; }
}
