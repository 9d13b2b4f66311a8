// Stand-in for AndEngine (no registry reached here serves it): a texture; no GL texture is made.
package org.andengine.opengl.texture;

public interface ITexture {

	void load();

	void unload();
}
