/* Stand-in for AndEngine's BitmapTextureAtlas (no registry serves AndEngine): written from what the game calls; uploads no pixels. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

/**
 * A texture of a fixed size that images are placed into. Nothing is drawn, so loading uploads
 * nothing; placing an image still checks that it fits, as AndEngine does.
 */
public class BitmapTextureAtlas implements ITexture {

	private final int mWidth;
	private final int mHeight;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this(pTextureManager, pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
	}

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	/**
	 * @throws IllegalArgumentException if the image placed at pTextureX, pTextureY would reach
	 *         outside the atlas.
	 */
	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pTextureAtlasSource, final int pTextureX, final int pTextureY) {
		if (pTextureX < 0 || pTextureY < 0
				|| pTextureX + pTextureAtlasSource.getTextureWidth() > mWidth
				|| pTextureY + pTextureAtlasSource.getTextureHeight() > mHeight) {
			throw new IllegalArgumentException("Supplied pTextureAtlasSource must not exceed bounds of Texture.");
		}
	}

	/** Nothing to upload: no GPU. */
	@Override
	public void load() {
	}

	/** Nothing to release: no GPU. */
	@Override
	public void unload() {
	}
}
