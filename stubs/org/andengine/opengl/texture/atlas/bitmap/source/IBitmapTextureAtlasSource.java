// Stand-in for AndEngine (no registry reached here serves it): an image source of an atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
