/* Stand-in for AndEngine's TiledTextureRegion (no registry serves AndEngine): written from what the game calls. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * The tiles of one texture, in the order given. Its width and height are the first tile's.
 * AndEngine can check that all tiles share the texture; the game's tiles always do, so that check
 * is not made.
 */
public class TiledTextureRegion implements ITiledTextureRegion {

	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(final ITexture pTexture, final boolean pPerformSameTextureSanityCheck, final ITextureRegion... pTextureRegions) {
		mTextureRegions = pTextureRegions;
	}

	@Override
	public int getTileCount() {
		return mTextureRegions.length;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return mTextureRegions[pTileIndex];
	}

	@Override
	public float getWidth() {
		return mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mTextureRegions[0].getHeight();
	}
}
