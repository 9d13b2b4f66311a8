// Stand-in for AndEngine (no registry reached here serves it): no buffers, as nothing is drawn.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
