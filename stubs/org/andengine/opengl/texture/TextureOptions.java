/* Stand-in for AndEngine's TextureOptions (no registry serves AndEngine): written from what the game calls; only names the filtering. */
package org.andengine.opengl.texture;

/**
 * The filtering a texture would be sampled with. Nothing is drawn, so the constants only tell
 * themselves apart.
 */
public class TextureOptions {

	/** Nearest-pixel sampling. */
	public static final TextureOptions DEFAULT = new TextureOptions();
	/** Linear sampling. */
	public static final TextureOptions BILINEAR = new TextureOptions();

	private TextureOptions() {
	}
}
