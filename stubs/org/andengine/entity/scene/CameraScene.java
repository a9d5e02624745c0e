/* Stand-in for AndEngine's CameraScene (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

/**
 * A scene in screen coordinates (the camera's 0..width, 0..height, y up), whatever the camera
 * looks at: HUD, layers, menus.
 */
public class CameraScene extends Scene {

	private Camera mCamera;

	public CameraScene() {
	}

	public CameraScene(final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public void setCamera(final Camera pCamera) {
		mCamera = pCamera;
	}
}
