package com.melsavio.ninjasamurai.scenes;

import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.managers.SceneManager;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

/**
 * Shown between the menu and the levels while the next scene is prepared.
 */
public class LoadingScene extends BaseScene {

	@Override
	public void createScene() {
		setBackground(new Background(Color.BLACK));
		attachChild(new Text(400, 240, ResourcesManager.mainFont, "Loading...", ResourcesManager.getVBOM()));
	}

	/**
	 * Back is ignored while loading.
	 */
	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void unloadScene() {

	}
}
