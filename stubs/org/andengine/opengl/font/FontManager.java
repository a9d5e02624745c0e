/* Stand-in for AndEngine's FontManager (no registry serves AndEngine): written from what the game calls; renders no glyphs. */
package org.andengine.opengl.font;

/**
 * Handed to every font. Nothing is drawn, so no glyph is rendered into a texture.
 */
public class FontManager {

	public FontManager() {
	}
}
