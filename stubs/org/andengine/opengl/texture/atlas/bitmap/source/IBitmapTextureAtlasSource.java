/* Stand-in for AndEngine's IBitmapTextureAtlasSource (no registry serves AndEngine): written from what the game calls. */
package org.andengine.opengl.texture.atlas.bitmap.source;

/**
 * An image that can be placed into a bitmap texture atlas.
 */
public interface IBitmapTextureAtlasSource {

	int getTextureWidth();

	int getTextureHeight();
}
