/*
 * Shows a black background with the splash sprite at the centre of the 800x480 view. Back presses
 * do nothing while it is up.
 */
package com.melsavio.ninjasamurai.scenes;

import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.managers.SceneManager;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;

public class SplashScene extends BaseScene {

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private Sprite sprite_splash;

	@Override
	public void createScene() {
		setBackground(new Background(Color.BLACK));

		// The sprite is made at the origin and then moved to (400, 240), the view centre.
		sprite_splash = new Sprite(0, 0,
				ResourcesManager.getInstance().region_splash,
				ResourcesManager.getVBOM());
		sprite_splash.setPosition(400, 240);

		attachChild(sprite_splash);
	}

	/**
	 * The body is empty, so the back key does nothing during the splash.
	 */
	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void unloadScene() {		
		SceneManager.getInstance().unloadScene(this);
	}

}
