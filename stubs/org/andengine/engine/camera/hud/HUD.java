/* Stand-in for AndEngine's HUD (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

/**
 * The camera scene a camera keeps on top of the world; it gets every touch first.
 */
public class HUD extends CameraScene {

	public HUD() {
		setBackgroundEnabled(false);
	}
}
