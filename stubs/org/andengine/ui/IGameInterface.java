/* Stand-in for AndEngine's IGameInterface (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * The steps a game goes through at start: options, then resources, scene and its population,
 * each step handing on through its callback.
 */
public interface IGameInterface {

	EngineOptions onCreateEngineOptions();

	void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback);

	void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback);

	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback);

	interface OnCreateResourcesCallback {

		void onCreateResourcesFinished();
	}

	interface OnCreateSceneCallback {

		void onCreateSceneFinished(Scene pScene);
	}

	interface OnPopulateSceneCallback {

		void onPopulateSceneFinished();
	}
}
