/* Stand-in for AndEngine's TMXTiledMap (no registry serves AndEngine's TMX extension): written from what the game calls; draws no tiles. */
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

import java.util.ArrayList;

/**
 * A loaded Tiled map: an entity holding its tile layers as children, and its object groups, both
 * in file order.
 */
public class TMXTiledMap extends Entity {

	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();
	private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<TMXObjectGroup>();

	TMXTiledMap() {
	}

	void addTMXLayer(final TMXLayer pTMXLayer) {
		mTMXLayers.add(pTMXLayer);
		attachChild(pTMXLayer);
	}

	void addTMXObjectGroup(final TMXObjectGroup pTMXObjectGroup) {
		mTMXObjectGroups.add(pTMXObjectGroup);
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return mTMXLayers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return mTMXObjectGroups;
	}
}
