/* Stand-in for AndEngine's TextureManager (no registry serves AndEngine): written from what the game calls; uploads nothing. */
package org.andengine.opengl.texture;

/**
 * Handed to every texture atlas. Nothing is drawn, so no texture reaches a GPU.
 */
public class TextureManager {

	public TextureManager() {
	}
}
