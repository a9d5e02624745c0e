package com.melsavio.ninjasamurai.layers;

import org.andengine.entity.scene.CameraScene;

/**
 * Overlay shown on the camera's HUD by SceneManager.showLayer. It has no background of its own,
 * so the scene underneath stays visible.
 */
public abstract class ManagedLayer extends CameraScene {

	private boolean mHasLoaded = false;
	private boolean mDisableBack = false;

	public ManagedLayer() {
		setBackgroundEnabled(false);
	}

	/**
	 * Loads the layer the first time it is shown, then shows it.
	 */
	public void onShowManagedLayer() {
		if (!mHasLoaded) {
			mHasLoaded = true;
			onLoadLayer();
		}
		onShowLayer();
	}

	public void setDisableBack(boolean pDisableBack) {
		mDisableBack = pDisableBack;
	}

	public boolean isDisableBack() {
		return mDisableBack;
	}

	public abstract void onLoadLayer();

	public abstract void onUnloadLayer();

	public abstract void onShowLayer();

	public abstract void onHideLayer();
}
