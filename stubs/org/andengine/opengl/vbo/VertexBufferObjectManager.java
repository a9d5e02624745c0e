/* Stand-in for AndEngine's VertexBufferObjectManager (no registry serves AndEngine): written from what the game calls; holds no GPU buffers. */
package org.andengine.opengl.vbo;

/**
 * Handed to every sprite, text and shape. Nothing is drawn, so it has nothing to manage.
 */
public class VertexBufferObjectManager {

	public VertexBufferObjectManager() {
	}
}
