/* Stand-in for AndEngine's ITexture (no registry serves AndEngine): written from what the game calls. */
package org.andengine.opengl.texture;

/**
 * A texture of a fixed size in pixels.
 */
public interface ITexture {

	int getWidth();

	int getHeight();

	void load();

	void unload();
}
