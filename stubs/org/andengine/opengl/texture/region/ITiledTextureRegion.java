/* Stand-in for AndEngine's ITiledTextureRegion (no registry serves AndEngine): written from what the game calls. */
package org.andengine.opengl.texture.region;

/**
 * A row of tiles, each a texture region. Its own width and height are one tile's.
 */
public interface ITiledTextureRegion extends ITextureRegion {

	int getTileCount();

	ITextureRegion getTextureRegion(int pTileIndex);
}
