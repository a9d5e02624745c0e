/* Stand-in for AndEngine's TMXObjectGroup (no registry serves AndEngine's TMX extension): written from what the game calls. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

/**
 * A named object group of the map, with its objects in file order.
 */
public class TMXObjectGroup {

	private final String mName;
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();

	TMXObjectGroup(final String pName) {
		mName = pName;
	}

	public String getName() {
		return mName;
	}

	public ArrayList<TMXObject> getTMXObjects() {
		return mTMXObjects;
	}
}
