/* Stand-in for AndEngine's TMXLayer (no registry serves AndEngine's TMX extension): written from what the game calls; draws no tiles. */
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

/**
 * A tile layer of the map, sized in pixels (tiles x the map's tile size) and placed so that its
 * lower-left corner is the map's. Its tiles are not kept: nothing is drawn.
 */
public class TMXLayer extends Entity {

	TMXLayer(final float pWidth, final float pHeight) {
		super(pWidth * 0.5f, pHeight * 0.5f, pWidth, pHeight);
	}
}
