// Stand-in for AndEngine (no registry reached here serves it): the builder the game names; no
// packing is done here.
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {

	public BlackPawnTextureAtlasBuilder(final int pAtlasBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
	}
}
