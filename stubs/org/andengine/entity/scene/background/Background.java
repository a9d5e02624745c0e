/* Stand-in for AndEngine's Background (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

/**
 * A plain colour behind a scene; only kept, never drawn.
 */
public class Background {

	private final Color mColor;

	public Background(final Color pColor) {
		mColor = pColor;
	}
}
