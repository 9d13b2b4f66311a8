// Stand-in for AndEngine (no registry reached here serves it).
package org.andengine.opengl.font;

public class FontManager {
}
