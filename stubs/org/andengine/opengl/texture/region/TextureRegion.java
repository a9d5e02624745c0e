/* Stand-in for AndEngine's TextureRegion (no registry serves AndEngine): written from what the game calls; keeps only its size. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * A rectangle of a texture. A rotated region lies turned by 90 degrees in the texture, so its
 * width and height swap.
 */
public class TextureRegion implements ITextureRegion {

	private final float mWidth;
	private final float mHeight;
	private final boolean mRotated;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight, final boolean pRotated) {
		mWidth = pTextureWidth;
		mHeight = pTextureHeight;
		mRotated = pRotated;
		updateUV();
	}

	@Override
	public float getWidth() {
		return mRotated ? mHeight : mWidth;
	}

	@Override
	public float getHeight() {
		return mRotated ? mWidth : mHeight;
	}

	/**
	 * AndEngine computes the texture coordinates here. Nothing is drawn, so there are none.
	 */
	public void updateUV() {
	}
}
