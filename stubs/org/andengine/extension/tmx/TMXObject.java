/* Stand-in for AndEngine's TMXObject (no registry serves AndEngine's TMX extension): written from what the game calls. */
package org.andengine.extension.tmx;

/**
 * An object of an object group, in pixels as Tiled wrote it: x, y is its top-left corner with y
 * counted downwards from the map's top. A point has width and height 0.
 */
public class TMXObject {

	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;

	TMXObject(final int pX, final int pY, final int pWidth, final int pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getX() {
		return mX;
	}

	public int getY() {
		return mY;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
