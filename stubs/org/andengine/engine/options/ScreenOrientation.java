/* Stand-in for AndEngine's ScreenOrientation (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
