package com.melsavio.ninjasamurai.scenes;

import com.melsavio.ninjasamurai.managers.SceneManager;

import org.andengine.entity.scene.Scene;

/**
 * Base of every scene. The constructor builds the scene through createScene().
 */
public abstract class BaseScene extends Scene {

	public BaseScene() {
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void unloadScene();
}
