/* Stand-in for AndEngine's BitmapTextureFormat (no registry serves AndEngine): written from what the game calls. */
package org.andengine.opengl.texture.bitmap;

/**
 * The pixel format of a bitmap texture.
 */
public enum BitmapTextureFormat {
	RGBA_8888
}
