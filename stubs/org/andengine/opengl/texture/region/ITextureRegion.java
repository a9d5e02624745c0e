/* Stand-in for AndEngine's ITextureRegion (no registry serves AndEngine): written from what the game calls. */
package org.andengine.opengl.texture.region;

/**
 * A rectangle of a texture; sprites take their size from it.
 */
public interface ITextureRegion {

	float getWidth();

	float getHeight();
}
