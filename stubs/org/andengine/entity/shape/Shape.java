/* Stand-in for AndEngine's Shape (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

/**
 * An entity with a box of its own size: sprites, rectangles and texts.
 */
public abstract class Shape extends Entity {

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/**
	 * Whether the two scaled boxes, in scene coordinates, overlap (touching edges count).
	 */
	public boolean collidesWith(final Shape pOtherShape) {
		final float[] box = getSceneBox();
		final float[] other = pOtherShape.getSceneBox();
		return box[0] <= other[2] && other[0] <= box[2] && box[1] <= other[3] && other[1] <= box[3];
	}

	private float[] getSceneBox() {
		final float[] lowerLeft = convertLocalToSceneCoordinates(0, 0);
		final float[] upperRight = convertLocalToSceneCoordinates(mWidth, mHeight);
		return new float[] {
				Math.min(lowerLeft[0], upperRight[0]), Math.min(lowerLeft[1], upperRight[1]),
				Math.max(lowerLeft[0], upperRight[0]), Math.max(lowerLeft[1], upperRight[1]) };
	}
}
